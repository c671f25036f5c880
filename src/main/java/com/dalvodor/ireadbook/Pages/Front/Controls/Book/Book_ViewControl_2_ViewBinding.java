/*
 * Butter Knife binding that fills the five view fields of a Book_ViewControl_2 from its inflated
 * layout and later clears them. The constructor must run on the UI thread before the control
 * touches those fields. After that, unbind may be called only once: it nulls each field and drops
 * the target, and a second call throws IllegalStateException.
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

public class Book_ViewControl_2_ViewBinding<T extends Book_ViewControl_2> implements Unbinder {
  protected T target;

  @UiThread
  public Book_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field name appears only in that error message.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.fl_tags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'fl_tags'", QMUIFloatLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.tv_lastchapter = Utils.findRequiredViewAsType(source, R.id.tv_lastchapter, "field 'tv_lastchapter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.fl_tags = null;
    target.tv_book_name = null;
    target.tv_introdution = null;
    target.tv_lastchapter = null;

    this.target = null;
  }
}
