/*
 * Fills a CommentListItem_ViewControl_1's ten views from its view tree, among them texts, a
 * CheckBox, a CommonListView and a RoundedImageView portrait, and nulls each of them on unbind.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of CommentListItem_ViewControl_1 by id.
 */
public class CommentListItem_ViewControl_1_ViewBinding<T extends CommentListItem_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListItem_ViewControl_1_ViewBinding(T target, View source) {
    // Stored first, since unbind reads it to find whose fields to clear.
    this.target = target;

    // The target's fields are set directly, so they must stay visible to this package. Each lookup
    // is required: a missing id or a view of another class throws with the quoted field name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.cb_admire = Utils.findRequiredViewAsType(source, R.id.cb_admire, "field 'cb_admire'", CheckBox.class);
    target.cb_admire_count = Utils.findRequiredViewAsType(source, R.id.cb_admire_count, "field 'cb_admire_count'", TextView.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.iv_report = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'iv_report'", ImageView.class);
    // iv_portrait must be a RoundedImageView in this item's layout; the professional item binds
    // the same id as a QMUIRadiusImageView, so each layout needs its own view type.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_time = null;
    target.tv_level = null;
    target.tv_content = null;
    target.tv_more = null;
    target.cb_admire = null;
    target.cb_admire_count = null;
    target.clv = null;
    target.iv_report = null;
    target.iv_portrait = null;

    this.target = null;
  }
}
