/*
 * Shows the user agreement page in a WebView under a Type4 top bar with a fixed title.
 * onCreateView binds the view, sets up the bar, applies the WebView settings and clients, then
 * shows a loading tip and loads mUrl. The WebViewClient keeps mUrl in step with each page it
 * loads, calls showIndicator and hideIndicator around each load, and cancels any load that meets a
 * certificate error.
 */
package com.dalvodor.ireadbook.Pages.Login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import java.util.HashMap;

public class ProtocalWebViewFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * onPageStarted and onPageFinished overwrite this with each page the view moves to, so after a
     * redirect it holds the latest address.
     */
    private String mUrl = "http://www.readerapp.example/user/agreement?path=1";

    private iReadTopTitleBarManagerManager_For_Type4 mBarManager;

    @Override
    protected View onCreateView() {

        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_webview, null);
        ButterKnife.bind(this, mRoot);

        initTopbar();
        initData();
        initWebviewSetting();

        HashMap<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("HTTP_X_WAP_PROFILE", "icbc");// 设置手机参数
        // Together these make the page honour its viewport width and zoom out until the whole
        // width fits the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true); // 满屏


        MessageBox.showLoadingTip();
        mWebView.loadUrl(mUrl);

        return mRoot;
    }

    private void initTopbar() {
        try {
            // The cast below holds only because the Type4 style was set first; any exception in
            // this setup is caught, and onCreateView still goes on to load the page.
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("用户使用协议");
            mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;

            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception ex) {

        }
    }

    private void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebviewSetting() {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true); // 显示缩放按钮
        webSettings.setJavaScriptEnabled(true); // 支持js
        // The page is always fetched from the network and never from cache, so each visit shows
        // the server's current text.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// js能直接开启新窗口
        webSettings.setSavePassword(false);// 不保存密码到本地
        webSettings.setSaveFormData(false); // 不保存表单数据
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);// 允许WebView使用File协议
        // setAllowFileAccessFromFileURLs exists only from API 16, hence the check; it keeps file
        // pages from reading other files even though file access itself is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        // removeJavascriptInterface exists only from API 11, which is also why dealJavascriptLeak
        // carries @TargetApi(11).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dealJavascriptLeak();
        }
    }


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showIndicator();
            mUrl = url;

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideIndicator();
            mUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }
    };


    /**
     * The page title only goes to the default handling; the top bar keeps the fixed title set in
     * initTopbar.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        private WebView webview;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };


    /**
     * Removes any JavaScript objects registered under these three names, so pages cannot call
     * them; nothing is done when mWebView is not bound.
     */
    @TargetApi(11)
    private void dealJavascriptLeak() {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public void showIndicator() {
    }


    public void hideIndicator() {
    }

}
