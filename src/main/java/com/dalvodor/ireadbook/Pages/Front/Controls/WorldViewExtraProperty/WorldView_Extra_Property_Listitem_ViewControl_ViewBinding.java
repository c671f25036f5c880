/*
 * Sets tv_title and tv_content on a WorldView_Extra_Property_Listitem_ViewControl from its layout,
 * which must hold both as TextViews.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

/**
 * Binds the title and text of a property list row; unbind clears them.
 */
public class WorldView_Extra_Property_Listitem_ViewControl_ViewBinding<T extends WorldView_Extra_Property_Listitem_ViewControl> implements Unbinder {
  protected T target;

  @UiThread
  public WorldView_Extra_Property_Listitem_ViewControl_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing; the row's initData writes to both fields, so
    // binding must happen first, as the row's constructor does.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;

    this.target = null;
  }
}
