/*
 * Wires sixteen views of BookDetailFragment's layout into its fields and releases them again. The
 * constructor runs the base binding first and then looks up each view by id with a required, typed
 * lookup, so a layout without one of these ids or with the wrong widget class fails at bind time.
 * unbind calls the base unbind and then nulls every field this class set, in the same order as the
 * lookups.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.R;

public class BookDetailFragment_ViewBinding<T extends BookDetailFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BookDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The content area and the list come first, then the catalogue label and the previous/next
    // chapter round buttons.
    target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    target.btn_lastchapter = Utils.findRequiredViewAsType(source, R.id.btn_lastchapter, "field 'btn_lastchapter'", QMUIRoundButton.class);
    target.btn_nextchapter = Utils.findRequiredViewAsType(source, R.id.btn_nextchapter, "field 'btn_nextchapter'", QMUIRoundButton.class);
    // cb_admire is a CheckBox, so the fragment reads its checked state rather than a click alone.
    // The setting row and its two icons follow.
    target.cb_admire = Utils.findRequiredViewAsType(source, R.id.cb_admire, "field 'cb_admire'", CheckBox.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.iv_adward = Utils.findRequiredViewAsType(source, R.id.iv_adward, "field 'iv_adward'", ImageView.class);
    target.iv_readsetting = Utils.findRequiredViewAsType(source, R.id.iv_readsetting, "field 'iv_readsetting'", ImageView.class);
    // The purchase block is made up of the vip row, the rows for buying the current chapter or all
    // chapters, and the text views for the current, total and account amounts plus tv_charge.
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.ll_buy_current_chapter = Utils.findRequiredViewAsType(source, R.id.ll_buy_current_chapter, "field 'll_buy_current_chapter'", LinearLayout.class);
    target.ll_buy_all_chapter = Utils.findRequiredViewAsType(source, R.id.ll_buy_all_chapter, "field 'll_buy_all_chapter'", LinearLayout.class);
    target.tv_current_cash = Utils.findRequiredViewAsType(source, R.id.tv_current_cash, "field 'tv_current_cash'", TextView.class);
    target.tv_all_cash = Utils.findRequiredViewAsType(source, R.id.tv_all_cash, "field 'tv_all_cash'", TextView.class);
    target.tv_account_cash = Utils.findRequiredViewAsType(source, R.id.tv_account_cash, "field 'tv_account_cash'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind, since the base binding may drop its own
    // reference during unbind.
    T target = this.target;

    super.unbind();
    target.multi_view = null;
    target.clv = null;
    target.tv_catalog = null;
    target.btn_lastchapter = null;
    target.btn_nextchapter = null;
    target.cb_admire = null;
    target.ll_setting = null;
    target.iv_adward = null;
    target.iv_readsetting = null;
    target.ll_vip = null;
    target.ll_buy_current_chapter = null;
    target.ll_buy_all_chapter = null;
    target.tv_current_cash = null;
    target.tv_all_cash = null;
    target.tv_account_cash = null;
    target.tv_charge = null;
  }
}
