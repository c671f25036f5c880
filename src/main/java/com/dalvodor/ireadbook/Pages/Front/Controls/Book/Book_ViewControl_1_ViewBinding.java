/*
 * Ties a Book_ViewControl_1 to the cover image, name text and tag layout in its inflated layout,
 * and drops those references on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Book_ViewControl_1_ViewBinding<T extends Book_ViewControl_1> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the ID is missing under source or the view has another type, so
   * construction fails at once on a mismatched layout.
   */
  @UiThread
  public Book_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    target.radiusImageView = Utils.findRequiredViewAsType(source, R.id.radiusImageView, "field 'radiusImageView'", QMUIRadiusImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.fl_tags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'fl_tags'", QMUIFloatLayout.class);
  }

  /**
   * Clears all three fields and the target; calling it again throws IllegalStateException, and
   * overrides must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiusImageView = null;
    target.tv_book_name = null;
    target.fl_tags = null;

    this.target = null;
  }
}
