/*
 * Binds the pager of the loop container fragment to its QMUIViewPager field from the inflated
 * layout, and nulls it on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class WorldViewFragment_LoopContainer_ViewBinding<T extends WorldViewFragment_LoopContainer> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WorldViewFragment_LoopContainer_ViewBinding(T target, View source) {
    super(target, source);

    // R.id.pager must exist in the layout as a QMUIViewPager, or binding throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mViewPager = null;
  }
}
