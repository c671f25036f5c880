/*
 * Shows the login screen and signs the user in either with a mobile number and password or through
 * QQ, Weixin or Weibo authorization, then opens HomeActivity and finishes itself. onCreateView
 * inflates and binds the layout, then init runs initData, which configures the social SDKs and
 * shows any relogin message, before initEvents attaches the click handlers. Each server call
 * reports back through an rxjava Consumer, and the login, user-card and binding-state callbacks
 * return early once getActivity() is null. A social login first asks the server for a binding
 * state, then either opens BindingFragment or goes straight to getUserInfo, and a successful bind
 * also ends in getUserInfo.
 */
package com.dalvodor.ireadbook.Pages.Login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.maning.library.MClearEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginInputElement;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.HomeActivity;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.ToastUtil;

import ezy.sdk3rd.social.AuthorizeSDK;
import ezy.sdk3rd.social.PaymentSDK;
import ezy.sdk3rd.social.PlatformConfig;
import ezy.sdk3rd.social.ShareSDK;
import ezy.sdk3rd.social.sdk.OnCallback;
import ezy.sdk3rd.social.sdk.OnSucceed;

import io.reactivex.functions.Consumer;

public class LoginFragment extends BaseFragment {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and are null before
     * that call, so nothing may touch them earlier.
     */
    @BindView(R.id.btn_login)
    QMUIRoundButton btn_login;

    @BindView(R.id.et_mobile)
    MClearEditText et_mobile;

    @BindView(R.id.et_password)
    MClearEditText et_password;

    @BindView(R.id.ll_login_qq)
    LinearLayout ll_login_qq;

    @BindView(R.id.ll_login_weixin)
    LinearLayout ll_login_weixin;

    @BindView(R.id.ll_login_weibo)
    LinearLayout ll_login_weibo;

    @BindView(R.id.tv_register)
    TextView tv_register;


    /**
     * Shown as a short toast when the view is built and skipped when empty; it must be set before
     * the view is created, because initData reads it only once.
     */
    private String relogon_Infomation = "";

    /**
     * Returns this so the setter can be chained onto the constructor, e.g. new
     * LoginFragment().setRelogon_Infomation(msg) passed straight to startFragment.
     */
    public LoginFragment setRelogon_Infomation(String infomation) {
        relogon_Infomation = infomation;
        return this;
    }

    @Override
    protected View onCreateView() {
        // With a null parent, layout params on the root element of fragment_login are not resolved
        // against any container.
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login, null);
        // Binding must come before init, because initEvents calls setOnClickListener on the
        // injected fields and would hit null otherwise.
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {

        // Runs before initEvents, so the platform settings and default SDK callbacks are in place
        // before any authorize button can be tapped.
        initData();

        initEvents();
    }

