/*
 * Shows the music items linked to one book in a single, non-paged list. setItem must be called
 * before the view is created, because onCreateView binds the views and runs initData. initData
 * builds a MusicFilter for page 1 of that book and requests items from the application's music
 * manager. The callback switches to the UI thread, reveals the list when the response carries a
 * non-empty result, and otherwise leaves it hidden.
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

public class DeriveWorksFragment_Music extends BaseFragment {

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    /**
     * The page count is set to 1 once and never raised, since load-more is off.
     */
    private MusicFilter mMusicFilter;
    private BookIntrodution mBookIntrodution;
    private List<Music> mCurrentMusics = new ArrayList<>();

    /**
     * Takes effect only if called before onCreateView, which reads mBookIntrodution when it sends
     * the request.
     */
    public void setItem(BookIntrodution bookIntrodution) {
        this.mBookIntrodution = bookIntrodution;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_music, null);
        // Views must be bound before init runs, because initData uses them immediately.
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
        // Sets the empty-state text and disables load-more, so only page 1 is fetched. The list
        // stays hidden until the answer arrives.
        tv_nothing.setText("没有更多音乐了");
        refreshLayout.setEnableLoadMore(false);
        clv.setVisibility(View.GONE);
        mMusicFilter = new MusicFilter();
        mMusicFilter.setPageCount(1);
        // The book is attached to the filter in the same expression that sends the request to the
        // music manager.
        iReadBookApplication.getInstance().getItemManager().getMusicManager().getItems(mMusicFilter.setBook(mBookIntrodution), new Consumer<WL_HttpResult<List<Music>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Music>> musics) throws Exception {
                // Views are touched only inside runOnUiThread, because the consumer may be called
                // on another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Tests the response wrapper for null and the result list for size. A
                        // response whose list is empty keeps clv hidden.
                        if (musics != null && musics.getResult().size() > 0) {
                            clv.setVisibility(View.VISIBLE);
                            // Rows are Music_ViewControl_1 instances. fill_View_With_Data casts
                            // the holder's view back to that class, so getView and the cast must
                            // agree.
                            clv.setData(musics.getResult(), new ICommonViewHolderCallback<Music>() {
                                @Override
                                public View getView(ViewGroup mParent, int mItem_Type) {
                                    Music_ViewControl_1 mMusic_ViewControl_1 = new Music_ViewControl_1(getContext());
                                    return mMusic_ViewControl_1;
                                }

                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Music mMusic) {
                                    ((Music_ViewControl_1) mCommonViewHolder.getView())
                                            .setData(mMusic)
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
