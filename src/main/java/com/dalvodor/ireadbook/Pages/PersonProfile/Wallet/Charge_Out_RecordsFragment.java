/*
 * Shows the wallet's withdrawal records with the same flow as the top-up list: inflate, bind, then
 * make one account-details request whose reply picks between the list and the empty view. When
 * there are items, each row is filled by fillItemData, and a tap opens a
 * BillingDetailsItemInfomationFragment for that bill. The binding call must come before init,
 * since the data callback and the load-more listener use the bound fields.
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

public class Charge_Out_RecordsFragment extends BaseFragment {

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Empty-state view, made visible whenever the list is hidden.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @Override
    protected View onCreateView() {
        // No parent is given, so the root takes no container layout params here.
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_billingdetails_template, null);
        // Has to precede init, otherwise the three bound fields would be null inside initData and
        // initEvents.
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
        // Load-more ends immediately without fetching anything, so only the first reply's items
        // are ever shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
    }


    private void initData() {
        WalletManager mWalletManager = new WalletManager();
        // Same request as the top-up screen except for the argument "2".
        mWalletManager.getAccountDetails("2", new Consumer<WL_HttpResult<List<BillDetailBase>>>() {
            @Override
            public void accept(WL_HttpResult<List<BillDetailBase>> listWL_httpResult) throws Exception {
                if (listWL_httpResult.getIsSuccess()) {
                    // A failed reply, a null result or a zero-length result all end with rlEmpty
                    // shown and the refresh layout gone. Only one or more items reveal the list.
                    if (listWL_httpResult.getResult() != null && listWL_httpResult.getResult().size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The row callbacks supplied here inflate and fill each item, with null
                        // passed as the final argument.
                        clv.setData(listWL_httpResult.getResult(), new ICommonViewHolderCallback<BillDetailBase>() {
                            @Override
                            public View getView(ViewGroup parent, int mItem_Type) {
                                // The parent supplies layout params while attachToRoot false
                                // leaves attaching the row to the list.
                                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_billdetailitem, parent, false);
                                return mView;
                            }

                            @Override
                            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, BillDetailBase mItem) {
                                fillItemData(mCommonViewHolder, mView, mItem);
                            }
                        }, null);
                        clv.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<BillDetailBase>() {
                            @Override
                            public void CallBack(BillDetailBase mDataItem) {
                                // The bill for the tapped row is set on the detail fragment before
                                // it is started.
                                BillingDetailsItemInfomationFragment billingDetailsItemInfomationFragment = new BillingDetailsItemInfomationFragment();
                                billingDetailsItemInfomationFragment.setmBill(mDataItem);
                                startFragment(billingDetailsItemInfomationFragment);
                            }
                        });
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Fills a row from the holder's widgets with a fixed type label and the change_cash value and
     * updated_at time. Both content lines are shown in dark grey rather than the top-up screen's
     * red.
     */
    private void fillItemData(CommonViewHolder mCommonViewHolder, View mView, BillDetailBase mItem) {
        TextView tv_type = (TextView) mCommonViewHolder.getView(R.id.tv_type);
        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.tv_content);
        TextView tv_content1 = (TextView) mCommonViewHolder.getView(R.id.tv_content1);
        TextView tv_time = (TextView) mCommonViewHolder.getView(R.id.tv_time);
        tv_type.setText("提现");
        tv_content.setTextColor(Color.parseColor("#333333"));
        tv_content.setText(mItem.getChange_cash());
        tv_content1.setTextColor(Color.parseColor("#333333"));
        tv_time.setText(mItem.getUpdated_at());
    }
}
