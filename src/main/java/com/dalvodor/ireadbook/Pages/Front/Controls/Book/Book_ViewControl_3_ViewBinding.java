/*
 * Butter Knife binding that copies six child views of a Book_ViewControl_3 layout into the
 * control's package-visible fields and releases them on unbind. The constructor must run on the UI
 * thread before the control's initData reads those views. unbind nulls each field and the target
 * reference, so the binding can be used only once.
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

public class Book_ViewControl_3_ViewBinding<T extends Book_ViewControl_3> implements Unbinder {
  protected T target;

  @UiThread
  public Book_ViewControl_3_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.fl_tags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'fl_tags'", QMUIFloatLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    // tv_chaptername and tv_author must both exist in the layout, since a missing or mistyped view
    // makes findRequiredViewAsType throw with the quoted field name.
    target.tv_chaptername = Utils.findRequiredViewAsType(source, R.id.tv_chaptername, "field 'tv_chaptername'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.fl_tags = null;
    target.tv_book_name = null;
    target.tv_introdution = null;
    target.tv_chaptername = null;
    target.tv_author = null;

    this.target = null;
  }
}
