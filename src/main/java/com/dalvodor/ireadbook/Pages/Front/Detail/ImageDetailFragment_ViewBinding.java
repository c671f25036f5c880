/*
 * Extends the base fragment binding so it also finds the message text view and the refresh button
 * on an ImageDetailFragment, and nulls both on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class ImageDetailFragment_ViewBinding<T extends ImageDetailFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ImageDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is saved to a local first so both fields can still be nulled after super.unbind
    // runs.
    super.unbind();

    target.tv_setting = null;
    target.btn_refresh = null;
  }
}
