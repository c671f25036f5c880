/*
 * Gives a Search_HistoryItem_ViewControl_1 its single text view from the layout and takes it away
 * again on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of Search_HistoryItem_ViewControl_1 by id.
 */
public class Search_HistoryItem_ViewControl_1_ViewBinding<T extends Search_HistoryItem_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public Search_HistoryItem_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming field 'tv' if the layout lacks the id or that view is not a
    // TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
