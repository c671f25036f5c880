package com.dalvodor.ireadbook.Pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the four title-bar stubs of BaseFragment. They are optional, since a layout holds only the
 * stub of the bar type its page uses; the page bindings extend this one.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks the id, so each stub must be
    // null-checked before use.
    target.vs_1 = Utils.findOptionalViewAsType(source, R.id.vs_1, "field 'vs_1'", ViewStub.class);
    target.vs_2 = Utils.findOptionalViewAsType(source, R.id.vs_2, "field 'vs_2'", ViewStub.class);
    target.vs_3 = Utils.findOptionalViewAsType(source, R.id.vs_3, "field 'vs_3'", ViewStub.class);
    target.vs_4 = Utils.findOptionalViewAsType(source, R.id.vs_4, "field 'vs_4'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local, as this.target is cleared at the end; subclasses read it before calling
    // this method.
    T target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vs_1 = null;
    target.vs_2 = null;
    target.vs_3 = null;
    target.vs_4 = null;

    this.target = null;
  }
}
