/*
 * Binds SessionListFragment's list field to the clv_session view after running the base binding,
 * and sets the field back to null on unbind.
 */
package com.dalvodor.ireadbook.Pages.Message;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class SessionListFragment_ViewBinding<T extends SessionListFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SessionListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws IllegalStateException if clv_session is missing from source or is not a
    // CommonListView.
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.clv_session, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.commonListView = null;
  }
}
