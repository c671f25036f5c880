/*
 * Connects the eight @BindView fields of Video_ViewControl_1 to the views in control_videoitem_1
 * when ButterKnife.bind runs, and clears them on unbind. Both methods walk the same fields, so any
 * @BindView added to the control needs a matching lookup and a matching null here.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.R;

public class Video_ViewControl_1_ViewBinding<T extends Video_ViewControl_1> implements Unbinder {
  protected T target;

  @UiThread
  public Video_ViewControl_1_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or on a view of the wrong type, and names the field in
    // its message, so a broken layout fails at construction rather than later at a null field.
    target.radiusImageView = Utils.findRequiredViewAsType(source, R.id.radiusImageView, "field 'radiusImageView'", QMUIRadiusImageView.class);
    target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_count_read = Utils.findRequiredViewAsType(source, R.id.tv_count_read, "field 'tv_count_read'", TextView.class);
    target.tv_count_admire = Utils.findRequiredViewAsType(source, R.id.tv_count_admire, "field 'tv_count_admire'", TextView.class);
    target.tv_count_comment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tv_count_comment'", TextView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiusImageView = null;
    target.tv_introdution = null;
    target.tv_author = null;
    target.tv_book_name = null;
    target.tv_count_read = null;
    target.tv_count_admire = null;
    target.tv_count_comment = null;
    target.iv_video = null;

    // Releases this binder's reference to the control as well as the control's view references.
    this.target = null;
  }
}
