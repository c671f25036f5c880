/*
 * Lists the rewards the user has received. On view creation it asks WalletManager once for account
 * details of type "3". It then either fills the shared list view with one row per bill or hides
 * the list and shows the empty placeholder. Tapping a row opens
 * BillingDetailsItemInfomationFragment for that bill. Load-more only stops its indicator, so the
 * list always holds exactly what the single request returned.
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

//打赏记录
public class Award_In_RecordsFragment extends BaseFragment {
    /**
     * The list, its refresh wrapper and the empty placeholder come from
     * fragment_billingdetails_template. rlEmpty and refreshLayout are always switched together, so
     * exactly one of them is visible.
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
        // init has to run after binding, because both initData and initEvents dereference the
        // bound views.
        init();
        return mRoot;
    }
    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
        // Pulling up to load more fetches nothing. It only ends the loading animation at once,
        // using the outer field rather than the lambda parameter of the same name.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Award_In_RecordsFragment.this.refreshLayout.finishLoadMore();
            }
        });
    }
    private void initData() {
        // A new WalletManager is made for each load. The first argument picks the record type, and
        // this screen always asks for "3".
        WalletManager mWalletManager = new WalletManager();
        //3表示收到打赏  4表示打赏他人
        mWalletManager.getAccountDetails("3", new Consumer<WL_HttpResult<List<BillDetailBase>>>() {
            @Override
            public void accept(WL_HttpResult<List<BillDetailBase>> mResult) throws Exception {
                // A failed request, a null list and an empty list all end in the same state: the
                // placeholder is shown and the list is hidden. For example, a successful result
                // with zero items takes the inner else branch.
                if (mResult.getIsSuccess()) {
                    //拉取到账单列表
                    if (mResult.getResult() != null && mResult.getResult().size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // The third argument is null. Every item type inflates
                        // control_billdetailitem attached to the list parent, and filling each row
                        // is delegated to fillItemData.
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
                        // The click listener is only set when rows exist. Each tap makes a new
                        // detail fragment and hands it the tapped bill before starting it, because
                        // that fragment reads the bill as soon as its view is created.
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
     * Every row gets the same received-reward label. The amount is written exactly as change_cash
     * returns it, in red, and the time comes from updated_at. The mView argument is not read.
     */
    private void fillItemData(CommonViewHolder mCommonViewHolder, View mView, BillDetailBase mItem) {
        TextView tv_type = (TextView)mCommonViewHolder.getView(R.id.tv_type);
        TextView tv_content = (TextView)mCommonViewHolder.getView(R.id.tv_content);
        TextView tv_time = (TextView)mCommonViewHolder.getView(R.id.tv_time);
        tv_type.setText("收到打赏");
        tv_content.setTextColor(Color.parseColor("#ff5757"));
        tv_content.setText(mItem.getChange_cash());
        tv_time.setText(mItem.getUpdated_at());
    }
}
