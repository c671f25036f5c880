/*
 * Attaches the tab strip and view pager of DynamicsFragment's layout to its mTabSegment and
 * mContentViewPager fields. unbind sets both back to null once the base binding has run.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class DynamicsFragment_ViewBinding<T extends DynamicsFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public DynamicsFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the id is missing or the view has a different type. Both
    // ids must therefore exist in the layout with these types.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.qmuitab, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
