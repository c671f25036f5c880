/*
 * Lists the rewards the user has given to others. It follows the same flow as the received-rewards
 * list but requests type "4", and it draws the amounts in dark grey. One request on view creation
 * decides between a filled list and the empty placeholder. Tapping a row opens the detail fragment
 * for that bill, and load-more only stops its indicator.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Wallet.BillDetailBase;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WalletManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class Award_Out_RecordsFragment extends BaseFragment {
    /**
     * These are views bound from the shared fragment_billingdetails_template. The list and the
     * placeholder are toggled as a pair, so only one of them is visible at a time.
     */
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_billingdetails_template,null);
        ButterKnife.bind(this,mRoot);
        // Binding has to come first, since init reaches the bound list, refresh layout and
        // placeholder.
        init();
        return mRoot;
    }
    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
        // Load-more finishes immediately and makes no further request, so the visible rows are
        // only those from the first load.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Award_Out_RecordsFragment.this.refreshLayout.finishLoadMore();
            }
        });
    }
    private void initData() {
        // A fresh WalletManager is made for each load. Passing "4" selects records of rewards
        // given to others, as the note below states.
        WalletManager mWalletManager = new WalletManager();
        //3表示收到打赏  4表示打赏他人
        mWalletManager.getAccountDetails("4", new Consumer<WL_HttpResult<List<BillDetailBase>>>() {
            @Override
            public void accept(WL_HttpResult<List<BillDetailBase>> mResult) throws Exception {
                // Failure, a null list and an empty list all show the placeholder and hide the
                // list. For example, a successful response with a zero-size list takes the inner
                // else branch.
                if (mResult.getIsSuccess()) {
                    //拉取到账单列表
                    if (mResult.getResult() != null && mResult.getResult().size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The null third argument and the single row layout mean every item is
                        // inflated the same way. The per-row text is set in fillItemData.
                        clv.setData(mResult.getResult(), new ICommonViewHolderCallback<BillDetailBase>() {
                            @Override
                            public View getView(ViewGroup parent, int mItem_Type) {
                                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_billdetailitem, parent, false);
                                return mView;
                            }

                            @Override
                            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, BillDetailBase mItem) {
                                //定制化Item
                                fillItemData(mCommonViewHolder, mView, mItem);
                            }
                        }, null);
                        // The listener is only attached when there is data. The bill must be set
                        // on the detail fragment before it starts, because that fragment's view
                        // creation reads it straight away.
                        clv.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<BillDetailBase>() {
                            @Override
                            public void CallBack(BillDetailBase mDataItem) {
                                BillingDetailsItemInfomationFragment billingDetailsItemInfomationFragment = new BillingDetailsItemInfomationFragment();
                                billingDetailsItemInfomationFragment.setmBill(mDataItem);
                                startFragment(billingDetailsItemInfomationFragment);
                            }
                        });
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }else{
                    rlEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Both content views get the same dark grey colour, but only tv_content receives text, namely
     * the amount from change_cash. Each row carries the given-reward label and updated_at as its
     * time.
     */
    private void fillItemData(CommonViewHolder mCommonViewHolder, View mView, BillDetailBase mItem) {
        TextView tv_type = (TextView)mCommonViewHolder.getView(R.id.tv_type);
        TextView tv_content = (TextView)mCommonViewHolder.getView(R.id.tv_content);
        TextView tv_content1 = (TextView)mCommonViewHolder.getView(R.id.tv_content1);
        TextView tv_time = (TextView)mCommonViewHolder.getView(R.id.tv_time);
        tv_type.setText("打赏别人");
        tv_content.setTextColor(Color.parseColor("#333333"));
        tv_content1.setTextColor(Color.parseColor("#333333"));
        tv_content.setText(mItem.getChange_cash());
        tv_time.setText(mItem.getUpdated_at());
    }
}
