/*
 * Connects a Micro_Video_Control_1 to the WebView in its layout, and lets that link be released
 * exactly once.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds wv_video from the source view; unbind clears it.
 */
public class Micro_Video_Control_1_ViewBinding<T extends Micro_Video_Control_1> implements Unbinder {
  protected T target;

  @UiThread
  public Micro_Video_Control_1_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when source has no view with this id, or when that view is not a WebView.
    target.wv_video = Utils.findRequiredViewAsType(source, R.id.wv_video, "field 'wv_video'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wv_video = null;

    this.target = null;
  }
}
