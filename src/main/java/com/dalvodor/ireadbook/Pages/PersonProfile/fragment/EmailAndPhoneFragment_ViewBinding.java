/*
 * Connects EmailAndPhoneFragment's two labels, two input fields and two buttons to its fields by
 * view id. unbind sets all six to null after the base binding has run. The constructor assigns the
 * fragment's fields directly, so their names and types must match what is assigned here.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.ClearableEditText;
import com.dalvodor.ireadbook.R;

public class EmailAndPhoneFragment_ViewBinding<T extends EmailAndPhoneFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public EmailAndPhoneFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.editText_1 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'editText_1'", ClearableEditText.class);
    target.editText_2 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'editText_2'", ClearableEditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getCode'", QMUIRoundButton.class);
    // The submit field is bound to the view whose id is submit, not one named btn_submit.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btn_submit'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so all six fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tv_1 = null;
    target.tv_2 = null;
    target.editText_1 = null;
    target.editText_2 = null;
    target.btn_getCode = null;
    target.btn_submit = null;
  }
}
