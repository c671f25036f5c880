/*
 * Binds the six views that BookReCommendAfterLastChapter uses and releases them. After the base
 * binding, each field gets a required, typed lookup, so the layout must contain cpl, the video,
 * music, cosplay and book list controls, and ll_back, each as the declared class.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentProfessionalList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.BookList_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay.CosplayList_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Controls.Music.MusicList_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Controls.Video.VideoList_ViewControl_2;
import com.dalvodor.ireadbook.R;

public class BookReCommendAfterLastChapter_ViewBinding<T extends BookReCommendAfterLastChapter> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BookReCommendAfterLastChapter_ViewBinding(T target, View source) {
    super(target, source);

    // If any of these lookups fails, the binding fails, and onCreateView never reaches init, where
    // each control is dereferenced.
    target.cpl = Utils.findRequiredViewAsType(source, R.id.cpl, "field 'cpl'", CommentProfessionalList_ViewControl_1.class);
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", VideoList_ViewControl_2.class);
    target.music_list = Utils.findRequiredViewAsType(source, R.id.music_list, "field 'music_list'", MusicList_ViewControl_2.class);
    target.cosplay_list = Utils.findRequiredViewAsType(source, R.id.cosplay_list, "field 'cosplay_list'", CosplayList_ViewControl_2.class);
    target.book_list = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'book_list'", BookList_ViewControl_2.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local because the base unbind may clear its reference. The six
    // fields are then nulled so the fragment drops the old views.
    T target = this.target;

    super.unbind();
    target.cpl = null;
    target.video_list = null;
    target.music_list = null;
    target.cosplay_list = null;
    target.book_list = null;
    target.ll_back = null;
  }
}
