/*
 * Fills LoginFragment's seven view fields from the given root view and clears them again on
 * unbind.
 */
package com.dalvodor.ireadbook.Pages.Login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.maning.library.MClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public LoginFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from source or
    // the view is not of the given class, naming the field in the message.
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", QMUIRoundButton.class);
    target.ll_login_qq = Utils.findRequiredViewAsType(source, R.id.ll_login_qq, "field 'll_login_qq'", LinearLayout.class);
    target.ll_login_weixin = Utils.findRequiredViewAsType(source, R.id.ll_login_weixin, "field 'll_login_weixin'", LinearLayout.class);
    target.ll_login_weibo = Utils.findRequiredViewAsType(source, R.id.ll_login_weibo, "field 'll_login_weibo'", LinearLayout.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", MClearEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", MClearEditText.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind() runs, so the fields below are cleared on the same
    // fragment whatever the base call does to this.target.
    T target = this.target;

    super.unbind();

    // After unbind the fragment holds no view references, so any later use of these fields throws
    // NullPointerException.
    target.btn_login = null;
    target.ll_login_qq = null;
    target.ll_login_weixin = null;
    target.ll_login_weibo = null;
    target.tv_register = null;
    target.et_mobile = null;
    target.et_password = null;
  }
}
