/*
 * Binds the list, refresh layout and empty-state views of a Charge_Out_RecordsFragment to their
 * ids once the base binding has run. unbind nulls those same three fields.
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

public class Charge_Out_RecordsFragment_ViewBinding<T extends Charge_Out_RecordsFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public Charge_Out_RecordsFragment_ViewBinding(T target, View source) {
        super(target, source);

        // A missing id or a view of another type makes this throw, with the field name in the
        // message.
        target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after super.unbind returns.
        T target = this.target;

        super.unbind();

        target.clv = null;
        target.refreshLayout = null;
        target.rlEmpty = null;
    }
}
