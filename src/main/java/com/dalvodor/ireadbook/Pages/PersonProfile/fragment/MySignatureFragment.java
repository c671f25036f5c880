/*
 * Edits the user's personal signature. The text box starts with the signature stored on the user's
 * own card. Tapping the top bar's right action puts non-empty input on the card, sends
 * updateMySigature and closes the page. When the reply comes and a consumer has been set, the card
 * is saved to the local table, handed to that consumer, and the result tip is shown.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type3;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class MySignatureFragment extends BaseFragment {

    @BindView(R.id.edittext)
    EditText edittext;

    private UserDataManager mUserDataManager;
    private UserCard        mUserCard;
    private Common_Dao<UserCard> common_dao =new Common_Dao<>();

    /**
     * Null unless setmConsumer is called; while it is null the reply updates nothing locally.
     */
    private Consumer<UserCard> mConsumer;

    private iReadTopTitleBarManagerManager_For_Type3 topbar3;

    public void setmConsumer(Consumer<UserCard> mConsumer) {
        this.mConsumer = mConsumer;
    }

    @Override
    protected View onCreateView() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_signature, null);
        ButterKnife.bind(this, linearLayout);
        mUserDataManager = iReadBookApplication.getInstance().getItemManager().getUserDataManager();
        mUserCard = mUserDataManager.getSelfUserCard();
        // initTopBar assigns topbar3 and initListener reads it, so these calls must keep their
        // order.
        initTopBar();
        initListener();
        loadData();
        return linearLayout;
    }

    private void loadData() {
        // A null or empty signature leaves the box with its layout default.
        if (!TextUtils.isEmpty(mUserCard.getInfo())) {
            edittext.setText(mUserCard.getInfo());
        }
    }

    private void initTopBar() {
        topbar3 = (iReadTopTitleBarManagerManager_For_Type3) setTopBarStyle(TitleBarType.Type3);
        topbar3.setTopBarTitle("个人签名");
    }

    private void initListener() {
        topbar3.setRightCalBack(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                String input = edittext.getText().toString();
                // Empty input sends nothing and keeps the old signature, but the page still closes
                // below.
                if (! TextUtils.isEmpty(input)) {
                    mUserCard.setInfo(input);
                    // The new text reaches this request only through mUserCard, which was set just
                    // above.
                    mUserDataManager.updateMySigature(new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                            if (mConsumer != null) {
                                common_dao.replace(mUserCard);
                                mConsumer.accept(mUserCard);
                                showHttpResultUiTips(wl_httpResult);
                            }
                        }
                    });
                }
                finish(null);
            }
        });

    }

    @Override
    protected boolean canDragBack() {
        return false;
    }
}
