/*
 * Connects the @BindView fields of VideoList_ViewControl_1 to the views inside its inflated
 * layout, and clears them again. The constructor runs when ButterKnife.bind is called on the
 * control; unbind releases the view references and may be called only once.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class VideoList_ViewControl_1_ViewBinding<T extends VideoList_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public VideoList_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the expected type,
    // so a layout change that drops one of these ids fails at bind time.
    target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_indicator = null;
    target.tv_indicator = null;
    target.ll_indicator = null;
    target.clv = null;

    this.target = null;
  }
}
