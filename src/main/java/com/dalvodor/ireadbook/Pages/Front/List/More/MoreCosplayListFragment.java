/*
 * Shows a paged list of cosplay items with pull-up loading of further pages. initData hides clv,
 * fetches page 1 and shows and binds clv only when it returns items. The load-more listener
 * fetches the page stored in mCosplayFilter and appends to mCurrentCosplays. It uses clv's
 * visibility to tell whether the list still needs its first setData or just a Refresh. Both
 * callbacks share the list and filter, and they change views through runOnUiThread.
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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CosplayFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay.Cosplay_ViewControl_1;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreCosplayListFragment extends BaseFragment {
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Its text is set in initData. This class never changes its visibility.
     */
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;

    /**
     * Created in initData with page 1, then advanced by one after every non-empty page from either
     * callback.
     */
    private CosplayFilter mCosplayFilter;


    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_cosplay, null);
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {
        // The filter must exist before the load-more listener can fire, hence initData first.
        initData();
        initEvents();
    }

    private void initEvents() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                Log.e("ShiMing", "onLoadMore");
                iReadBookApplication.getInstance().getItemManager().getCosplayManager().getItems(mCosplayFilter, new Consumer<WL_HttpResult<List<Cosplay>>>() {
                    @Override
                    public void accept(WL_HttpResult<List<Cosplay>> pListWL_httpResult) throws Exception {
                        if (pListWL_httpResult.getHttpResult().getSuccess()) {
                            // Only a successful, non-empty page advances the count and adds rows.
                            // Otherwise the same page is asked for on the next pull.
                            if (pListWL_httpResult.getResult().size() > 0) {
                                mCosplayFilter.setPageCount(mCosplayFilter.getPageCount() + 1);
                                mCurrentCosplays.addAll(pListWL_httpResult.getResult());
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // clv is still GONE when the first page was empty or null.
                                        // In that case the first non-empty load-more shows it and
                                        // binds the list; later pages only Refresh it.
                                        if (clv.getVisibility() != View.VISIBLE) {
                                            clv.setVisibility(View.VISIBLE);
                                            clv.setData(mCurrentCosplays, mCosplayCallback, null);
                                        } else {
                                            clv.Refresh(mCurrentCosplays);
                                        }
                                        // finishLoadMore is called in all three outcomes, so the
                                        // loading indicator always stops.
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
     * After initData's UI-thread callback it is a new list that clv also holds. Later addAll calls
     * therefore reach clv through Refresh.
     */
    private List<Cosplay> mCurrentCosplays = new ArrayList<>();

    /**
     * Each row gets a new Cosplay_ViewControl_1, filled through the holder's view with that row's
     * Cosplay.
     */
    private final ICommonViewHolderCallback<Cosplay> mCosplayCallback = new ICommonViewHolderCallback<Cosplay>() {
        @Override
        public View getView(ViewGroup parent, int mItem_Type) {
            return new Cosplay_ViewControl_1(getContext());
        }

        @Override
        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Cosplay pData) {
            ((Cosplay_ViewControl_1) mCommonViewHolder.getView()).setData(pData).init();
        }
    };

    private void initData() {
        tv_nothing.setText("没有更多同人了");
        // clv stays hidden until a non-empty result arrives.
        clv.setVisibility(View.GONE);
        mCosplayFilter = new CosplayFilter();
        mCosplayFilter.setPageCount(1);
        iReadBookApplication.getInstance().getItemManager().getCosplayManager().getItems(mCosplayFilter, new Consumer<WL_HttpResult<List<Cosplay>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Cosplay>> pListWL_httpResult) throws Exception {
                // The whole result is handled on the UI thread, including the page increment and
                // the list replacement.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new empty list replaces any earlier contents before the result is
                        // copied in. The same list object is then passed to setData.
                        mCurrentCosplays = new ArrayList<>();
                        // Decides only on a non-null result with a non-empty list. For example, a
                        // two-item page 1 sets the count to 2, shows clv and binds two rows.
                        if (pListWL_httpResult != null && pListWL_httpResult.getResult().size() > 0) {
                            mCosplayFilter.setPageCount(mCosplayFilter.getPageCount() + 1);
                            clv.setVisibility(View.VISIBLE);
                            mCurrentCosplays.addAll(pListWL_httpResult.getResult());

                            clv.setData(mCurrentCosplays, mCosplayCallback, null);
                        } else {
                            // An empty or null first result keeps clv hidden. A later successful
                            // load-more can still reveal it.
                            clv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
