/*
 * Connects ProfessionalActicleDetailFragment's view fields to its inflated layout: the constructor
 * runs the base binding and then looks up each field's view by ID, and unbind clears the same
 * fields again.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonControls.StarBarView;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.R;

public class ProfessionalActicleDetailFragment_ViewBinding<T extends ProfessionalActicleDetailFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ProfessionalActicleDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required, so a missing ID or a view of the wrong type fails at bind time, and
    // the description string names the field in that error.
    target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
    target.cl_comments = Utils.findRequiredViewAsType(source, R.id.cl_comments, "field 'cl_comments'", CommentList_ViewControl_1.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_article_author = Utils.findRequiredViewAsType(source, R.id.tv_article_author, "field 'tv_article_author'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", StarBarView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
    target.crb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'crb'", CommonRoundButton.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind, so the fields below can still be cleared through it
    // whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    // Nulling every field drops the fragment's references to the views after unbinding, so it
    // holds no views from a destroyed layout.
    target.multi_view = null;
    target.cl_comments = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_book_name = null;
    target.tv_author = null;
    target.tv_article_author = null;
    target.rating_bar = null;
    target.iv_portrait = null;
    target.crb = null;
  }
}
