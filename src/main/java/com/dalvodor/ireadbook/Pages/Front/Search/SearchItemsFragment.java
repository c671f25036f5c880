/*
 * Search screen with hot-keyword chips, a search history list and a results panel. initData
 * fetches the hot items into local_SearchHotItems and shows up to four of them as chips, then
 * loads the history. Pressing the keyboard search key, tapping a chip or tapping a history row all
 * call searchItems, which fills the results panel. Tapping a result opens BookIntrodutionFragment
 * for its id. local_SearchHotItems is shared by initData, the change button and getHotItems. Back
 * first hides the results panel and reloads the history, and only a back press with no results
 * showing leaves the screen.
 */
package com.dalvodor.ireadbook.Pages.Front.Search;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHistoryItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHotItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchResultItem;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.SearchManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.Book_ViewControl_3;
import com.dalvodor.ireadbook.Pages.Front.Controls.Search.Search_HistoryItem_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Search.Search_HotItem_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchItemsFragment extends BaseFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.fl)
    QMUIFloatLayout fl;
    @BindView(R.id.clv_history)
    CommonListView clv_history;
    @BindView(R.id.clv_result)
    CommonListView clv_result;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rl_result)
    RelativeLayout rl_result;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.btn_change)
    QMUIRoundButton btn_change;
    @BindView(R.id.btn_clear_history)
    QMUIRoundButton btn_clear_history;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * Single source for hot items, history, search results and clearing the history.
     */
    private SearchManager mSearchManager = new SearchManager();
    /**
     * Full hot-item list from the most recent fetch. It is replaced on each fetch, and getHotItems
     * samples from it. It starts empty.
     */
    private List<SearchHotItem> local_SearchHotItems = new ArrayList<>();

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_searchitems, null);
        ButterKnife.bind(this, mRoot);
        init();
        return mRoot;
    }

    private void init() {
        initData();
        initEvents();
    }

    /**
     * With more than four hot items, returns a new list of four distinct entries chosen at random.
     * Otherwise it returns local_SearchHotItems itself, not a copy, so every item is shown. Any
     * exception during sampling is swallowed, and the list built so far is returned.
     */
    public List<SearchHotItem> getHotItems() {
        List<SearchHotItem> mResult;
        // The same threshold of four decides whether btn_change is shown and whether the change
        // button fetches again or reshuffles.
        if (local_SearchHotItems.size() > 4) {
            mResult = new ArrayList<>();
            int k = 4;
            // Pick k distinct random indexes by swapping picked ones out of the pool
            try {
                int n = local_SearchHotItems.size();
                // The first n slots of numbers always hold the indexes that have not been picked
                // yet.
                int[] numbers = new int[n];
                for (int i = 0; i < numbers.length; i++) {
                    numbers[i] = i;
                }
                int[] results = new int[k];
                for (int i = 0; i < results.length; i++) {
                    // Trace with 6 items: if r=2, results[0]=2, then numbers[2] takes numbers[5]=5
                    // and n becomes 5. The next draw comes from {0,1,5,3,4}, so no index can be
                    // picked twice.
                    int r = (int) (Math.random() * n);
                    results[i] = numbers[r];
                    numbers[r] = numbers[n - 1];
                    n--;
                }
                for (int i = 0; i < results.length; i++) {
                    mResult.add(local_SearchHotItems.get(results[i]));
                }

            } catch (Exception e) {
            }
        } else mResult = local_SearchHotItems;
        return mResult;
    }


    private void initEvents() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish("");
            }
        });
        et.setOnEditorActionListener(this);
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With four or fewer cached items there is nothing to reshuffle, so it fetches
                // again and shows every returned item without sampling. With more, it reshuffles
                // the cached list locally without a request.
                if (local_SearchHotItems == null || local_SearchHotItems.size() <= 4) {
                    mSearchManager.getHotItems(new Consumer<List<SearchHotItem>>() {
                        @Override
                        public void accept(final List<SearchHotItem> searchHotItems) throws Exception {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Old chips are removed before the new set is added, so chips
                                    // never accumulate.
                                    fl.removeAllViews();
                                    local_SearchHotItems = searchHotItems;
                                    for (SearchHotItem mItem : searchHotItems) {
                                        fl.addView(new Search_HotItem_ViewControl_1(getContext())
                                                .setData(mItem).init().setConsumer(new Consumer<SearchHotItem>() {
                                                    @Override
                                                    public void accept(SearchHotItem searchHotItem) throws Exception {
                                                        searchItems(searchHotItem.getName());
                                                    }
                                                }));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    List<SearchHotItem> mItems = getHotItems();
                    fl.removeAllViews();
                    for (SearchHotItem mItem : mItems) {
                        fl.addView(new Search_HotItem_ViewControl_1(getContext())
                                .setData(mItem).init().setConsumer(new Consumer<SearchHotItem>() {
                                    @Override
                                    public void accept(SearchHotItem searchHotItem) throws Exception {
                                        searchItems(searchHotItem.getName());
                                    }
                                }));
                    }
                }
            }
        });
        btn_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is reloaded after clearing, so the list and the clear button's
                // visibility match the now-empty history.
                mSearchManager.clearHistoryItems();
                initHistoryData();
            }
        });
    }

    /**
     * Shows the loading tip, then requests results for mStr. With results, both result panels are
     * shown and the list is bound. With none, the outer panel is shown but the inner list panel is
     * hidden. mStr is also passed to each row view together with its item.
     */
    private void searchItems(final String mStr) {
        MessageBox.showLoadingTip();
        mSearchManager.getItems(mStr, new Consumer<List<SearchResultItem>>() {
            @Override
            public void accept(List<SearchResultItem> searchResultItems) throws Exception {
                if (searchResultItems.size() > 0) {
                    rl_result.setVisibility(View.VISIBLE);
                    ll_result.setVisibility(View.VISIBLE);
                    clv_result.setData(searchResultItems, new ICommonViewHolderCallback<SearchResultItem>() {
                        @Override
                        public View getView(ViewGroup parent, int mItem_Type) {
                            return new Book_ViewControl_3(SearchItemsFragment.this.getContext());
                        }

                        @Override
                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, SearchResultItem mItem) {
                            ((Book_ViewControl_3) mCommonViewHolder.getView()).setData(mStr, mItem).init();
                        }
                    }, null);
                    // The adapter hands back the row's data as an Object, which is cast to
                    // SearchResultItem. Its id is set on the detail fragment before that fragment
                    // starts.
                    clv_result.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<Object>() {
                        @Override
                        public void CallBack(Object mDataItem) {
                            BookIntrodutionFragment bookIntrodutionFragment = new BookIntrodutionFragment();
                            SearchResultItem mSearchResultItem = (SearchResultItem) mDataItem;
                            bookIntrodutionFragment.setData(mSearchResultItem.getId());
                            startFragment(bookIntrodutionFragment);
                        }
                    });
                } else {
                    rl_result.setVisibility(View.VISIBLE);
                    ll_result.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“搜索”键
            // Empty text starts no search, but the method still returns true, so the search action
            // is consumed either way.
            if (!TextUtils.isEmpty(v.getText())) {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the search so it does not cover the results.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchItems(v.getText().toString());
            }
            return true;
        }
        return false;
    }


    /**
     * Fetches the history on the UI thread. The clear button is hidden for a null or empty list,
     * and the list view is bound with whatever list arrived. Tapping a row searches again with
     * that entry's name.
     */
    private void initHistoryData() {
        mSearchManager.getHistoryItems(new Consumer<List<SearchHistoryItem>>() {
            @Override
            public void accept(final List<SearchHistoryItem> searchHistoryItems) throws Exception {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchHistoryItems == null || searchHistoryItems.size() == 0)
                            btn_clear_history.setVisibility(View.GONE);
                        else btn_clear_history.setVisibility(View.VISIBLE);
                        clv_history.setData(searchHistoryItems, new ICommonViewHolderCallback<SearchHistoryItem>() {
                            @Override
                            public View getView(ViewGroup parent, int mItem_Type) {
                                View mView = new Search_HistoryItem_ViewControl_1(SearchItemsFragment.this.getContext());
                                // Rows are created without a parent, so the width is set here to
                                // fill the list.
                                mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                return mView;
                            }

                            @Override
                            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, SearchHistoryItem mItem) {
                                ((Search_HistoryItem_ViewControl_1) mCommonViewHolder.getView()).setData(mItem).init();
                            }
                        }, null);
                        clv_history.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<Object>() {
                            @Override
                            public void CallBack(Object mDataItem) {
                                SearchHistoryItem mSearchHistoryItem = (SearchHistoryItem) mDataItem;
                                searchItems(mSearchHistoryItem.getName());
                            }
                        });
                    }
                });
            }
        });

    }

    private void initData() {
        tv_nothing.setText("小主已经尽力了，没有找到你想要的");
        iv.setImageResource(R.mipmap.weiqu);

        mSearchManager.getHotItems(new Consumer<List<SearchHotItem>>() {
            @Override
            public void accept(final List<SearchHotItem> searchHotItems) throws Exception {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fl.removeAllViews();
                        local_SearchHotItems = searchHotItems;
                        // The change button is only offered when there are more than four hot
                        // items, the same point above which getHotItems starts sampling.
                        if (searchHotItems == null || searchHotItems.size() <= 4)
                            btn_change.setVisibility(View.GONE);
                        else btn_change.setVisibility(View.VISIBLE);
                        List<SearchHotItem> mItems = getHotItems();
                        for (SearchHotItem mItem : mItems) {
                            fl.addView(new Search_HotItem_ViewControl_1(getContext())
                                    .setData(mItem).init().setConsumer(new Consumer<SearchHotItem>() {
                                        @Override
                                        public void accept(SearchHotItem searchHotItem) throws Exception {
                                            searchItems(searchHotItem.getName());
                                        }
                                    }));
                        }
                    }
                });
            }
        });
        // The history request is issued right after the hot-item request without waiting for it,
        // and the two callbacks update separate views.
        initHistoryData();
    }

    @Override
    protected void popBackStack() {
        // When the results panel is showing, back closes it and refreshes the history instead of
        // leaving, and a second back leaves the screen.
        if (rl_result.getVisibility() == View.VISIBLE) {
            rl_result.setVisibility(View.GONE);
            initHistoryData();
        } else super.popBackStack();
    }
}