    /**
     * The consumer receives BindingFragment's result: success continues to getUserInfo, so binding
     * ends the same way as an already bound social login, while failure shows the server error as
     * a failed tip.
     */
    private void gotoBind() {
        BaseFragment<WL_HttpResult<String>> mBindingFragment = new BindingFragment();
        mBindingFragment.setConsumer(new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {

                if (stringWL_httpResult.getHttpResult().getSuccess()) {
                    getUserInfo();
                } else {
                    MessageBox.showFailedTip(stringWL_httpResult.getHttpResult().getError());
                }
            }
        });
        startFragment(mBindingFragment);
    }

    /**
     * 绑定了手机号，则在此先获取用户信息
     */
    private void getUserInfo() {
        // Fetches the user card after a third-party login and posts the outcome to the UI thread:
        // success starts HomeActivity with isLogon true and finishes this fragment, failure shows
        // the error tip.
        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCardForThird(new Consumer<WL_HttpResult<UserCard>>() {
            @Override
            public void accept(final WL_HttpResult<UserCard> userCardWL_httpResult) throws Exception {
                // Kept in a final local so the runnable uses the same activity that passed the
                // null check, even if the fragment detaches before the runnable runs.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (userCardWL_httpResult.getHttpResult().getSuccess()) {
                            //处理返回的结果
                            Intent mIntent = new Intent(activity, HomeActivity.class);
                            mIntent.putExtra("isLogon", true);
                            activity.startActivity(mIntent);
                            finish("");
                        } else {
                            MessageBox.showFailedTip(userCardWL_httpResult.getHttpResult().getError());
                        }
                    }
                });
            }
        });
    }


    private void initEvents() {

        // Only emptiness is checked, the mobile field first, so with both fields empty only the
        // mobile warning appears; the text is sent unchanged.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_mobile.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入手机号");
                } else if (et_password.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入密码");
                } else {
                    MessageBox.showLoadingTip();
                    // The request body is a LoginInputElement built with chained setters from the
                    // field text read at click time.
                    iReadBookApplication.getInstance().getItemManager().getUserDataManager().Login_From_Mobile_Num(new LoginInputElement().setMobile(et_mobile.getText().toString()).setPassword(et_password.getText().toString()), new Consumer<WL_HttpResult<LoginResult>>() {
                        @Override
                        public void accept(final WL_HttpResult<LoginResult> loginResultWL_httpResult) throws Exception {
                            // getActivity() is needed for the thread hop, the intent and
                            // startActivity, so a detached fragment drops the reply here.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loginResultWL_httpResult.getHttpResult().getSuccess()) {
                                        //处理返回的结果
                                        Intent mIntent = new Intent(getActivity(), HomeActivity.class);
                                        mIntent.putExtra("isLogon", true);
                                        getActivity().startActivity(mIntent);
                                        finish("");
                                    } else {
                                        MessageBox.showFailedTip(loginResultWL_httpResult.getHttpResult().getError());
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });


        // Registration opens RegisterFragment on top of this one; no result comes back to the
        // login screen.
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new RegisterFragment());
            }
        });


        // QQ login authorizes through the SDK, splits the result and sends its third part to the
        // server binding check; the request is wrapped in try so a failure there stops the flow
        // without leaving onSucceed.
        ll_login_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String platform = "qq";
                AuthorizeSDK.authorize(getActivity(), platform, new OnSucceed<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Log.e("AuthLogin", "authorize succeeded");
                        // split takes a regular expression, so the pipe is escaped; e.g. "a|b|c"
                        // gives [a, b, c] and mTokens[2] is "c", while a result with fewer than
                        // three parts throws at the index.
                        final String[] mTokens = result.split("\\|");

                        try {
                            //获取绑定结果
                            MessageBox.showLoadingTip();
                            // The binding code picks the next step: "2" opens the binding page on
                            // the UI thread, "0" or "5" goes to getUserInfo, and any other code
                            // with a successful HTTP result does nothing more.
                            iReadBookApplication.getInstance().getItemManager().getUserDataManager().getBindingState_For_QQ(mTokens[2], new Consumer<WL_HttpResult<String>>() {
                                @Override
                                public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                    if (getActivity() == null) return;
                                    if (stringWL_httpResult.getHttpResult().getSuccess()) {
                                        // Calling equals on the literal keeps a null code from
                                        // throwing NullPointerException; it simply matches no
                                        // branch.
                                        if ("2".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //跳转到绑定页面
                                                    gotoBind();
                                                }
                                            });
                                        } else if ("0".equals(stringWL_httpResult.getCommonResult().getCode()) || "5".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                            //已经绑定，直接获取用户信息

                                            getUserInfo();

                                        }
                                    } else {
                                        // An HTTP failure is shown as a short Toast on the host
                                        // activity, unlike the phone path, which uses MessageBox.
                                        Toast.makeText(getActivity(), stringWL_httpResult.getHttpResult().getError(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (Exception ex) {

                        }
                    }
                });
            }
        });


        // Weixin login follows the QQ flow but sends the second part of the result, mTokens[1],
        // and treats only code "0" as already bound; there is no try around the token access.
        ll_login_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String platform = "weixin";
                AuthorizeSDK.authorize(getActivity(), platform, new OnSucceed<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Log.e("AuthLogin", "authorize succeeded");

                        // e.g. "a|b" gives mTokens[1] = "b"; a result without a pipe throws here
                        // inside onSucceed.
                        final String[] mTokens = result.split("\\|");

                        Toast.makeText(getActivity(), "登陆成功 - " + result, Toast.LENGTH_SHORT).show();


                        MessageBox.showLoadingTip();
                        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getBindingState_For_Weixin(mTokens[1], new Consumer<WL_HttpResult<String>>() {
                            @Override
                            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                if (getActivity() == null) return;
                                if (stringWL_httpResult.getHttpResult().getSuccess()) {
                                    if ("2".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                        //跳转到绑定页面
                                        gotoBind();
                                    } else if ("0".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                        //已经绑定，直接获取用户信息

                                        getUserInfo();

                                    }
                                } else {
                                    Toast.makeText(getActivity(), stringWL_httpResult.getHttpResult().getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
            }
        });

        // Weibo login sends two parts, mTokens[1] and mTokens[2], to the binding check, so the
        // result needs at least three parts; code "2" opens binding and only "0" counts as bound.
        ll_login_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String platform = "weibo";
                AuthorizeSDK.authorize(getActivity(), platform, new OnSucceed<String>() {
                    @Override
                    public void onSucceed(String result) {
                        Log.e("AuthLogin", "authorize succeeded");
                        final String[] mTokens = result.split("\\|");
                        Toast.makeText(getActivity(), "登陆成功 - " + result, Toast.LENGTH_SHORT).show();


                        MessageBox.showLoadingTip();
                        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getBindingState_For_Weibo(mTokens[1], mTokens[2], new Consumer<WL_HttpResult<String>>() {
                            @Override
                            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                if (getActivity() == null) return;
                                if (stringWL_httpResult.getHttpResult().getSuccess()) {
                                    if ("2".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                        //跳转到绑定页面
                                        gotoBind();
                                    } else if ("0".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                        //已经绑定，直接获取用户信息

                                        getUserInfo();

                                    }
                                } else {
                                    Toast.makeText(getActivity(), stringWL_httpResult.getHttpResult().getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
            }
        });
    }


    /**
     * Registers app credentials for the three platforms and turns on payments, then gives the
     * share, payment and authorize SDKs each a named DefaultCallback, so every stage of their work
     * is logged and toasted.
     */
    private void initData() {
        // 设置第三方应用的ID和密钥，以便SDK能正常工作，在SDK初始化时使用
        PlatformConfig.useQQ("YOUR_QQ_APP_ID");
        PlatformConfig.useWeixin("YOUR_WEIXIN_APP_ID");
        // Weibo needs both an app key and a redirect callback address, unlike QQ and Weixin, which
        // take one id.
        PlatformConfig.useWeibo("YOUR_WEIBO_APP_KEY", "http://www.readerapp.example/AppApi/PassportApi/SinaCallBack");
        PlatformConfig.usePayments();// 启用支付

        // These are static SDK entry points, so they are set again each time this fragment builds
        // its view.
        ShareSDK.setDefaultCallback(new DefaultCallback("share"));
        PaymentSDK.setDefaultCallback(new DefaultCallback("payment"));
        AuthorizeSDK.setDefaultCallback(new DefaultCallback("auth"));

        // TextUtils.isEmpty is true for both null and "", so a null message passed to the setter
        // also shows no toast.
        if (!TextUtils.isEmpty(relogon_Infomation)) {
            ToastUtil.showShortToast(getActivity(), relogon_Infomation);
        }


    }


    /**
     * Static, so it holds no reference to the fragment; the activity for each toast is passed in
     * by the SDK with every call.
     */
    public static class DefaultCallback implements OnCallback {
        /**
         * Prefix for every log and toast; e.g. name "auth" gives "auth started" and "auth
         * completed".
         */
        final String name;

        public DefaultCallback(String name) {
            this.name = name;
        }

        @Override
        public void onStarted(Activity activity) {
            Log.e("ezy", name + " started");
            Toast.makeText(activity, name + " started", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCompleted(Activity activity) {
            Log.e("ezy", name + " completed");
            Toast.makeText(activity, name + " completed", Toast.LENGTH_LONG).show();
        }

        /**
         * The data argument is ignored; only the stage name is reported.
         */
        @Override
        public void onSucceed(Activity activity, Object data) {
            Log.e("ezy", name + " succeed");
            Toast.makeText(activity, name + " succeed", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailed(Activity activity, int code, String error) {
            // Failure appends the code in brackets and the error text, e.g. code 3 and "x" give
            // "auth failed [3]x", and it uses a short toast where the other stages use long ones.
            Log.e("ezy", name + " failed [" + code + "]" + error);
            Toast.makeText(activity, name + " failed [" + code + "]" + error, Toast.LENGTH_SHORT).show();
        }
    }
}
