/*
 * Connects MyAttentionFragment's list field to the view with id clv_attention in the inflated
 * layout, and clears that field again on unbind.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class MyAttentionFragment_ViewBinding<T extends MyAttentionFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MyAttentionFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout has no view with this id or the view is not a CommonListView.
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.clv_attention, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.commonListView = null;
  }
}
