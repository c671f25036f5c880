/*
 * Connects a BindBankCardFragment's confirm button to the view with id btn_confirm once the base
 * binding has done its own work, and sets that field back to null when unbind is called.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class BindBankCardFragment_ViewBinding<T extends BindBankCardFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public BindBankCardFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if no view with this id exists or it is not a QMUIRoundButton.
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.btn_confirm = null;
    }
}
