/*
 * Finds the image and text views of a CommonRoundButton in its layout, and nulls them again in
 * unbind.
 */
package com.dalvodor.ireadbook.Pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of CommonRoundButton by id.
 */
public class CommonRoundButton_ViewBinding<T extends CommonRoundButton> implements Unbinder {
  protected T target;

  @UiThread
  public CommonRoundButton_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view has the wrong type; the quoted text names the
    // field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tv = null;

    this.target = null;
  }
}
