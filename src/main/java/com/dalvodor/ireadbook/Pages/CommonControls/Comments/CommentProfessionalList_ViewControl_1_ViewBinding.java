/*
 * Fills a CommentProfessionalList_ViewControl_1's indicator layout, book-name and count texts and
 * list from its view tree, and nulls them on unbind so the target drops the views.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of CommentProfessionalList_ViewControl_1 by id.
 */
public class CommentProfessionalList_ViewControl_1_ViewBinding<T extends CommentProfessionalList_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public CommentProfessionalList_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and cast to the class given; a missing id or another view type
    // throws, with the quoted field name in the message.
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before clearing, so a second unbind throws without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_indicator = null;
    target.tv_book_name = null;
    target.tv_count = null;
    target.clv = null;

    // Nulled last, which arms the guard above.
    this.target = null;
  }
}
