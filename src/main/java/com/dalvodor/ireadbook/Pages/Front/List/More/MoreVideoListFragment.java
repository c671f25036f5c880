/*
 * Shows a paged video list that grows as the user pulls up to load more. onCreateView inflates and
 * binds the views, then runs initData, which requests page 1 and reveals the list only when that
 * page has items. It then runs initEvents, which registers a load-more handler that requests the
 * next page with the same VideoFilter. The filter's page count and mCurrentVideos are shared by
 * both paths, and each non-empty response moves the page forward by one. Responses arrive in
 * Consumer callbacks, and view updates are posted with runOnUiThread.
 */
package com.dalvodor.ireadbook.Pages.Front.List.More;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.VideoFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.Controls.Video.Video_ViewControl_1;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreVideoListFragment extends BaseFragment {

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;

    /**
     * Videos shown so far. The initial load replaces this with the first page's list, load-more
     * appends later pages to it, and the list view is refreshed from it.
     */
    private List<Video> mCurrentVideos = new ArrayList<>();

    /**
     * Row factory for the list. Every row is a new Video_ViewControl_1, whatever the item type.
     * Filling casts the holder's view back to that control and binds the video to it.
     */
    private final ICommonViewHolderCallback<Video> mVideoCallback = new ICommonViewHolderCallback<Video>() {
        @Override
        public View getView(ViewGroup parent, int mItem_Type) {
            return new Video_ViewControl_1(getContext());
        }

        @Override
        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Video mItem) {
            ((Video_ViewControl_1) mCommonViewHolder.getView()).setData(mItem).init();
        }
    };

    /**
     * Request parameters shared by the initial load and every load-more. The page count starts at
     * 1 and only advances after a non-empty page, so an empty or failed response asks for the same
     * page again next time.
     */
    private VideoFilter mVideoFilter;


    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_video, null);
        // Binding must happen before init(), because initData and initEvents use the bound views
        // straight away.
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
        // Each pull-up requests the page the filter currently points at. Every branch (items, no
        // items, failed result) posts finishLoadMore, so the footer spinner stops in all three
        // cases.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                Log.e("ShiMing", "onLoadMore");
                iReadBookApplication.getInstance().getItemManager().getVideoManager().getItems(mVideoFilter,
                        new Consumer<WL_HttpResult<List<Video>>>() {
                            @Override
                            public void accept(WL_HttpResult<List<Video>> videos) throws Exception {
                                if (videos.getHttpResult().getSuccess()) {
                                    if (videos.getResult().size() > 0) {
                                        // For example, after page 1 loads the count is 2, so this
                                        // response is page 2 and the count becomes 3.
                                        mVideoFilter.setPageCount(mVideoFilter.getPageCount() + 1);
                                        mCurrentVideos.addAll(videos.getResult());
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The list stays GONE if the first load returned
                                                // nothing. The first non-empty load-more therefore
                                                // attaches the data and callback with setData, and
                                                // later ones only call Refresh.
                                                if (clv.getVisibility() != View.VISIBLE) {
                                                    clv.setVisibility(View.VISIBLE);
                                                    clv.setData(mCurrentVideos, mVideoCallback, null);
                                                } else {
                                                    clv.Refresh(mCurrentVideos);
                                                }
                                                refreshLayout.finishLoadMore();
                                            }
                                        });
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshLayout.finishLoadMore();
                                            }
                                        });
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshLayout.finishLoadMore();
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    private void initData() {
        tv_nothing.setText("没有更多视频了");
        // Hidden until a page with items arrives.
        clv.setVisibility(View.GONE);
        mVideoFilter = new VideoFilter();
        // Page numbering starts at 1.
        mVideoFilter.setPageCount(1);
        iReadBookApplication.getInstance().getItemManager().getVideoManager().getItems(mVideoFilter, new Consumer<WL_HttpResult<List<Video>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Video>> videos) throws Exception {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response or an empty list leaves the list hidden and the page
                        // count at 1, so the first load-more asks for page 1 again.
                        if (videos != null && videos.getResult().size() > 0) {
                            clv.setVisibility(View.VISIBLE);
                            // mCurrentVideos now refers to the response list itself, which is the
                            // same list handed to setData, so later addAll calls grow that shared
                            // list.
                            mCurrentVideos = videos.getResult();
                            mVideoFilter.setPageCount(mVideoFilter.getPageCount() + 1);
                            clv.setData(videos.getResult(), mVideoCallback, null);
                        } else {
                            clv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
