/*
 * Shows the cosplay items linked to one book in a single list page. setItem must supply the book
 * before the view is created, because onCreateView binds the views and at once runs initData.
 * initData builds a CosplayFilter for page 1 of that book and asks the application's cosplay
 * manager for items. The answer arrives in a callback that moves to the UI thread, shows the list
 * when the result holds at least one item, and otherwise keeps it hidden.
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

public class DeriveWorksFragment_Cosplay extends BaseFragment {

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    /**
     * Built fresh in initData and left at page 1, because nothing here advances it.
     */
    private CosplayFilter mCosplayFilter;
    private BookIntrodution mBookIntrodution;
    private List<Cosplay> mCurrentCosplays = new ArrayList<>();

    /**
     * Only stores the book. It has an effect only if called before onCreateView, since initData
     * sends the request from there.
     */
    public void setItem(BookIntrodution bookIntrodution) {
        this.mBookIntrodution = bookIntrodution;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_cosplay, null);
        // Binding must come before init, because initData reads clv, refreshLayout and tv_nothing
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
    }

    private void initData() {
        tv_nothing.setText("没有更多同人了");
        // With load-more switched off, only the first page is requested. The list starts hidden
        // until data comes back.
        refreshLayout.setEnableLoadMore(false);
        clv.setVisibility(View.GONE);
        mCosplayFilter = new CosplayFilter();
        mCosplayFilter.setPageCount(1);
        // The book is attached to the filter in the same expression that sends the request.
        iReadBookApplication.getInstance().getItemManager().getCosplayManager().getItems(mCosplayFilter.setBook(mBookIntrodution), new Consumer<WL_HttpResult<List<Cosplay>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Cosplay>> cosplays) throws Exception {
                // The consumer may be called off the main thread, so all view changes are posted
                // through runOnUiThread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result list and an empty one both fall to the else branch and
                        // keep the list hidden.
                        if (cosplays.getResult() != null && cosplays.getResult().size() > 0) {
                            clv.setVisibility(View.VISIBLE);
                            // Each row view is a new Cosplay_ViewControl_1. fill_View_With_Data
                            // casts the holder's view back to that class, so getView must keep
                            // returning it.
                            clv.setData(cosplays.getResult(), new ICommonViewHolderCallback<Cosplay>() {
                                @Override
                                public View getView(ViewGroup mParent, int mItem_Type) {
                                    Cosplay_ViewControl_1 mCosplay_ViewControl_1 = new Cosplay_ViewControl_1(getContext());
                                    return mCosplay_ViewControl_1;
                                }

                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Cosplay mCosplay) {
                                    ((Cosplay_ViewControl_1) mCommonViewHolder.getView())
                                            .setData(mCosplay)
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
