/*
 * Generated binding that lets the base fragment binding run first, then looks up nine views of
 * BindingFragment by id and assigns them to its fields. On unbind it lets the base class unbind
 * first and then nulls each field.
 */
package com.dalvodor.ireadbook.Pages.Login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.maning.library.MClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class BindingFragment_ViewBinding<T extends BindingFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BindingFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not of the given class.
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", MClearEditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btn_getCode'", QMUIRoundButton.class);
    target.et_messagecode = Utils.findRequiredViewAsType(source, R.id.et_messagecode, "field 'et_messagecode'", MClearEditText.class);
    target.et_password_1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'et_password_1'", MClearEditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", MClearEditText.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", QMUIRoundButton.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the fields below are cleared through this reference
    // rather than through this.target.
    T target = this.target;

    super.unbind();

    // Nulling drops the fragment's references to views from the unbound layout.
    target.tv_introdution = null;
    target.et_mobile = null;
    target.btn_getCode = null;
    target.et_messagecode = null;
    target.et_password_1 = null;
    target.et_password_2 = null;
    target.btn_register = null;
    target.tv_protocol = null;
    target.cb_agree = null;
  }
}
