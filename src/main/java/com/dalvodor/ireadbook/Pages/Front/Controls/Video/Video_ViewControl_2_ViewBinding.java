/*
 * Wires three views from a source view onto a Video_ViewControl_2 target, and clears them again on
 * unbind. The constructor finds each view by id and checks its type. unbind nulls the fields and
 * drops the target, so a second call finds no target and throws.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Video_ViewControl_2_ViewBinding<T extends Video_ViewControl_2> implements Unbinder {
  protected T target;

  @UiThread
  public Video_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", QMUIRadiusImageView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here makes a repeated unbind fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_cover = null;
    target.tv_introdution = null;
    target.tv_author = null;

    this.target = null;
  }
}
