/*
 * Gives a Search_HotItem_ViewControl_1 its QMUIRoundButton from the layout and clears it on
 * unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of Search_HotItem_ViewControl_1 by id.
 */
public class Search_HotItem_ViewControl_1_ViewBinding<T extends Search_HotItem_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public Search_HotItem_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // The view with id btn must be a QMUIRoundButton; if it is not, or if it is missing,
    // construction throws.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;

    this.target = null;
  }
}
