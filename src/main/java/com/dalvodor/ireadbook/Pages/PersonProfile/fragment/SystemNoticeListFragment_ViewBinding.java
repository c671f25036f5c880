/*
 * ButterKnife view binding for SystemNoticeListFragment: it sets the list, the refresh layout and
 * the empty-state text from the inflated view, and unbind clears those three after the base class
 * has unbound.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class SystemNoticeListFragment_ViewBinding<T extends SystemNoticeListFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SystemNoticeListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The quoted field name appears only in the error thrown when a required view is missing or of
    // the wrong type.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.clv = null;
    target.refreshLayout = null;
    target.tv_nothing = null;
  }
}
