/*
 * Binds the three view fields of CosplayList_ViewControl_2 by id and type in the constructor;
 * unbind nulls them and clears the target, so a later unbind throws.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class CosplayList_ViewControl_2_ViewBinding<T extends CosplayList_ViewControl_2> implements Unbinder {
  protected T target;

  @UiThread
  public CosplayList_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name, when the id is missing or the view has
    // another type.
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_indicator = null;
    target.ll_indicator = null;
    target.clv = null;

    this.target = null;
  }
}
