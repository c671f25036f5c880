/*
 * Binds the tab segment and view pager of a DeriveWorksFragment_Container after the base binding
 * runs, and sets both fields back to null in unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class DeriveWorksFragment_Container_ViewBinding<T extends DeriveWorksFragment_Container> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DeriveWorksFragment_Container_ViewBinding(T target, View source) {
    super(target, source);

    // The field names differ from the ids: mTabSegment comes from R.id.tabs and mViewPager from
    // R.id.pager.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
