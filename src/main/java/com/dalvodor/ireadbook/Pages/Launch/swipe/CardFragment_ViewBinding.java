/*
 * Binds CardFragment's three view fields to the views of the inflated layout, after the base class
 * has done its own binding, and clears them again on unbind.
 */
package com.dalvodor.ireadbook.Pages.Launch.swipe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;
import com.zc.swiple.SwipeFlingView;

public class CardFragment_ViewBinding<T extends CardFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public CardFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup requires a view with this id and type; the quoted field name goes into the error
    // raised when it is missing.
    target.mSwipeFlingView = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mSwipeFlingView'", SwipeFlingView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.banner_indicator_container, "field 'mIndicatorContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class unbinds first, and the three fields are then nulled so the fragment keeps no
    // views after unbinding.
    super.unbind();

    target.mSwipeFlingView = null;
    target.rl_root = null;
    target.mIndicatorContainer = null;
  }
}
