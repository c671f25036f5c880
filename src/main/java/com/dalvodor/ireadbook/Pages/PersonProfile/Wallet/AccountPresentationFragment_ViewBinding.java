/*
 * Connects the four view fields of AccountPresentationFragment to views found by id in the given
 * root. On unbind it clears those fields again, after the base binding has done its own unbinding.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.ClearableEditText;
import com.dalvodor.ireadbook.R;

public class AccountPresentationFragment_ViewBinding<T extends AccountPresentationFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public AccountPresentationFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws an error that names the field if the id is missing from the layout or the
    // view has a different type, so the layout and the field types must stay in step.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.edt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edt_money'", ClearableEditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    // Keeping the target in a local means the nulling below does not depend on this.target still
    // being set after super.unbind().
    T target = this.target;

    super.unbind();

    target.tv_money = null;
    target.tv_card = null;
    target.edt_money = null;
    target.btn_ok = null;
  }
}
