/*
 * ButterKnife binding for Micro_Music_Control_1. The constructor finds mmv_music in source and
 * assigns it to the target, failing if the view is missing or is not a MiniMusicView. unbind
 * clears that field and the target, and throws if it is called twice.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hrb.library.MiniMusicView;
import com.dalvodor.ireadbook.R;

public class Micro_Music_Control_1_ViewBinding<T extends Micro_Music_Control_1> implements Unbinder {
  protected T target;

  @UiThread
  public Micro_Music_Control_1_ViewBinding(T target, View source) {
    this.target = target;

    target.mmv_music = Utils.findRequiredViewAsType(source, R.id.mmv_music, "field 'mmv_music'", MiniMusicView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mmv_music = null;

    this.target = null;
  }
}
