/*
 * Wires each view field of MusicDetailFragment, including the clv list view, to its view in the
 * inflated layout by resource ID, and sets every one back to null on unbind.
 * findRequiredViewAsType fails, naming the field in its message, when a view is missing or is not
 * of the expected type. The base binding runs first in both directions.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Music;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.R;

public class MusicDetailFragment_ViewBinding<T extends MusicDetailFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MusicDetailFragment_ViewBinding(T target, View source) {
    // The base class fields are bound before this fragment's own views.
    super(target, source);

    target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
    target.cl_comments = Utils.findRequiredViewAsType(source, R.id.cl_comments, "field 'cl_comments'", CommentList_ViewControl_1.class);
    // Bound as a CommonListView to match the clv field.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.crb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'crb'", CommonRoundButton.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();

    // Releasing each reference lets the fragment let go of its views once unbound.
    target.multi_view = null;
    target.cl_comments = null;
    target.clv = null;
    target.tv_title = null;
    target.tv_date = null;
    target.crb = null;
    target.tv_author = null;
    target.iv_portrait = null;
  }
}
