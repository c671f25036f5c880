/*
 * Fills a CommentList_ViewControl_1's list, award image and two linear layouts from its view tree,
 * and nulls them on unbind so the target stops holding the views.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of CommentList_ViewControl_1 by id.
 */
public class CommentList_ViewControl_1_ViewBinding<T extends CommentList_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public CommentList_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // All four are required; an absent id or a view that is not of the given class throws an
    // exception naming the field.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.iv_award = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'iv_award'", ImageView.class);
    target.ll_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'll_keyboard'", LinearLayout.class);
    target.ll_more_comments = Utils.findRequiredViewAsType(source, R.id.ll_more_comments, "field 'll_more_comments'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which fails before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clv = null;
    target.iv_award = null;
    target.ll_keyboard = null;
    target.ll_more_comments = null;

    // Nulled last, so a later unbind reaches the guard above.
    this.target = null;
  }
}
