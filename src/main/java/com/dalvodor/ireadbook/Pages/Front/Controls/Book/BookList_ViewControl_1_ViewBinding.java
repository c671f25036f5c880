/*
 * Connects a BookList_ViewControl_1 to its grid and three header views in the inflated layout, and
 * clears those references again on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

public class BookList_ViewControl_1_ViewBinding<T extends BookList_ViewControl_1> implements Unbinder {
  protected T target;

  /**
   * Looks up each view by ID under source; findRequiredViewAsType throws if a view is absent or of
   * another type, so the layout must hold all four.
   */
  @UiThread
  public BookList_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
  }

  /**
   * Nulls the four fields and the stored target; a second call finds target null and throws
   * IllegalStateException. Overrides must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv = null;
    target.iv_indicator = null;
    target.tv_indicator = null;
    target.ll_indicator = null;

    this.target = null;
  }
}
