/*
 * Looks up the list, refresh layout and empty-state views of a Charge_In_RecordsFragment by id
 * after the base binding runs, and stores them in its fields. unbind clears the same three fields.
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

public class Charge_In_RecordsFragment_ViewBinding<T extends Charge_In_RecordsFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public Charge_In_RecordsFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if its id is absent or the view has another type, and names the field
        // in the message.
        target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Held in a local so the three fields can still be nulled after super.unbind runs.
        T target = this.target;

        super.unbind();

        target.clv = null;
        target.refreshLayout = null;
        target.rlEmpty = null;
    }
}
