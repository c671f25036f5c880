/*
 * Connects MoreBookListFragment's clv and refreshLayout fields to the views with those ids after
 * the base binding, and nulls them in unbind once the base unbind has run.
 */
package com.dalvodor.ireadbook.Pages.Front.List.More;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class MoreBookListFragment_ViewBinding<T extends MoreBookListFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MoreBookListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.clv = null;
    target.refreshLayout = null;
  }
}
