/*
 * Connects a Micro_Image_Control_1 to its picture view and its reload text view when built, and
 * clears both fields in unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of Micro_Image_Control_1 by id.
 */
public class Micro_Image_Control_1_ViewBinding<T extends Micro_Image_Control_1> implements Unbinder {
  protected T target;

  @UiThread
  public Micro_Image_Control_1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or holds another view type, so the layout
    // must contain both views.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv_reload = null;

    this.target = null;
  }
}
