/*
 * Shows the bank-card screen. It inflates fragment_bind_bankcard, binds the confirm button and
 * gives the top bar a title with no right image or text. Tapping confirm closes the screen.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

public class BindBankCardFragment extends BaseFragment {
    @BindView(R.id.btn_confirm)
    QMUIRoundButton btn_confirm;

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bind_bankcard,null);
        ButterKnife.bind(this, mRoot);
        // Unlike the other screens, init runs before initTopbar here. It only attaches the confirm
        // button's listener.
        init();
        initTopbar();
        return mRoot;
    }
    private void init() {
        initData();
        initEvents();
    }
    private void initTopbar() {
        // Bar setup failures, including a failed cast to the Type4 manager, are swallowed so the
        // root is still returned.
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("银行卡");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        }catch (Exception e){

        }
    }
    private void initEvents() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only calls finish with an empty string. Nothing is read from the screen
                // before it closes.
                finish("");
            }
        });
    }
    private void initData() {

    }
}
