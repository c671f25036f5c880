/*
 * Gives a TestControl its text view tv from the layout and clears it on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of TestControl by id.
 */
public class TestControl_ViewBinding<T extends TestControl> implements Unbinder {
  protected T target;

  @UiThread
  public TestControl_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no TextView with the id tv.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
