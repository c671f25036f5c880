/*
 * Binds MusicList_ViewControl_2's title, header and list views from the source view into the
 * target's fields, and clears them on unbind; unlike the first list control it has no icon field.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class MusicList_ViewControl_2_ViewBinding<T extends MusicList_ViewControl_2> implements Unbinder {
  protected T target;

  @UiThread
  public MusicList_ViewControl_2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type, so the layout must provide all
    // three views.
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, which makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_indicator = null;
    target.ll_indicator = null;
    target.clv = null;

    this.target = null;
  }
}
