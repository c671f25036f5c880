/*
 * Butter Knife binding that finds the one required image view in a Book_ViewControl_4 layout and
 * assigns it to the control's field. unbind clears the field and the target, and a second call
 * throws IllegalStateException.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Book_ViewControl_4_ViewBinding<T extends Book_ViewControl_4> implements Unbinder {
  protected T target;

  @UiThread
  public Book_ViewControl_4_ViewBinding(T target, View source) {
    this.target = target;

    // The control's click listener is attached to this view, so it must exist with this id and
    // type or binding throws.
    target.radiusImageView = Utils.findRequiredViewAsType(source, R.id.radiusImageView, "field 'radiusImageView'", QMUIRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiusImageView = null;

    this.target = null;
  }
}
