/*
 * Shows the video items linked to one book in a single list. setItem must supply the book before
 * onCreateView runs, because onCreateView binds the views and then calls initData. initData builds
 * a VideoFilter for page 1 and requests that book's videos from the application's video manager.
 * On the UI thread, a non-empty result makes the list visible, raises the filter's page count and
 * fills the rows; otherwise the list stays hidden.
 */
package com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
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

public class DeriveWorksFragment_Video extends BaseFragment {

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    /**
     * Starts at page 1. Each non-empty response raises it by one, so after the first list arrives
     * it moves from 1 to 2, though no further request is sent here.
     */
    private VideoFilter mVideoFilter;
    private BookIntrodution mBookIntrodution;
    private List<Video> mCurrentVideos = new ArrayList<>();

    /**
     * Must run before onCreateView, because the request built in initData reads this book.
     */
    public void setItem(BookIntrodution bookIntrodution) {
        this.mBookIntrodution = bookIntrodution;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_video, null);
        // Views must be bound before init, since initData uses clv, refreshLayout and tv_nothing
        // at once.
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
    }

    private void initData() {
        tv_nothing.setText("没有更多视频了");
        // Load-more is disabled, so only the single request below is made. The list stays hidden
        // until it answers.
        refreshLayout.setEnableLoadMore(false);
        clv.setVisibility(View.GONE);
        mVideoFilter = new VideoFilter();
        mVideoFilter.setPageCount(1);
        // The book is attached to the filter in the same expression that sends the request to the
        // video manager.
        iReadBookApplication.getInstance().getItemManager().getVideoManager().getItems(mVideoFilter.setBook(mBookIntrodution), new Consumer<WL_HttpResult<List<Video>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Video>> videos) throws Exception {
                // View updates are posted through runOnUiThread, because the consumer may be
                // called off the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the response wrapper for null and the result list for size. An
                        // empty list takes the else branch and keeps clv hidden.
                        if (videos != null && videos.getResult().size() > 0) {
                            clv.setVisibility(View.VISIBLE);
                            // Advanced only after a successful, non-empty load, and before the
                            // rows are set.
                            mVideoFilter.setPageCount(mVideoFilter.getPageCount() + 1);
                            // Each row is a new Video_ViewControl_1. fill_View_With_Data casts the
                            // holder's view back to that class, so getView must keep returning it.
                            clv.setData(videos.getResult(), new ICommonViewHolderCallback<Video>() {
                                @Override
                                public View getView(ViewGroup mParent, int mItem_Type) {
                                    Video_ViewControl_1 mVideo_ViewControl_1 = new Video_ViewControl_1(getContext());
                                    return mVideo_ViewControl_1;
                                }

                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Video mItem) {
                                    ((Video_ViewControl_1) mCommonViewHolder.getView())
                                            .setData(mItem)
                                            .init();
                                }
                            },null);
                        } else {
                            clv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
