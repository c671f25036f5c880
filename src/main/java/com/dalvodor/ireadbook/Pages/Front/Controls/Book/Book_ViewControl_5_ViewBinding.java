/*
 * Butter Knife binding that assigns the image view and title TextView of a Book_ViewControl_5
 * layout to the control's fields. The constructor runs on the UI thread right after inflation.
 * unbind nulls both fields and the target, so the control must not call init after unbinding.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Book_ViewControl_5_ViewBinding<T extends Book_ViewControl_5> implements Unbinder {
  protected T target;

  @UiThread
  public Book_ViewControl_5_ViewBinding(T target, View source) {
    this.target = target;

    target.radiusImageView = Utils.findRequiredViewAsType(source, R.id.radiusImageView, "field 'radiusImageView'", QMUIRadiusImageView.class);
    // Both views are required: if either id is absent or has the wrong type, binding throws and
    // names the field.
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once, because it clears target at its end and this check rejects
    // later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiusImageView = null;
    target.tv_book_name = null;

    this.target = null;
  }
}
