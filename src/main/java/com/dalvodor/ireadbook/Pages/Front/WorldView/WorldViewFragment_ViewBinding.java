/*
 * Assigns the world view control and the tips layout of WorldViewFragment from its inflated
 * layout, and clears both references on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class WorldViewFragment_ViewBinding<T extends WorldViewFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WorldViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Both ids are required. A missing view or a wrong view type makes the bind throw instead of
    // leaving the field null.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WorldViewControl.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.wv = null;
    target.ll_tips = null;
  }
}
