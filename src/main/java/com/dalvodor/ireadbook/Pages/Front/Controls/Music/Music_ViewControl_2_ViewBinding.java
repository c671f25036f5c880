/*
 * Binds Music_ViewControl_2's cover image and two text views from the source view into the
 * target's fields, and clears them on unbind.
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

public class Music_ViewControl_2_ViewBinding<T extends Music_ViewControl_2> implements Unbinder {
  protected T target;

  @UiThread
  public Music_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type, so the layout must carry all
    // three views.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, which makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.tv_introdution = null;
    target.tv_author = null;

    this.target = null;
  }
}
