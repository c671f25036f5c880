/*
 * Shows a paged list of music items with pull-up loading of further pages. initData hides clv,
 * requests page 1 and, on the UI thread, shows and binds clv only for a non-empty result. The
 * load-more listener requests the page stored in mMusicFilter and appends to mCurrentMusics. It
 * then calls setData if clv is still hidden or Refresh if it is visible. The filter and the list
 * are shared between the two callbacks.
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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.MusicFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.Controls.Music.Music_ViewControl_1;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreMusicListFragment extends BaseFragment {
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Given its text in initData. No code here shows or hides it.
     */
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;

    /**
     * Page counter for requests. It starts at 1 in initData and goes up by one for each non-empty
     * page received.
     */
    private MusicFilter mMusicFilter;


    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_music, null);
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {
        // initData must create mMusicFilter before initEvents installs the listener that uses it.
        initData();
        initEvents();
    }

    private void initEvents() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                Log.e("ShiMing", "onLoadMore");
                iReadBookApplication.getInstance().getItemManager().getMusicManager().getItems(mMusicFilter, new Consumer<WL_HttpResult<List<Music>>>() {
                    @Override
                    public void accept(WL_HttpResult<List<Music>> pListWL_httpResult) throws Exception {
                        if (pListWL_httpResult.getHttpResult().getSuccess()) {
                            if (pListWL_httpResult.getResult().size() > 0) {
                                // Empty or failed replies leave the page unchanged, so the same
                                // page is retried on the next pull.
                                mMusicFilter.setPageCount(mMusicFilter.getPageCount() + 1);
                                mCurrentMusics.addAll(pListWL_httpResult.getResult());
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hidden clv means no list was bound yet, because initData
                                        // got nothing. The first non-empty load-more shows clv and
                                        // calls setData; later pages call Refresh on the already
                                        // bound list.
                                        if (clv.getVisibility() != View.VISIBLE) {
                                            clv.setVisibility(View.VISIBLE);
                                            clv.setData(mCurrentMusics, mMusicCallback, null);
                                        } else {
                                            clv.Refresh(mCurrentMusics);
                                        }
                                        // Called on success, on an empty page and on failure
                                        // alike, so the loading indicator is always closed.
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

    /**
     * Stays this initial empty list if the first page is empty or null, so load-more appends to
     * it. Otherwise initData replaces it with the result's own list.
     */
    private List<Music> mCurrentMusics = new ArrayList<>();

    /**
     * Builds a Music_ViewControl_1 per row and fills it, through the holder's view, with that
     * row's Music.
     */
    private final ICommonViewHolderCallback<Music> mMusicCallback = new ICommonViewHolderCallback<Music>() {
        @Override
        public View getView(ViewGroup parent, int mItem_Type) {
            return new Music_ViewControl_1(getContext());
        }

        @Override
        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Music pData) {
            ((Music_ViewControl_1) mCommonViewHolder.getView()).setData(pData).init();
        }
    };

    private void initData() {
        tv_nothing.setText("没有更多音乐了");
        // clv stays GONE until a result with items arrives.
        clv.setVisibility(View.GONE);
        mMusicFilter = new MusicFilter();
        mMusicFilter.setPageCount(1);
        iReadBookApplication.getInstance().getItemManager().getMusicManager().getItems(mMusicFilter, new Consumer<WL_HttpResult<List<Music>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Music>> pListWL_httpResult) throws Exception {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a non-null result with a non-empty list is shown. The success flag
                        // is not read here.
                        if (pListWL_httpResult != null && pListWL_httpResult.getResult().size() > 0) {
                            clv.setVisibility(View.VISIBLE);
                            // The result's list itself is kept and also passed to setData, so
                            // later addAll calls change the list clv displays. For example, a
                            // three-item page 1 binds three rows and sets the count to 2.
                            mCurrentMusics = pListWL_httpResult.getResult();
                            mMusicFilter.setPageCount(mMusicFilter.getPageCount() + 1);
                            clv.setData(pListWL_httpResult.getResult(), mMusicCallback, null);
                        } else {
                            // With no items, clv stays hidden until a load-more returns some.
                            clv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
