/*
 * Connects a WorldView_Extra_Property_Col_FrontPage_ViewControl to the CommonListView in its
 * layout, and releases it in unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of WorldView_Extra_Property_Col_FrontPage_ViewControl by id.
 */
public class WorldView_Extra_Property_Col_FrontPage_ViewControl_ViewBinding<T extends WorldView_Extra_Property_Col_FrontPage_ViewControl> implements Unbinder {
  protected T target;

  @UiThread
  public WorldView_Extra_Property_Col_FrontPage_ViewControl_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id clv is missing from source or its view is not a CommonListView.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clv = null;

    this.target = null;
  }
}
