/*
 * Shows one bill in detail. Callers must supply the bill through setmBill before the view is
 * created, because onCreateView fills the balance, change amount, description, time and a readable
 * type label straight from it. Spending types, which are withdrawals and rewards given to others,
 * recolour the amount and its label. The top bar gets a title with an empty right side.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Wallet.BillDetailBase;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

//账单明细Item
public class BillingDetailsItemInfomationFragment extends BaseFragment {
    @BindView(R.id.tv_allcash)
    TextView tvAllcash;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_change_cash)
    TextView tvChangeCash;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * The list screens set this through setmBill before startFragment. If it is still null when
     * the view is created, initData throws.
     */
    private BillDetailBase mBill;

    public void setmBill(BillDetailBase mBill) {
        this.mBill = mBill;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_billingdetails_iteminfomation,null);
        ButterKnife.bind(this,mRoot);
        initTopbar();
        // init runs only after binding, because initData writes into the bound text views.
        init();
        return mRoot;
    }

    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("账单明细");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            // Any exception during bar setup, such as a failed Type4 cast, is silently ignored.
            mBarManager.setRightTitle("");
        }catch (Exception e){

        }
    }
    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
    }

    private void initData() {
        tvAllcash.setText(mBill.getCash_new());
        tvChangeCash.setText(mBill.getChange_cash());
        tvContent.setText(mBill.getDescription());
        tvTime.setText(mBill.getUpdated_at());
        tvType.setText(setupType(mBill.getType()));
        //提现和打赏他人属于支出类数额
        if("2".equals(mBill.getType())||"4".equals(mBill.getType())){
            tvChangeCash.setTextColor(Color.parseColor("#333333"));
            tvChange.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Maps the type codes "1" to "6" to their labels; for example, "5" gives the
     * chapter-subscription label. Any other code returns an empty string, and a null type throws
     * NullPointerException when the switch runs.
     */
    private String setupType(String type) {
        String mType = "";
        switch (type){
            case "1":
                mType = "充值";
                break;
            case "2":
                mType = "提现";
                break;
            case "3":
                mType = "收到打赏";
                break;
            case "4":
                mType = "打赏他人";
                break;
            case "5":
                mType = "订阅章节";
                break;
            case "6":
                mType = "申请提现";
                break;
        }
        return mType;
    }
}
