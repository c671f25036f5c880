/*
 * Shows the signed-in user's profile card and routes each edit to its own page. onCreateView binds
 * the views, takes the user card from UserDataManager and fills the rows through loadData, so the
 * views must be bound before any row is filled. The sex, signature, phone and email editors
 * receive mRefreshConsumer, which re-reads the card from the manager and fills the rows again. The
 * head row starts the system image picker, and onActivityResult uploads the picked file. After a
 * successful upload it fetches the card again before redrawing the rows.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

/**
 * The user's profile: head picture, sex, signature, address, phone and email. Each row opens its
 * editor; the head row picks a picture and uploads it.
 */
public class MyInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_signature)
    LinearLayout ll_signature;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.qm_iv_head)
    QMUIRadiusImageView qm_iv_head;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_mail_status)
    TextView tv_mail_status;
    @BindView(R.id.tv_phone_status)
    TextView tv_phone_status;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_signature)
    TextView tv_signature;

    /**
     * onActivityResult matches this code to tell the picker's answer apart from other results.
     */
    private static final int REQUEST_HEAD_PIC = 1;

    private UserDataManager mUserDataManager;
    /**
     * The card shown in the rows; it is replaced by a fresh read from the manager after each edit,
     * not changed in place.
     */
    private UserCard mUserCard;

    /**
     * The editors call this once they have saved the shared card (EmailAndPhoneFragment also on
     * finishing, with null), and the rows show that card again.
     */
    private Consumer<UserCard> mRefreshConsumer = new Consumer<UserCard>() {
        @Override
        public void accept(UserCard userCard) throws Exception {
            // The argument is ignored and the card is read from the manager again, so the null
            // that EmailAndPhoneFragment may pass does no harm.
            mUserCard = mUserDataManager.getSelfUserCard();
            loadData();
        }
    };

    @Override
    protected View onCreateView() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_info, null);
        // Binding must happen before initListener and loadData, which use the bound fields.
        ButterKnife.bind(this, layout);
        mUserDataManager = iReadBookApplication.getInstance().getItemManager().getUserDataManager();
        mUserCard = mUserDataManager.getSelfUserCard();
        initTopBar();
        initListener();
        loadData();
        return layout;
    }

    private void initTopBar() {
        setTopBarStyle(TitleBarType.Type2);
        mCurrent_Bar.setTopBarTitle("个人资料");
    }

    private void initListener() {
        ll_head.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_signature.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_email.setOnClickListener(this);
    }

    private void loadData() {
        setupHeadPic(qm_iv_head);
        // A gender outside "1", "0" and "-1" leaves the sex row blank.
        tv_sex.setText(getSexText(mUserCard.getGender()));
        tv_signature.setText(mUserCard.getInfo());
        // A null or empty number shows a blank value with the status "未绑定"; any other value shows
        // itself with "已绑定".
        showBindState(tv_phone, tv_phone_status, mUserCard.mobile);
        showBindState(tv_mail, tv_mail_status, mUserCard.email);
    }

    /**
     * Gender codes "1", "0" and "-1" are shown as the words MySexFragment offers.
     */
    private String getSexText(String gender) {
        if ("1".equals(gender)) {
            return MySexFragment.MAN;
        } else if ("0".equals(gender)) {
            return MySexFragment.WOMEN;
        } else if ("-1".equals(gender)) {
            return MySexFragment.ALL;
        }
        // Any other code, null included, reaches here, because equals is called on the literal.
        return "";
    }

    private void showBindState(TextView tv_value, TextView tv_status, String value) {
        if (TextUtils.isEmpty(value)) {
            tv_value.setText("");
            tv_status.setText("未绑定");
        } else {
            tv_value.setText(value);
            tv_status.setText("已绑定");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                // The picked image's URI comes back to onActivityResult under REQUEST_HEAD_PIC.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_HEAD_PIC);
                break;
            case R.id.ll_sex:
                MySexFragment mySexFragment = new MySexFragment();
                Bundle mSexArguments = new Bundle();
                String sex = getSexText(mUserCard.getGender());
                // Without a known sex the page starts on its own default.
                if (!TextUtils.isEmpty(sex)) {
                    // The page receives the display word, such as MySexFragment.MAN, not the
                    // gender code.
                    mSexArguments.putString(MySexFragment.SEX, sex);
                }
                mySexFragment.setArguments(mSexArguments);
                mySexFragment.setmConsumer(mRefreshConsumer);
                startFragment(mySexFragment);
                break;
            case R.id.ll_signature:
                MySignatureFragment mySignatureFragment = new MySignatureFragment();
                mySignatureFragment.setmConsumer(mRefreshConsumer);
                startFragment(mySignatureFragment);
                break;
            case R.id.ll_address:
                // MyAddressFragment gets no refresh consumer; this page shows no address, so
                // nothing here needs redrawing.
                startFragment(new MyAddressFragment());
                break;
            case R.id.ll_phone:
                startFragment(createEmailAndPhoneFragment(EmailAndPhoneFragment.TYPE_PHONE));
                break;
            case R.id.ll_email:
                startFragment(createEmailAndPhoneFragment(EmailAndPhoneFragment.TYPE_EMAIL));
                break;
        }
    }

    private EmailAndPhoneFragment createEmailAndPhoneFragment(int pageType) {
        EmailAndPhoneFragment emailAndPhoneFragment = new EmailAndPhoneFragment();
        Bundle mArguments = new Bundle();
        // The page type tells EmailAndPhoneFragment whether to edit the phone or the email.
        mArguments.putInt(EmailAndPhoneFragment.EMAIL_PHONE_TYPE, pageType);
        emailAndPhoneFragment.setArguments(mArguments);
        // The same consumer as the other editors, so a save redraws the phone and email rows here.
        emailAndPhoneFragment.setConsumer(mRefreshConsumer);
        return emailAndPhoneFragment;
    }

    /**
     * The picked picture is uploaded as the new head; after a successful upload the card is read
     * again from the server, so the new head shows here and everywhere else.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and an answer without a URI all end here without
        // any upload.
        if (requestCode != REQUEST_HEAD_PIC || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String mPath = null;
        // The URI is resolved to a file path through the MediaStore DATA column, because the
        // upload takes a path.
        Cursor mCursor = getActivity().getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (mCursor != null) {
            // An empty cursor leaves the path null, which the check below treats as unreadable.
            if (mCursor.moveToFirst()) {
                mPath = mCursor.getString(0);
            }
            mCursor.close();
        }
        // A null or empty path only shows "无法读取图片"; nothing is uploaded.
        if (TextUtils.isEmpty(mPath)) {
            MessageBox.showFailedTip("无法读取图片");
            return;
        }
        MessageBox.showLoadingTip();
        mUserDataManager.uploadHeadPicFile(mPath, new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                showHttpResultUiTips(wl_httpResult);
                // On a failed upload the tip above is all that happens; the card and the rows stay
                // as they were.
                if (wl_httpResult.getIsSuccess()) {
                    mUserDataManager.getSelfUserCardForThird(new Consumer<WL_HttpResult<UserCard>>() {
                        @Override
                        public void accept(WL_HttpResult<UserCard> userCardWL_httpResult) throws Exception {
                            // The fetched answer itself is not used; the card is read from the
                            // manager, as in mRefreshConsumer.
                            mUserCard = mUserDataManager.getSelfUserCard();
                            loadData();
                        }
                    });
                }
            }
        });
    }
}
