/*
 * Finds the list, refresh layout and empty placeholder of Award_Out_RecordsFragment by id in the
 * given root. On unbind it clears those three fields after the base binding has unbound.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class Award_Out_RecordsFragment_ViewBinding<T extends Award_Out_RecordsFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public Award_Out_RecordsFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an error that names the field when the id is missing or the view has a
    // different class.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy of the target lets the fields be nulled no matter what the base unbind does
    // with this.target.
    T target = this.target;

    super.unbind();

    target.clv = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
  }
}
