/*
 * Connects WalletFrontFragment's annotated view fields to the views of an inflated layout and
 * clears them again. After the base binding, the constructor looks up each view id in source and
 * assigns the view to its matching field, and unbind sets the same fields back to null. Both lists
 * must cover the same fields as the @BindView annotations in the fragment, so adding, removing or
 * renaming a bound view means changing the annotation, the constructor and unbind together.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class WalletFrontFragment_ViewBinding<T extends WalletFrontFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Each findRequiredViewAsType call finds the view by id in source and casts it to the given
   * class. If the id is absent or the view has another type, ButterKnife throws
   * IllegalStateException, and the quoted field description names the field in the message. A
   * layout lacking any of these ids therefore fails binding as a whole rather than leaving a
   * single field null.
   */
  @UiThread
  public WalletFrontFragment_ViewBinding(T target, View source) {
    // super(target, source) runs the base class binding first; the lines below bind only fields
    // declared in WalletFrontFragment.
    super(target, source);

    target.ll_addcard = Utils.findRequiredViewAsType(source, R.id.ll_addcard, "field 'll_addcard'", LinearLayout.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", QMUIRoundButton.class);
    target.ll_rules = Utils.findRequiredViewAsType(source, R.id.ll_rules, "field 'll_rules'", LinearLayout.class);
    target.tvNo1 = Utils.findRequiredViewAsType(source, R.id.tv_no1, "field 'tvNo1'", TextView.class);
    target.tvNo2 = Utils.findRequiredViewAsType(source, R.id.tv_no2, "field 'tvNo2'", TextView.class);
    target.tvNo3 = Utils.findRequiredViewAsType(source, R.id.tv_no3, "field 'tvNo3'", TextView.class);
    target.tvNo4 = Utils.findRequiredViewAsType(source, R.id.tv_no4, "field 'tvNo4'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvAllreward = Utils.findRequiredViewAsType(source, R.id.tv_allreward, "field 'tvAllreward'", TextView.class);
    target.tvAccountCash = Utils.findRequiredViewAsType(source, R.id.tv_account_cash, "field 'tvAccountCash'", TextView.class);
    target.tvCanGetCash = Utils.findRequiredViewAsType(source, R.id.tv_can_get_cash, "field 'tvCanGetCash'", TextView.class);
    target.bankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'bankCard'", LinearLayout.class);
    target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check_1, "field 'ivCheck1'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.ivCheck6 = Utils.findRequiredViewAsType(source, R.id.iv_check_6, "field 'ivCheck6'", ImageView.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    target.ivCheck18 = Utils.findRequiredViewAsType(source, R.id.iv_check_18, "field 'ivCheck18'", ImageView.class);
    target.rl18 = Utils.findRequiredViewAsType(source, R.id.rl_18, "field 'rl18'", RelativeLayout.class);
    target.ivCheck68 = Utils.findRequiredViewAsType(source, R.id.iv_check_68, "field 'ivCheck68'", ImageView.class);
    target.rl68 = Utils.findRequiredViewAsType(source, R.id.rl_68, "field 'rl68'", RelativeLayout.class);
    target.ivCheck198 = Utils.findRequiredViewAsType(source, R.id.iv_check_198, "field 'ivCheck198'", ImageView.class);
    target.rl198 = Utils.findRequiredViewAsType(source, R.id.rl_198, "field 'rl198'", RelativeLayout.class);
    target.ivCheck648 = Utils.findRequiredViewAsType(source, R.id.iv_check_648, "field 'ivCheck648'", ImageView.class);
    target.rl648 = Utils.findRequiredViewAsType(source, R.id.rl_648, "field 'rl648'", RelativeLayout.class);
    target.tvCheck1 = Utils.findRequiredViewAsType(source, R.id.tv_check_1, "field 'tvCheck1'", TextView.class);
    target.tvCheck6 = Utils.findRequiredViewAsType(source, R.id.tv_check_6, "field 'tvCheck6'", TextView.class);
    target.tvCheck18 = Utils.findRequiredViewAsType(source, R.id.tv_check_18, "field 'tvCheck18'", TextView.class);
    target.tvCheck68 = Utils.findRequiredViewAsType(source, R.id.tv_check_68, "field 'tvCheck68'", TextView.class);
    target.tvCheck198 = Utils.findRequiredViewAsType(source, R.id.tv_check_198, "field 'tvCheck198'", TextView.class);
    target.tvCheck648 = Utils.findRequiredViewAsType(source, R.id.tv_check_648, "field 'tvCheck648'", TextView.class);
  }

  /**
   * Keeps the target in a local variable taken before super.unbind(), then sets every field bound
   * in the constructor back to null. This leaves the fragment with no references to the released
   * layout's views, and any fragment code that touches these fields afterwards sees null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ll_addcard = null;
    target.btn_confirm = null;
    target.ll_rules = null;
    target.tvNo1 = null;
    target.tvNo2 = null;
    target.tvNo3 = null;
    target.tvNo4 = null;
    target.name = null;
    target.tvAllreward = null;
    target.tvAccountCash = null;
    target.tvCanGetCash = null;
    target.bankCard = null;
    target.llKeyboard = null;
    target.tvCardName = null;
    target.ll_alipay = null;
    target.ivCheck1 = null;
    target.rl1 = null;
    target.ivCheck6 = null;
    target.rl6 = null;
    target.ivCheck18 = null;
    target.rl18 = null;
    target.ivCheck68 = null;
    target.rl68 = null;
    target.ivCheck198 = null;
    target.rl198 = null;
    target.ivCheck648 = null;
    target.rl648 = null;
    target.tvCheck1 = null;
    target.tvCheck6 = null;
    target.tvCheck18 = null;
    target.tvCheck68 = null;
    target.tvCheck198 = null;
    target.tvCheck648 = null;
  }
}
