/*
 * Shows the list of accounts the user follows, and lets the user unfollow one or open a followed
 * user's page. onCreateView binds the layout, sets the top bar and starts initData. initData asks
 * AttentionManager for the list and passes it to the CommonListView, along with a callback that
 * inflates and fills each row. Each row's button sends a cancel request for that user. When the
 * reply arrives, the button's callback shows the result tip and runs initData again, so the list
 * is reloaded from the manager.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Attention;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AttentionManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyAttentionFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView, so it can only be used after that call.
     */
    @BindView(R.id.clv_attention)
    CommonListView commonListView;

    /**
     * One manager is kept for the fragment's whole life and used both for loading the list and for
     * cancelling.
     */
    private AttentionManager mAttentionManager =new AttentionManager();
    @Override
    protected View onCreateView() {
        // Inflated with no parent, so the root is cast directly to LinearLayout; the layout's root
        // must stay a LinearLayout or this cast fails.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_attention, null);
        // Must run before initData, because the list callback writes into commonListView.
        ButterKnife.bind(this,layout);
        initTopBar();
        initData();
        initListener();
        return layout;
    }
    /**
     * Each call replaces the whole list data and the item click listener, so running it again
     * after an unfollow refreshes the list instead of appending to it.
     */
    private void initData(){
        mAttentionManager.getAttention(new Consumer<List<Attention>>() {
            @Override
            public void accept(List<Attention> attention) throws Exception {
                commonListView
                        .setData(attention,new ICommonViewHolderCallback<Attention>() {
                    @Override
                    public View getView(ViewGroup parent, int mItem_Type) {

                        // Passing false uses the parent only for layout params and leaves adding
                        // the row to the list.
                        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_attention_item,parent,false);
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView,final Attention mItem) {
                        QMUIRadiusImageView iv_head = (QMUIRadiusImageView) mCommonViewHolder.getView(R.id.iv_head);
                        TextView tv_name = (TextView) mCommonViewHolder.getView(R.id.name);
                        TextView tv_lv = (TextView) mCommonViewHolder.getView(R.id.lv);
                        TextView tv_signature = (TextView) mCommonViewHolder.getView(R.id.signature);
                        QMUIRoundButton btn_attention = (QMUIRoundButton) mCommonViewHolder.getView(R.id.btn_attention);
                        // The avatar is loaded from the followed user's head image URL.
                        ImageLoaderHandler.get().loadCardImage(getActivity(), iv_head, null, mItem.getHead_img_url(), false);
                        tv_name.setText(mItem.getFollowername());
                        // The level gets a fixed prefix, so a level of 3 reads "LV.3".
                        tv_lv.setText("LV." + mItem.getLevel());
                        tv_signature.setText(mItem.getInfo());
                        btn_attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the id from the final mItem captured for this row, not the
                                // row's current position.
                                mAttentionManager.cancelAttention(mItem.getFollowing_user_id(), new Consumer<WL_HttpResult<String >>() {
                                    @Override
                                    public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                                        showHttpResultUiTips(wl_httpResult);
                                        // Reloads from the manager so the cancelled entry drops
                                        // out once the server has replied.
                                        initData();
                                    }
                                });
                            }
                        });
                    }
                },null);
                commonListView.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<Attention>() {
                    @Override
                    public void CallBack(Attention mDataItem) {
                        // Tapping a row opens that user's page, keyed by the same id that
                        // unfollowing uses.
                        gotoPersonFrontPage(mDataItem.getFollowing_user_id());
                    }
                });
            }
        });

    }

    private void initTopBar(){
        setTopBarStyle(TitleBarType.Type2);
        // mCurrent_Bar is set by setTopBarStyle, so this line must come after that call.
        mCurrent_Bar.setTopBarTitle("我的关注");
    }
    private void initListener(){

    }
    @Override
    protected boolean canDragBack() {
        // Swipe-back is allowed on this page.
        return true;
    }
}
