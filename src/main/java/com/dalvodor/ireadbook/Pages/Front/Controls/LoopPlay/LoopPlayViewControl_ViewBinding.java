/*
 * ButterKnife binding for LoopPlayViewControl. The constructor finds iv_indicator, tv_indicator
 * and ll_indicator in source by id and assigns them to the target's package-visible fields,
 * failing if any view is missing or of the wrong type. unbind sets those fields and the target
 * reference to null, and a second unbind throws IllegalStateException.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

public class LoopPlayViewControl_ViewBinding<T extends LoopPlayViewControl> implements Unbinder {
  protected T target;

  @UiThread
  public LoopPlayViewControl_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_indicator = null;
    target.tv_indicator = null;
    target.ll_indicator = null;

    this.target = null;
  }
}
