/*
 * Builds the withdrawal screen. It inflates the layout and binds the balance text, card text,
 * amount input and confirm button. It then styles the shared top bar with a title and a grey
 * right-side text button that pops up a tips dialog. Binding happens before the bar is set up, and
 * the bar setup cannot stop the root view from being returned.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.ClearableEditText;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class AccountPresentationFragment extends BaseFragment {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.edt_money)
    ClearableEditText edt_money;
    @BindView(R.id.btn_ok)
    QMUIRoundButton btn_ok;

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_account_presentation,null);
        // The fields are bound to the freshly inflated root first, so that code which runs after
        // onCreateView sees non-null views.
        ButterKnife.bind(this, mRoot);
        initTopbar();
        return mRoot;
    }

    private void initTopbar() {
        // Any exception during bar setup is swallowed, including a failed cast to the Type4
        // manager below. The screen then shows whatever bar state was reached, and onCreateView
        // still returns the root.
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("账户提现");
            // The cast depends on the Type4 style chosen two lines up. If mCurrent_Bar is some
            // other manager, the cast throws and the catch skips the rest of the bar setup.
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("提现规则");
            mBarManager.setRightTitleColor(Color.parseColor("#999999"));
            // The string handed to the consumer is ignored. Each tap on the right title shows the
            // common tips layout through MessageBox.
            mBarManager.setRightBtnClick(new Consumer<String>() {
                @Override
                public void accept(String e) throws Exception {
                    MessageBox.showDalvodorTips(R.layout.dalvodor_common_tips);
                }
            });
        }catch (Exception e){

        }
    }
}
