/*
 * Fills an AwardListItem_ViewControl's layout, check and emotion images and cash text from its
 * view tree, and nulls them on unbind so the target drops the views.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of AwardListItem_ViewControl by id.
 */
public class AwardListItem_ViewControl_ViewBinding<T extends AwardListItem_ViewControl> implements Unbinder {
  protected T target;

  @UiThread
  public AwardListItem_ViewControl_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and cast to the class given; a missing id or another view type
    // throws, naming the field.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.iv_emotion = Utils.findRequiredViewAsType(source, R.id.iv_emotion, "field 'iv_emotion'", ImageView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first, so a second unbind throws without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl = null;
    target.iv_check = null;
    target.iv_emotion = null;
    target.tv_cash = null;

    // Cleared last; this is what marks the binding as unbound.
    this.target = null;
  }
}
