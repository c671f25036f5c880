/*
 * Assigns the eight @BindView fields of Cosplay_ViewControl_1 by looking up each id in the source
 * view and casting it, and unbind releases them. The cover and portrait must be
 * QMUIRadiusImageView and the rest TextView.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Cosplay_ViewControl_1_ViewBinding<T extends Cosplay_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public Cosplay_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes this lookup throw
    // with the quoted field name in the message, so construction fails before the card is used.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", QMUIRadiusImageView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.tv_count_read = Utils.findRequiredViewAsType(source, R.id.tv_count_read, "field 'tv_count_read'", TextView.class);
    target.tv_count_admire = Utils.findRequiredViewAsType(source, R.id.tv_count_admire, "field 'tv_count_admire'", TextView.class);
    target.tv_count_comment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tv_count_comment'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // unbind nulls every view field and the target, so the card no longer holds its views through
    // this binding; a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.iv_portrait = null;
    target.tv_author = null;
    target.tv_book_name = null;
    target.tv_introdution = null;
    target.tv_count_read = null;
    target.tv_count_admire = null;
    target.tv_count_comment = null;

    this.target = null;
  }
}
