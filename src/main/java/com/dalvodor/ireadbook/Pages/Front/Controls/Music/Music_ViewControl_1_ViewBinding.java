/*
 * Binds Music_ViewControl_1's eight views, two QMUIRadiusImageViews for the cover and portrait and
 * six TextViews, from the source view into the target's fields, and clears every one of them on
 * unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Music_ViewControl_1_ViewBinding<T extends Music_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public Music_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so every one of these
    // ids must exist in the layout the control inflates, with a matching type.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_count_read = Utils.findRequiredViewAsType(source, R.id.tv_count_read, "field 'tv_count_read'", TextView.class);
    target.tv_count_admire = Utils.findRequiredViewAsType(source, R.id.tv_count_admire, "field 'tv_count_admire'", TextView.class);
    target.tv_count_comment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tv_count_comment'", TextView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", QMUIRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target marks the binding as released; a second unbind throws rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the control no longer holds its child views, so initData or a later
    // counter update from the detail page would meet null fields.
    target.iv_cover = null;
    target.tv_introdution = null;
    target.tv_author = null;
    target.tv_book_name = null;
    target.tv_count_read = null;
    target.tv_count_admire = null;
    target.tv_count_comment = null;
    target.iv_portrait = null;

    this.target = null;
  }
}
