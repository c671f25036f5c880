/*
 * Binds the cover, author and introduction views of Cosplay_ViewControl_2 by id and type, and
 * unbind clears them along with the target.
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

public class Cosplay_ViewControl_2_ViewBinding<T extends Cosplay_ViewControl_2> implements Unbinder {
  protected T target;

  @UiThread
  public Cosplay_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw with the quoted field name.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.tv_author = null;
    target.tv_introdution = null;

    this.target = null;
  }
}
