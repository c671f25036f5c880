/*
 * Finds the tab strip and view pager of BillingDetailsFragment_Container by the ids tabs and
 * pager. On unbind it clears both fields after the base binding has unbound.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class BillingDetailsFragment_Container_ViewBinding<T extends BillingDetailsFragment_Container> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BillingDetailsFragment_Container_ViewBinding(T target, View source) {
    super(target, source);

    // The container's layout must hold these ids with these exact types, or the lookup throws an
    // error naming the field.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind(), so the two fields can still be
    // cleared afterwards.
    T target = this.target;

    super.unbind();

    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
