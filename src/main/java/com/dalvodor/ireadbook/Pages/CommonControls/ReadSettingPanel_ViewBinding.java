/*
 * ButterKnife binding for ReadSettingPanel. Its constructor looks up font_1 to font_3 in the
 * inflated view and assigns them to the panel, and unbind clears them again.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.R;

public class ReadSettingPanel_ViewBinding<T extends ReadSettingPanel> implements Unbinder {
  protected T target;

  @UiThread
  public ReadSettingPanel_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, with a message that
    // names the field.
    target.font_1 = Utils.findRequiredViewAsType(source, R.id.font_1, "field 'font_1'", CommonRoundButton.class);
    target.font_2 = Utils.findRequiredViewAsType(source, R.id.font_2, "field 'font_2'", CommonRoundButton.class);
    target.font_3 = Utils.findRequiredViewAsType(source, R.id.font_3, "field 'font_3'", CommonRoundButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.font_1 = null;
    target.font_2 = null;
    target.font_3 = null;

    this.target = null;
  }
}
