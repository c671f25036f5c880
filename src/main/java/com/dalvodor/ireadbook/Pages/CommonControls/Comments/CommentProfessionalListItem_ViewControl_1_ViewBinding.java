/*
 * Fills a CommentProfessionalListItem_ViewControl_1's twelve views from its view tree, among them
 * the portrait, texts, rating bar, content layout and a CheckBox, and nulls each one on unbind.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Pages.CommonControls.StarBarView;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of CommentProfessionalListItem_ViewControl_1 by id.
 */
public class CommentProfessionalListItem_ViewControl_1_ViewBinding<T extends CommentProfessionalListItem_ViewControl_1> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, as the annotation marks; it only looks views up and stores them.
   */
  @UiThread
  public CommentProfessionalListItem_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view of another class throws, naming the field. Here the
    // portrait must be a QMUIRadiusImageView, while the plain comment item binds iv_portrait as a
    // RoundedImageView.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", QMUIRadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_is_top = Utils.findRequiredViewAsType(source, R.id.tv_is_top, "field 'tv_is_top'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Bound as a TextView despite the cb_ prefix; a CheckBox is a TextView subclass, so the layout
    // may use either.
    target.cb_comment_count = Utils.findRequiredViewAsType(source, R.id.cb_comment_count, "field 'cb_comment_count'", TextView.class);
    target.cb_admire_count = Utils.findRequiredViewAsType(source, R.id.cb_admire_count, "field 'cb_admire_count'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", StarBarView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // cb_admire, by contrast, must be a CheckBox or a subclass of it.
    target.cb_admire = Utils.findRequiredViewAsType(source, R.id.cb_admire, "field 'cb_admire'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_is_top = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.cb_comment_count = null;
    target.cb_admire_count = null;
    target.rating_bar = null;
    target.ll_content = null;
    target.cb_admire = null;

    // Cleared last, which marks the binding as spent.
    this.target = null;
  }
}
