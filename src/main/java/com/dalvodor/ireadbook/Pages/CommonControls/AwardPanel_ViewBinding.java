/*
 * Fills an AwardPanel's grid, cash text and confirm button from its view tree, and nulls them
 * again on unbind so the panel no longer holds the views.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of AwardPanel by id.
 */
public class AwardPanel_ViewBinding<T extends AwardPanel> implements Unbinder {
  protected T target;

  @UiThread
  public AwardPanel_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class throws, with the quoted
    // field name in the message.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv = null;
    target.tv_cash = null;
    target.btn_confirm = null;

    this.target = null;
  }
}
