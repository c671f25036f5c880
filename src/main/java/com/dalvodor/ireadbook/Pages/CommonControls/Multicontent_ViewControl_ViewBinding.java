/*
 * Fills a Multicontent_ViewControl's single CommonListView from its view tree and nulls it on
 * unbind.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of Multicontent_ViewControl by id.
 */
public class Multicontent_ViewControl_ViewBinding<T extends Multicontent_ViewControl> implements Unbinder {
  protected T target;

  @UiThread
  public Multicontent_ViewControl_ViewBinding(T target, View source) {
    this.target = target;

    // Required: if the layout lacks the id or the view is not a CommonListView, construction
    // throws, naming the field.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clv = null;

    // Set last, so the guard above catches any later call.
    this.target = null;
  }
}
