/*
 * Connects the tab strip and view pager fields of MoreWorksFragment_Container to the inflated
 * layout. The constructor finds each required view by id and casts it, and unbind clears both
 * fields.
 */
package com.dalvodor.ireadbook.Pages.Front.List.More;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class MoreWorksFragment_Container_ViewBinding<T extends MoreWorksFragment_Container> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MoreWorksFragment_Container_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind(), so the two fields below can still be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mTabSegment = null;
    target.mViewPager = null;
  }
}
