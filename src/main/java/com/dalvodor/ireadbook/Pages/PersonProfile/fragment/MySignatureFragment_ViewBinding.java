/*
 * Binds MySignatureFragment's edittext field to the view with id edittext and clears it on unbind.
 * The lookup throws if that view is missing or is not an EditText.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class MySignatureFragment_ViewBinding<T extends MySignatureFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MySignatureFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.edittext = null;
  }
}
