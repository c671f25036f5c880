/*
 * Looks up the web view of a protocol page in its inflated root and clears it again on unbind,
 * after the base binding has done its own work.
 */
package com.dalvodor.ireadbook.Pages.Login;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of ProtocalWebViewFragment by id.
 */
public class ProtocalWebViewFragment_ViewBinding<T extends ProtocalWebViewFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ProtocalWebViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Target is kept before super.unbind so the field can still be cleared.
    T target = this.target;
    super.unbind();

    target.mWebView = null;
  }
}
