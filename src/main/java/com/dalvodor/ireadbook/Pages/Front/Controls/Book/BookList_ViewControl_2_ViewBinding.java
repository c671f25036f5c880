/*
 * Binds the single CommonListView field of a BookList_ViewControl_2 to its view in the inflated
 * layout and releases it on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class BookList_ViewControl_2_ViewBinding<T extends BookList_ViewControl_2> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when clv_read is missing under source or is not a
   * CommonListView.
   */
  @UiThread
  public BookList_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    target.clv_read = Utils.findRequiredViewAsType(source, R.id.clv_read, "field 'clv_read'", CommonListView.class);
  }

  /**
   * Calling unbind twice throws IllegalStateException, because the first call nulls target.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clv_read = null;

    this.target = null;
  }
}
