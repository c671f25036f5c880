/*
 * Lets the user attach an email address or a phone number through a form verified by a code. The
 * EMAIL_PHONE_TYPE argument sets the page kind, which decides the labels, the input type and the
 * type sent with each request. The code button sends the first field to UserDataManager and starts
 * a 60-second countdown on itself. Typing in the code field turns the submit button on or greys it
 * out. Submit sends the code, the page type and the address or number. On an accepted reply, the
 * page updates the shared UserCard, saves it through Common_Dao, passes it to the consumer if one
 * is set, and closes.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.ClearableEditText;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonCountDownTimer;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type2;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

/**
 * 添加邮箱或者电话的fragment
 * 页面布局基本一致
 */
public class EmailAndPhoneFragment extends BaseFragment  {

    /*用来设置邮箱或者电话*/
    public static final int TYPE_EMAIL = 1;
    /**
     * The same int is passed as the request type to both getEmailorPhoneCode and bindEmailorPhone.
     */
    public static final int TYPE_PHONE = 2;
    public static final String EMAIL_PHONE_TYPE = "pageType";
    /**
     * onCreateView overwrites this from the arguments, so the initial 1 lasts only until then.
     */
    private int mPageType = 1;

    /*输入框*/
    @BindView(R.id.edit_1)
    public ClearableEditText editText_1;

    @BindView(R.id.edit_2)
    public ClearableEditText editText_2;

    /*获取验证码按钮*/
    @BindView(R.id.btn_getCode)
    public QMUIRoundButton btn_getCode;

    /**
     * After a successful bind, this DAO saves the edited card to the local database.
     */
    private Common_Dao<UserCard> common_dao = new Common_Dao<>();
    /*提交按钮*/
    @BindView(R.id.submit)
    QMUIRoundButton btn_submit;

    /*文本显示lable*/
    @BindView(R.id.tv_1)
    public TextView tv_1;

    @BindView(R.id.tv_2)
    public TextView tv_2;

    private UserDataManager mUserDataManager;
    private iReadTopTitleBarManagerManager_For_Type2 topbar2;
    /**
     * Fetched once in onCreateView and edited in place when a bind succeeds.
     */
    private UserCard mUserCard;


    @Override
    protected View onCreateView() {

        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_email_and_phone, null);
        ButterKnife.bind(this, linearLayout);
        mUserDataManager = iReadBookApplication.getInstance().getItemManager().getUserDataManager();
        mUserCard = mUserDataManager.getSelfUserCard();

        // getArguments() must not be null here. Bundle.getInt returns 0 for a missing key, which
        // matches neither type, so the title, label, hint and input type keep their layout
        // defaults.
        mPageType =getArguments().getInt(EMAIL_PHONE_TYPE);
        initTopBar();
        initListener();
        return linearLayout;

    }

    private void initTopBar() {

        topbar2 = (iReadTopTitleBarManagerManager_For_Type2) setTopBarStyle(TitleBarType.Type2);
        if (mPageType == TYPE_EMAIL) {
            mCurrent_Bar.setTopBarTitle("邮箱");
            tv_1.setText("邮箱");
            editText_1.setHint("请输入邮箱");
            editText_1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (mPageType == TYPE_PHONE) {
            mCurrent_Bar.setTopBarTitle("手机");
            tv_1.setText("手机号");
            editText_1.setHint("请输入手机号");
            editText_1.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    private void initListener() {


        btn_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the first field is empty, the page shows a warning for its type and sends
                // nothing.
                if (TextUtils.isEmpty(editText_1.getText().toString())) {

                    if (mPageType == TYPE_EMAIL) {

                        MessageBox.showWaringTip("请输入邮箱");

                    } else if (mPageType == TYPE_PHONE) {

                        MessageBox.showWaringTip("请输入手机号");

                    }
                    return;
                }

                // Only the page type and the typed address or number are sent here. The code is
                // checked later, on submit.
                mUserDataManager.getEmailorPhoneCode(mPageType, editText_1.getText().toString(), new Consumer<WL_HttpResult<String>>() {
                    @Override
                    public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                        showHttpResultUiTips(wl_httpResult);
                        // 60000 ms at 1000 ms steps gives 60 ticks on btn_getCode. The timer
                        // starts on every reply, right after the result tip is shown.
                        CommonCountDownTimer countDownTimer = new CommonCountDownTimer(60000, 1000, btn_getCode);
                        countDownTimer.start();

                    }
                });

            }
        });

        editText_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Submit is enabled only when both fields are non-empty. Only edits to the code
                // field run this check, so the button reflects the first field as it was at the
                // last change to the code field.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(editText_1.getText().toString())) {

                    btn_submit.setEnabled(true);
                    QMUIRoundButtonDrawable  bg = (QMUIRoundButtonDrawable)btn_submit.getBackground();
                    // The background colour follows the enabled state: cff5757 when enabled and
                    // ccacaca when disabled, each time with 5 dp corners.
                    bg.setBgData(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.cff5757)));
                    bg.setCornerRadius(QMUIDisplayHelper.dpToPx(5));
                } else {

                    btn_submit.setEnabled(false);
                    QMUIRoundButtonDrawable  bg = (QMUIRoundButtonDrawable)btn_submit.getBackground();
                    bg.setBgData(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.ccacaca)));
                    bg.setCornerRadius(QMUIDisplayHelper.dpToPx(5));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Arguments go in this order: the code from the second field, the page type, then
                // the address or number from the first field.
                mUserDataManager.bindEmailorPhone(editText_2.getText().toString(), mPageType, editText_1.getText().toString(), new Consumer<WL_HttpResult<String>>() {
                    @Override
                    public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {

                        // A rejected bind (for example a wrong code) keeps the card as it was and
                        // the page open.
                        if (!wl_httpResult.getIsSuccess() || !"1".equals(wl_httpResult.getCommonResult().getCode())) {
                            // getTips2Ui provides the message shown in the failure tip.
                            MessageBox.showFailedTip(wl_httpResult.getTips2Ui());
                            return;
                        }
                        // The card is updated from the current text, not from what was sent.
                        if (mPageType == TYPE_EMAIL) {
                            mUserCard.setEmail(editText_1.getText().toString());
                        } else if (mPageType == TYPE_PHONE) {
                            mUserCard.setMobile(editText_1.getText().toString());
                        }
                        // The card is saved locally before the caller is notified and before the
                        // page closes.
                        common_dao.replace(mUserCard);
                        showHttpResultUiTips(wl_httpResult);
                        if(consumer !=null){

                            // If a consumer is set, it receives the same edited card object.
                            consumer.accept(mUserCard);
                        }

                        // The page closes only on this accepted path. A rejected reply returns
                        // earlier and leaves the form open.
                        finish(null);

                    }
                });
            }
        });


    }

}
