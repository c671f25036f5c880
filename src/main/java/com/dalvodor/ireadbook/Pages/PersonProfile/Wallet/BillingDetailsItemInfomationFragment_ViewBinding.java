/*
 * Finds the six text views of a bill's detail page in its inflated root by id, each a required
 * lookup that fails with the quoted field name if the view is missing or not a TextView, and
 * clears them again on unbind.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of BillingDetailsItemInfomationFragment by id.
 */
public class BillingDetailsItemInfomationFragment_ViewBinding<T extends BillingDetailsItemInfomationFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BillingDetailsItemInfomationFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tvAllcash = Utils.findRequiredViewAsType(source, R.id.tv_allcash, "field 'tvAllcash'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvChangeCash = Utils.findRequiredViewAsType(source, R.id.tv_change_cash, "field 'tvChangeCash'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is taken before super.unbind, so the six fields are nulled on this reference whatever
    // the base does with its own.
    T target = this.target;
    super.unbind();

    target.tvAllcash = null;
    target.tvChange = null;
    target.tvChangeCash = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvType = null;
  }
}
