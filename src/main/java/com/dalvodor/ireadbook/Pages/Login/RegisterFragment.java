/*
 * Registration screen: the user enters a mobile number, requests an SMS code, types the code and a
 * password twice, ticks the agreement box and submits. onCreateView binds the views, styles the
 * top bar, builds the two colored agreement texts and wires the two buttons. Both buttons check
 * their inputs locally and, only when those checks pass, call the user data manager reached
 * through the application instance. Its success consumers either start a 60-second countdown on
 * the code button or close this fragment.
 */
package com.dalvodor.ireadbook.Pages.Login;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.maning.library.MClearEditText;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginInputElement;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginResult;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonCountDownTimer;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class RegisterFragment extends BaseFragment {

    /**
     * Receives the styled disclaimer and member-terms text built in initData.
     */
    @BindView(R.id.tv_introdution)
    TextView tv_introdution;
    /**
     * Read by both buttons at click time; its text is sent as typed, with no trimming or format
     * check.
     */
    @BindView(R.id.et_mobile)
    MClearEditText et_mobile;
    @BindView(R.id.btn_getCode)
    QMUIRoundButton btn_getCode;
    @BindView(R.id.et_messagecode)
    MClearEditText et_messagecode;
    /**
     * Registration needs both password fields non-empty and equal, and only the first one's text
     * is sent.
     */
    @BindView(R.id.et_password_1)
    MClearEditText et_password_1;
    @BindView(R.id.et_password_2)
    MClearEditText et_password_2;
    @BindView(R.id.btn_register)
    QMUIRoundButton btn_register;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    /**
     * Only the register button looks at this box; requesting a code works whether or not it is
     * ticked.
     */
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    
    /**
     * Inflating with a null parent means the root element's layout_ attributes are not turned into
     * layout params here.
     */
    @Override
    protected View onCreateView() {
        //加载xml布局为view
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_register, null);
        // Binding has to come before initTopbar and init, since init reads and wires the bound
        // views and would hit null fields otherwise.
        ButterKnife.bind(this, mRoot);
        initTopbar();
        init();
        return mRoot;
    }

    private void initTopbar() {
        // Any exception while styling the bar, including a ClassCastException if mCurrent_Bar is
        // not the Type4 manager, is caught and dropped, so the view is still returned, just
        // without these bar settings.
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("注册");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception mE) {
        }
    }

    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, so a number of any length or form goes to the
                // server.
                if (et_mobile.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入手机号");
                    return;
                }
                // The countdown is started only from the success consumer, so if no LoginResult
                // reaches it, the button gets no timer.
                iReadBookApplication.getInstance()
                        .getItemManager()
                        .getUserDataManager()
                        .SendMessageCode(new LoginInputElement().setMobile(et_mobile.getText().toString()),
                                         new Consumer<LoginResult>() {
                                             @Override
                                             public void accept(LoginResult s) throws
                                                                               Exception {
                                                 // 60 * 1000 = 60000 ms in total with a 1000 ms
                                                 // interval, which is 60 one-second ticks; the button
                                                 // is passed to the timer, and every successful
                                                 // request creates a new timer.
                                                 CommonCountDownTimer timer = new CommonCountDownTimer(
                                                     60 * 1000,
                                                     1000,
                                                     btn_getCode);
                                                 timer.start();
                                             }
                                         });
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first failure with a warning:
                // mobile, SMS code, password, confirmation, match, agreement. Example: an empty
                // code with every other field filled shows only the SMS-code tip.
                if (et_mobile.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入手机号");
                    return;
                }

                if (et_messagecode.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入短信验证码");
                    return;
                }

                if (et_password_1.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入密码");
                    return;
                }

                if (et_password_2.getText().length() == 0) {
                    MessageBox.showWaringTip("请输入确认密码");
                    return;
                }

                // Exact string comparison with no trimming or case folding, so "abc1" and "abc1 "
                // count as different and are rejected.
                if (!et_password_1.getText().toString().equals(et_password_2.getText().toString())) {
                    MessageBox.showWaringTip("您两次输入的密码不一致，请再次确认");
                    return;
                }

                if (!cb_agree.isChecked()) {
                    MessageBox.showWaringTip("请先同意用户使用协议，然后注册");
                    return;
                }
                // The loading tip appears only once every local check has passed, just before the
                // network call.
                MessageBox.showLoadingTip();
                // Sends the mobile number, the SMS code and the first password; the confirmation
                // field serves only the equality check above.
                iReadBookApplication.getInstance()
                        .getItemManager()
                        .getUserDataManager()
                        .Register_From_Mobile_Num(new LoginInputElement().setMobile(et_mobile.getText()
                                                                                        .toString())
                                                      .setMessageCode(et_messagecode.getText().toString())
                                                      .setPassword(et_password_1.getText().toString()),
                                                  new Consumer<LoginResult>() {
                                                      @Override
                                                      public void accept(LoginResult s)
                                                          throws
                                                          Exception {
                                                          // On a successful result the fragment closes itself,
                                                          // passing an empty string.
                                                          finish("");
                                                      }
                                                  });
            }
        });

    }

    /**
     * Each colored range is computed from the lengths of the string pieces, so editing a piece
     * moves its span with it.
     */
    private void initData() {
        //用户使用协议
        String tempconst_protocol_content_1 = "同意";
        String tempconst_protocol_content_2 = " 用户使用协议";
        // With these pieces the text is 9 characters long: "同意" is 2 and " 用户使用协议" is 7, counting
        // its leading space.
        String temp_content = tempconst_protocol_content_1 + tempconst_protocol_content_2;
        SpannableString tempSpan_protocol = new SpannableString(temp_content);
        // 正常时的文字颜色
        int normalTextColor = Color.parseColor("#ff5757");
        // 按下时的文字颜色
        int pressedTextColor = Color.BLACK;
        // 正常时的背景色
        int normalBgColor = Color.TRANSPARENT;
        // 按下时的背景色
        int pressedBgColor = Color.GRAY;
        QMUITouchableSpan span = new QMUITouchableSpan(normalTextColor,
                                                       pressedTextColor,
                                                       normalBgColor,
                                                       pressedBgColor) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // The span covers [2, 9): the leading space and the agreement label, but not "同意".
        tempSpan_protocol.setSpan(span,
                                  (tempconst_protocol_content_1).length(),
                                  (tempconst_protocol_content_1 + tempconst_protocol_content_2).length(),
                                  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(tempSpan_protocol);
        // The listener sits on the whole TextView, so a tap anywhere on it, not only on the
        // colored part, opens ProtocalWebViewFragment.
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new ProtocalWebViewFragment());
            }
        });

        //免责声明和会员条款
        String temp_protocol_content_1 = "我已同意";
        String temp_protocol_content_2 = " 免责声明";
        String temp_protocol_content_3 = " 和";
        String temp_protocol_content_4 = " 会员条款";
        // The piece lengths are 4, 5, 2 and 5, which gives a 16-character string.
        String intro_content = temp_protocol_content_1
                               + temp_protocol_content_2
                               + temp_protocol_content_3
                               + temp_protocol_content_4;
        SpannableString tempSpan_Intro = new SpannableString(intro_content);
        // 正常时的文字颜色
        int normalTextColor_1 = Color.parseColor("#ff5757");
        // 按下时的文字颜色
        int pressedTextColor_1 = Color.BLACK;
        // 正常时的背景色
        int normalBgColor_1 = Color.TRANSPARENT;
        // 按下时的背景色
        int pressedBgColor_1 = Color.GRAY;
        QMUITouchableSpan span_1 = new QMUITouchableSpan(normalTextColor_1,
                                                         pressedTextColor_1,
                                                         normalBgColor_1,
                                                         pressedBgColor_1) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // The first span covers [4, 9): the leading space plus the disclaimer label.
        tempSpan_Intro.setSpan(span_1,
                               (temp_protocol_content_1).length(),
                               (temp_protocol_content_1 + temp_protocol_content_2).length(),
                               Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 正常时的文字颜色
        int normalTextColor_2 = Color.parseColor("#ff5757");
        // 按下时的文字颜色
        int pressedTextColor_2 = Color.BLACK;
        // 正常时的背景色
        int normalBgColor_2 = Color.TRANSPARENT;
        // 按下时的背景色
        int pressedBgColor_2 = Color.GRAY;
        QMUITouchableSpan span_2 = new QMUITouchableSpan(normalTextColor_2,
                                                         pressedTextColor_2,
                                                         normalBgColor_2,
                                                         pressedBgColor_2) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
        // The second span starts after the first three pieces (4 + 5 + 2 = 11) and ends at 16, so
        // " 和" at [9, 11) keeps the default color.
        tempSpan_Intro.setSpan(span_2,
                               (temp_protocol_content_1
                                + temp_protocol_content_2
                                + temp_protocol_content_3).length(),
                               (temp_protocol_content_1
                                + temp_protocol_content_2
                                + temp_protocol_content_3
                                + temp_protocol_content_4).length(),
                               Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Only the text is set on tv_introdution; unlike tv_protocol, it gets no click listener
        // here.
        tv_introdution.setText(tempSpan_Intro);

    }
}
