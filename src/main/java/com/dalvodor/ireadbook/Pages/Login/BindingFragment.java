/*
 * Phone-number binding screen that inflates fragment_register, sets a Type4 top bar titled for
 * binding, and wires two buttons. The code button sends the entered mobile through the user data
 * manager and, once a LoginResult arrives, starts a 60-second countdown on that button. The bind
 * button validates the fields in order, shows a loading tip, sends the mobile, SMS code and first
 * password, and passes the HTTP result to finish. initData builds the highlighted agreement texts
 * and makes the protocol line open ProtocalWebViewFragment.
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
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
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

public class BindingFragment extends BaseFragment {


    /**
     * Filled by BindingFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tv_introdution)
    TextView tv_introdution;
    @BindView(R.id.et_mobile)
    MClearEditText et_mobile;
    @BindView(R.id.btn_getCode)
    QMUIRoundButton btn_getCode;
    @BindView(R.id.et_messagecode)
    MClearEditText et_messagecode;
    @BindView(R.id.et_password_1)
    MClearEditText et_password_1;
    @BindView(R.id.et_password_2)
    MClearEditText et_password_2;
    @BindView(R.id.btn_register)
    QMUIRoundButton btn_register;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_register,null);
        // Binding must happen before initTopbar and init, since both read the annotated fields.
        ButterKnife.bind(this,mRoot);
        initTopbar();
        init();
        return mRoot;
    }

    private void initTopbar(){
        // Any exception here, including a failed cast, is swallowed so the screen still opens with
        // whatever top bar was set.
        try{
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("绑定手机号");
            // The cast expects setTopBarStyle(Type4) to have left a Type4 manager in mCurrent_Bar.
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        }catch (Exception e){}
    }

    private void init(){

        initData();
        initEvents();
    }

    private void initEvents(){
        // 获取验证码
        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; any non-empty text is sent as the mobile number.
                if(et_mobile.getText().length() == 0){
                    MessageBox.showWaringTip("请输入手机号");
                    return;
                }

                iReadBookApplication.getInstance().getItemManager().getUserDataManager().SendMessageCode(new LoginInputElement()
                                .setMobile(et_mobile.getText().toString())
                        , new Consumer<LoginResult>() {
                            @Override
                            public void accept(LoginResult s) throws Exception {
                                // 60*1000 ms in total with 1000 ms ticks gives 60 one-second steps
                                // on btn_getCode; the timer is created only when the consumer
                                // receives a result.
                                CommonCountDownTimer timer = new CommonCountDownTimer(60*1000, 1000,btn_getCode);
                                timer.start();
                            }
                        });
            }
        });

        // 绑定手机号
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, so each tap shows at
                // most one warning.
                if(et_mobile.getText().length() == 0){
                    MessageBox.showWaringTip("请输入手机号");
                    return;
                }
                if(et_messagecode.getText().length() == 0){
                    MessageBox.showWaringTip("请输入短信验证码");
                    return;
                }
                // Both passwords must be non-empty and equal; only et_password_1 is sent.
                if(et_password_1.getText().length() == 0){
                    MessageBox.showWaringTip("请输入密码");
                    return;
                }
                if(et_password_2.getText().length() == 0){
                    MessageBox.showWaringTip("请输入确认密码");
                    return;
                }
                if(!et_password_1.getText().toString().equals(et_password_2.getText().toString())){
                    MessageBox.showWaringTip("您两次输入的密码不一致，请再次确认");
                    return;
                }
                // The agreement checkbox is the last gate before any request is sent.
                if(!cb_agree.isChecked()){
                    MessageBox.showWaringTip("请先同意用户使用协议，然后注册");
                    return;
                }
                // The loading tip appears just before the request; this listener does not close
                // it.
                MessageBox.showLoadingTip();
                iReadBookApplication.getInstance().getItemManager().getUserDataManager().bindUserInfo_By_MobileNum(new LoginInputElement()
                                .setMobile(et_mobile.getText().toString())
                                .setMessageCode(et_messagecode.getText().toString())
                                .setPassword(et_password_1.getText().toString())
                        , new Consumer<WL_HttpResult<String>>() {
                            @Override
                            public void accept(WL_HttpResult<String> s) throws Exception {
                                // The whole WL_HttpResult is handed to finish, inherited from
                                // BaseFragment.
                                finish(s);
                            }
                        });
            }
        });

    }

    /**
     * Span offsets come from string lengths: "同意" is 2 chars and " 用户使用协议" is 7, so the colored
     * span covers [2, 9), the whole second part including its leading space.
     */
    private void initData(){
        String part1 = "同意";
        String part2 = " 用户使用协议";
        String mContent = part1 + part2;

        SpannableString sb = new SpannableString(mContent);

        /* 文本点击事件 */
        sb.setSpan(
                new QMUITouchableSpan(Color.parseColor("#ff5757"), Color.BLACK, 0, Color.GRAY) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, part1.length(), (mContent).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(sb);
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new ProtocalWebViewFragment());
            }
        });


        // The four parts here have lengths 4, 5, 2 and 5, so the spans cover [4, 9) for " 免责声明"
        // and [11, 16) for " 会员条款", leaving "我已同意" and " 和" uncolored.
        part1 = "我已同意";
        part2 = " 免责声明";
        String part3 = " 和";
        String part4 = " 会员条款";
        mContent = part1 + part2 + part3 + part4;

        sb = new SpannableString(mContent);

        /* 文本点击事件 */
        sb.setSpan(
                new QMUITouchableSpan(Color.parseColor("#ff5757"), Color.BLACK, 0, Color.GRAY) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, part1.length(), (part1 + part2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sb.setSpan(
                new QMUITouchableSpan(Color.parseColor("#ff5757"), Color.BLACK, 0, Color.GRAY) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, (part1 + part2 + part3).length(), (part1 + part2  + part3 + part4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        tv_introdution.setText(sb);


    }




}
