/*
 * Shows a paged list of books of one chosen list type, with a search button in the top bar and
 * pull-up loading of further pages. The list type, and optionally a sub world view ID, must be set
 * before the view is created, because onCreateView reads them to set the title and build the
 * filter. initData fetches page 1 and binds it to clv. The load-more listener then fetches the
 * page stored in mBookFilter and appends the results to mCurrentBooks. Both callbacks share that
 * list and filter, and they touch views only through runOnUiThread.
 */
package com.dalvodor.ireadbook.Pages.Front.List.More;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookListType;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.Book_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Search.SearchItemsFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MoreBookListFragment extends BaseFragment {
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read by initTopbar and initData during onCreateView, so a type set after the view exists has
     * no effect on the title or the first request. If it is null, the title is empty.
     */
    private BookListType mBookListType;
    /**
     * Built in initData and holds the next page to request. The load-more listener reuses this
     * same object, so it must exist before the first pull, which the initData-then-initEvents
     * order guarantees.
     */
    private BookFilter mBookFilter;
    private String mSubWorldViewID = "";//需要一个默认值，防止其他情况使用这个的小样


    public void setBookListType(BookListType pBookListType) {
        mBookListType = pBookListType;
    }

    /**
     * Unlike the one-argument overload, this also replaces the sub world view ID that initData
     * copies into the filter.
     */
    public void setBookListType(BookListType pBookListType, String pSubWorldViewID) {
        mBookListType = pBookListType;
        mSubWorldViewID = pSubWorldViewID;
    }


    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deriveworks_book, null);
        // Must run before initTopbar and init, since both use the bound clv and refreshLayout
        // fields.
        ButterKnife.bind(this, mRoot);
        initTopbar();
        init();
        return mRoot;
    }

    private void initTopbar() {
        try{
            setTopBarStyle(TitleBarType.Type4);
            // The cast relies on setTopBarStyle(Type4) having made mCurrent_Bar a Type4 manager.
            // The catch below discards any exception here, such as a failed cast, so the bar may
            // be only partly set up while onCreateView still goes on to init().
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = ((iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar);
            mBarManager.setRightImage(R.mipmap.search);
            // Hot_books and Serialize_books get a title; every other list type shows an empty title.
            if (mBookListType == BookListType.Hot_books) {
                mBarManager.setTopBarTitle("热门书籍");
            } else if (mBookListType == BookListType.Serialize_books) {
                mBarManager.setTopBarTitle("连载书籍");
            } else {
                mBarManager.setTopBarTitle("");
            }
            mBarManager.setRightTitle("");
            // The String passed to the right button is ignored. Each tap pushes a new
            // SearchItemsFragment.
            mBarManager.setRightBtnClick(new Consumer<String>() {
                @Override
                public void accept(String pS) throws Exception {
                    startFragment(new SearchItemsFragment());
                }
            });
        }catch (Exception ex){

        }
    }

    private void init() {
        // initData creates mBookFilter before initEvents installs the listener that reads it.
        initData();
        initEvents();
    }

    private void initEvents() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                Log.e("ShiMing", "onLoadMore");
                // Requests the page number held in mBookFilter. For example, after a non-empty
                // first page the count is 2, so this asks for page 2, and a non-empty answer moves
                // it to 3.
                iReadBookApplication.getInstance().getItemManager().getBookManager().getBookList(mBookFilter, new Consumer<WL_HttpResult<List<Book>>>() {
                    @Override
                    public void accept(WL_HttpResult<List<Book>> pListWL_httpResult) throws Exception {
                        if (pListWL_httpResult.getHttpResult().getSuccess()) {
                            if (pListWL_httpResult.getResult().size() > 0) {
                                // The page only advances on a successful, non-empty result. An
                                // empty or failed reply keeps the number, so the next pull asks
                                // for the same page again.
                                mBookFilter.setPageCount(mBookFilter.getPageCount() + 1);
                                // Appends to the same list that initData passed to clv.setData,
                                // and then refreshes clv with it. An empty list was never bound,
                                // so it is bound here instead.
                                final boolean mIsUnbound = mCurrentBooks.isEmpty();
                                mCurrentBooks.addAll(pListWL_httpResult.getResult());
                                // clv and refreshLayout are only changed inside runOnUiThread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mIsUnbound) {
                                            clv.setData(mCurrentBooks, mBookCallback, null);
                                        } else {
                                            clv.Refresh(mCurrentBooks);
                                        }
                                        refreshLayout.finishLoadMore();
                                    }
                                });
                            } else {
                                // Every branch ends with finishLoadMore, so the loading indicator
                                // stops whether the page was empty or the request failed.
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
     * Shared by initData, which replaces it with the first page's list, and by load-more, which
     * appends to it. clv holds the same object after setData, so Refresh shows the appended rows.
     */
    private List<Book> mCurrentBooks = new ArrayList<>();

    /**
     * Creates a Book_ViewControl_2 for every row regardless of item type. fill_View_With_Data
     * fills the holder's view rather than the mView argument.
     */
    private final ICommonViewHolderCallback<Book> mBookCallback = new ICommonViewHolderCallback<Book>() {
        @Override
        public View getView(ViewGroup parent, int mItem_Type) {
            return new Book_ViewControl_2(getContext());
        }

        @Override
        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Book pData) {
            ((Book_ViewControl_2) mCommonViewHolder.getView()).setData(pData).init();
        }
    };

    private void initData() {
        // A fresh filter starting at page 1 carries the list type and sub world view ID chosen
        // before view creation.
        mBookFilter = new BookFilter().setBookListType(mBookListType);
        mBookFilter.setPageCount(1);
        mBookFilter.setSubWorldViewID(mSubWorldViewID);
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookList(mBookFilter, new Consumer<WL_HttpResult<List<Book>>>() {
            @Override
            public void accept(WL_HttpResult<List<Book>> pBookWorldView_httpResult) throws Exception {
                if (pBookWorldView_httpResult.getHttpResult().getSuccess()) {
                    // The list is taken even when empty. In that case clv stays unbound here, and
                    // the load-more isEmpty check later binds it with setData instead of Refresh.
                    mCurrentBooks = pBookWorldView_httpResult.getResult();
                    if (pBookWorldView_httpResult.getResult().size() > 0) {
                        mBookFilter.setPageCount(mBookFilter.getPageCount() + 1);//如果获取了数据，就把页数加一
                        // setData is only called for a non-empty first page. A failed or empty
                        // reply leaves clv without data until a load-more succeeds.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                clv.setData(mCurrentBooks, mBookCallback, null);
                            }
                        });
                    }
                }
            }
        });
    }


}
