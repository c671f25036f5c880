/*
 * Connects BookIntrodutionFragment's fields to the views in its inflated layout and disconnects
 * them on unbind. Each of the twenty-eight fields is filled by a required, typed lookup after the
 * base binding, so a missing id or a mismatched widget class stops binding at once. Besides plain
 * TextView, ImageView and layout types, it binds an ExpandTextView, a CommentList_ViewControl_1
 * and a QMUIRadiusImageView for the cover. unbind first runs the base unbind and then nulls each
 * of these fields, so the fragment no longer holds views from the old layout.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview.ExpandTextView;
import com.dalvodor.ireadbook.R;

public class BookIntrodutionFragment_ViewBinding<T extends BookIntrodutionFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BookIntrodutionFragment_ViewBinding(T target, View source) {
    super(target, source);

    // eptv is bound as ExpandTextView. The three RelativeLayout rows that follow are the
    // catalogue, professional comment and derived-work entries.
    target.iv_book_gs = Utils.findRequiredViewAsType(source, R.id.iv_book_gs, "field 'iv_book_gs'", ImageView.class);
    target.eptv = Utils.findRequiredViewAsType(source, R.id.eptv, "field 'eptv'", ExpandTextView.class);
    target.rl_catalogue = Utils.findRequiredViewAsType(source, R.id.rl_catalogue, "field 'rl_catalogue'", RelativeLayout.class);
    target.rl_professionalComments = Utils.findRequiredViewAsType(source, R.id.rl_professionalComments, "field 'rl_professionalComments'", RelativeLayout.class);
    target.rl_deriveworks = Utils.findRequiredViewAsType(source, R.id.rl_deriveworks, "field 'rl_deriveworks'", RelativeLayout.class);
    // The back-arrow and share rows are LinearLayouts, and the fragment attaches its listeners to
    // them.
    target.ll_arrow_left = Utils.findRequiredViewAsType(source, R.id.ll_arrow_left, "field 'll_arrow_left'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    // cl_comments must be a CommentList_ViewControl_1 in the layout, not a plain list, or this
    // lookup fails.
    target.cl_comments = Utils.findRequiredViewAsType(source, R.id.cl_comments, "field 'cl_comments'", CommentList_ViewControl_1.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    // The attention row binds a container, an icon and a label separately, so the fragment can
    // change the icon and the text on their own.
    target.ll_attent = Utils.findRequiredViewAsType(source, R.id.ll_attent, "field 'll_attent'", LinearLayout.class);
    target.iv_attent = Utils.findRequiredViewAsType(source, R.id.iv_attent, "field 'iv_attent'", ImageView.class);
    target.tv_attent = Utils.findRequiredViewAsType(source, R.id.tv_attent, "field 'tv_attent'", TextView.class);
    target.tv_book_tags = Utils.findRequiredViewAsType(source, R.id.tv_book_tags, "field 'tv_book_tags'", TextView.class);
    // These four TextViews hold the word, read, odium and admire counts.
    target.tv_book_wordcount = Utils.findRequiredViewAsType(source, R.id.tv_book_wordcount, "field 'tv_book_wordcount'", TextView.class);
    target.tv_book_readcount = Utils.findRequiredViewAsType(source, R.id.tv_book_readcount, "field 'tv_book_readcount'", TextView.class);
    target.tv_book_odiumcount = Utils.findRequiredViewAsType(source, R.id.tv_book_odiumcount, "field 'tv_book_odiumcount'", TextView.class);
    target.tv_book_admirecount = Utils.findRequiredViewAsType(source, R.id.tv_book_admirecount, "field 'tv_book_admirecount'", TextView.class);
    target.tv_catalog_content = Utils.findRequiredViewAsType(source, R.id.tv_catalog_content, "field 'tv_catalog_content'", TextView.class);
    target.tv_bookcomment_content = Utils.findRequiredViewAsType(source, R.id.tv_bookcomment_content, "field 'tv_bookcomment_content'", TextView.class);
    // The cover uses QMUI's rounded image view, so its declared type must match that class.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.tv_worldview_title = Utils.findRequiredViewAsType(source, R.id.tv_worldview_title, "field 'tv_worldview_title'", TextView.class);
    // The add-to-shelf and start-reading rows each have their own label TextView (addshelf,
    // tv_start_read), bound just below.
    target.ll_add_into_shelf = Utils.findRequiredViewAsType(source, R.id.ll_add_into_shelf, "field 'll_add_into_shelf'", LinearLayout.class);
    target.ll_start_to_read = Utils.findRequiredViewAsType(source, R.id.ll_start_to_read, "field 'll_start_to_read'", LinearLayout.class);
    target.addshelf = Utils.findRequiredViewAsType(source, R.id.addshelf, "field 'addshelf'", TextView.class);
    target.tv_start_read = Utils.findRequiredViewAsType(source, R.id.tv_start_read, "field 'tv_start_read'", TextView.class);
    // The time-limit row and its text are bound like every other field, so the layout has to
    // contain them even when the row is hidden.
    target.ll_book_time_limit = Utils.findRequiredViewAsType(source, R.id.ll_book_time_limit, "field 'll_book_time_limit'", LinearLayout.class);
    target.tv_book_time_limit = Utils.findRequiredViewAsType(source, R.id.tv_book_time_limit, "field 'tv_book_time_limit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first, because the base unbind may clear this.target.
    T target = this.target;

    super.unbind();
    target.iv_book_gs = null;
    target.eptv = null;
    target.rl_catalogue = null;
    target.rl_professionalComments = null;
    target.rl_deriveworks = null;
    target.ll_arrow_left = null;
    target.ll_share = null;
    target.cl_comments = null;
    target.tv_book_name = null;
    target.tv_author = null;
    target.ll_attent = null;
    target.iv_attent = null;
    target.tv_attent = null;
    target.tv_book_tags = null;
    target.tv_book_wordcount = null;
    target.tv_book_readcount = null;
    target.tv_book_odiumcount = null;
    target.tv_book_admirecount = null;
    target.tv_catalog_content = null;
    target.tv_bookcomment_content = null;
    target.iv_cover = null;
    target.tv_worldview_title = null;
    target.ll_add_into_shelf = null;
    target.ll_start_to_read = null;
    target.addshelf = null;
    target.tv_start_read = null;
    target.ll_book_time_limit = null;
    target.tv_book_time_limit = null;
  }
}
