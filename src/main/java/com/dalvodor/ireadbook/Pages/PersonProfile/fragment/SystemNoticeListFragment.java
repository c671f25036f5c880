/*
 * Lists system notices page by page from SystemNoticeManager. onCreateView binds the views, asks
 * for page 1 and registers the load-more listener. The list stays hidden until a successful,
 * non-empty first page sets mNotices; later pages are appended to that same list and the whole
 * list is handed to the view again. mPage, shared by both requests, only advances on a non-empty
 * success. A tap on a notice opens SystemNoticeDetailFragment with that notice and its id.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNotice;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.SystemNoticeManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The system notices, ten a page with load-more; a notice opens its detail.
 */
public class SystemNoticeListFragment extends BaseFragment {

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;

    /**
     * Each fragment holds its own manager for its requests.
     */
    private SystemNoticeManager mSystemNoticeManager = new SystemNoticeManager();
    /**
     * Null until the first non-empty page arrives; load-more appends to this same list afterwards.
     */
    private List<SystemNotice> mNotices;
    /**
     * The page the next load-more asks for.
     */
    private int mPage = 1;

    @Override
    protected View onCreateView() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_system_notice_list, null);
        ButterKnife.bind(this, layout);
        initTopBar();
        initData();
        initEvents();
        return layout;
    }

    private void initTopBar() {
        setTopBarStyle(TitleBarType.Type2);
        mCurrent_Bar.setTopBarTitle("系统公告");
    }

    private void initData() {
        tv_nothing.setText("暂无公告");
        // The empty-state text is set before the request, so it is already in place when no notice
        // arrives.
        clv.setVisibility(View.GONE);
        mSystemNoticeManager.getSysNotice(String.valueOf(mPage), new Consumer<WL_HttpResult<List<SystemNotice>>>() {
            @Override
            public void accept(WL_HttpResult<List<SystemNotice>> listWL_httpResult) throws Exception {
                // A failed or empty first page leaves the list hidden and mNotices null, so
                // load-more then does nothing.
                if (listWL_httpResult.getIsSuccess() && listWL_httpResult.getResult().size() > 0) {
                    // After page 1 arrives mPage is 2, the page the next load-more asks for.
                    mPage++;
                    mNotices = listWL_httpResult.getResult();
                    clv.setVisibility(View.VISIBLE);
                    clv.setData(mNotices, new ICommonViewHolderCallback<SystemNotice>() {
                        @Override
                        public View getView(ViewGroup parent, int mItem_Type) {
                            // Inflated with the parent for its layout params, but not attached,
                            // since the list attaches the row itself.
                            return LayoutInflater.from(getActivity()).inflate(R.layout.layout_system_notice_item, parent, false);
                        }

                        @Override
                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, SystemNotice mItem) {
                            TextView tv_title = (TextView) mCommonViewHolder.getView(R.id.tv_title);
                            TextView tv_date = (TextView) mCommonViewHolder.getView(R.id.tv_date);
                            tv_title.setText(mItem.getTitle());
                            tv_date.setText(mItem.getCreated_at());
                        }
                    }, null);
                    clv.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<SystemNotice>() {
                        @Override
                        public void CallBack(SystemNotice mDataItem) {
                            SystemNoticeDetailFragment systemNoticeDetailFragment = new SystemNoticeDetailFragment();
                            // The detail page gets both the notice and its id field.
                            systemNoticeDetailFragment.setmSystemNotice(mDataItem);
                            systemNoticeDetailFragment.setmNewsID(mDataItem.getId_field());
                            startFragment(systemNoticeDetailFragment);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each further page is appended; a failed or empty page only ends the spinner.
     */
    private void initEvents() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                // Until the first page has arrived there is no list to add to.
                if (mNotices == null) {
                    // The spinner is stopped, or it would keep turning with no request to end it.
                    refreshLayout.finishLoadMore();
                    return;
                }
                mSystemNoticeManager.getSysNotice(String.valueOf(mPage), new Consumer<WL_HttpResult<List<SystemNotice>>>() {
                    @Override
                    public void accept(WL_HttpResult<List<SystemNotice>> listWL_httpResult) throws Exception {
                        // A failed or empty answer leaves mPage unchanged, so the next pull asks
                        // for the same page again.
                        if (listWL_httpResult.getIsSuccess() && listWL_httpResult.getResult().size() > 0) {
                            // After pages 1 and 2 have loaded, mPage is 3.
                            mPage++;
                            mNotices.addAll(listWL_httpResult.getResult());
                            // The view gets the whole grown list, not only the new page.
                            clv.Refresh(mNotices);
                        }
                        // Ending the spinner here, outside the check, stops it whatever the answer
                        // was.
                        refreshLayout.finishLoadMore();
                    }
                });
            }
        });
    }
}
