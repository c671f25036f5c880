/*
 * Attaches fourteen views of the personal-info layout to the matching fields of MyInfoFragment,
 * and releases them again. The constructor looks up each view by id and checks its type: six
 * LinearLayout rows, one round avatar image and seven TextViews. unbind lets the base binding run
 * first and then sets every field to null, so the fragment keeps no views once they are released.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class MyInfoFragment_ViewBinding<T extends MyInfoFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MyInfoFragment_ViewBinding(T target, View source) {
    // The base binding is built first, with the same target and source.
    super(target, source);

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.qm_iv_head = Utils.findRequiredViewAsType(source, R.id.qm_iv_head, "field 'qm_iv_head'", QMUIRadiusImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_mail_status = Utils.findRequiredViewAsType(source, R.id.tv_mail_status, "field 'tv_mail_status'", TextView.class);
    target.tv_phone_status = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'tv_phone_status'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind runs, and the null assignments below use this copy.
    T target = this.target;

    super.unbind();

    target.ll_signature = null;
    target.ll_address = null;
    target.ll_sex = null;
    target.ll_phone = null;
    target.ll_email = null;
    target.ll_head = null;
    target.qm_iv_head = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_mail = null;
    target.tv_mail_status = null;
    target.tv_phone_status = null;
    target.tv_qq = null;
    target.tv_signature = null;
  }
}
