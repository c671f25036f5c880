/*
 * Connects SearchItemsFragment's eleven view fields to its inflated layout. The constructor looks
 * up each required id and casts it to the field's declared type. unbind clears the same eleven
 * fields after the base class has unbound.
 */
package com.dalvodor.ireadbook.Pages.Front.Search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class SearchItemsFragment_ViewBinding<T extends SearchItemsFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SearchItemsFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails, naming the field in its message, when the id is absent from the layout or
    // the view has a different type, so a layout change that drops one of these ids fails at bind
    // time.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", QMUIFloatLayout.class);
    target.clv_history = Utils.findRequiredViewAsType(source, R.id.clv_history, "field 'clv_history'", CommonListView.class);
    target.clv_result = Utils.findRequiredViewAsType(source, R.id.clv_result, "field 'clv_result'", CommonListView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rl_result = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rl_result'", RelativeLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.btn_change = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btn_change'", QMUIRoundButton.class);
    target.btn_clear_history = Utils.findRequiredViewAsType(source, R.id.btn_clear_history, "field 'btn_clear_history'", QMUIRoundButton.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind(), so the fields below are cleared even if the
    // base class drops its own reference.
    T target = this.target;
    super.unbind();

    // Nulling the fields releases every bound view, so the fragment keeps no reference to a layout
    // it no longer shows.
    target.tv_cancel = null;
    target.fl = null;
    target.clv_history = null;
    target.clv_result = null;
    target.et = null;
    target.rl_result = null;
    target.ll_result = null;
    target.btn_change = null;
    target.btn_clear_history = null;
    target.tv_nothing = null;
    target.iv = null;
  }
}
