/*
 * Shows a bookshelf screen with two tabs, collected books and recently read books, each backed by
 * one page of a view pager. Every onResume rebuilds the pager adapter and the tab segment, and
 * each page view is freshly built by getPageView, which starts an asynchronous fetch through
 * CollectionManager or ReadRecentlyManager and fills the list when the data arrives. Rows in the
 * collection list can be opened, removed after a confirmation, or toggled on top, and every server
 * reply to those actions reruns initTabAndPager so both pages are refetched. collection_data keeps
 * the fetched collection in adapter order, so list positions from the row callbacks index straight
 * into it.
 */
package com.dalvodor.ireadbook.Pages.BookShelf;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CollectionBook;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.RecentlyReadBook;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CollectionManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.ReadRecentlyManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.BookShelf.adapter.BookShelfCollectionAdapter;
import com.dalvodor.ireadbook.Pages.BookShelf.view.DeleteRecyclerView;
import com.dalvodor.ireadbook.Pages.BookShelf.view.DeleteRecyclerViewOnItemClickListener;
import com.dalvodor.ireadbook.Pages.BookShelf.view.NoScrollViewPager;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type1;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.UiHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfHomeFragment extends BaseFragment {
    /**
     * Replaced by a new adapter each time initTabAndPager runs.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected View onCreateView() {
        // ButterKnife must bind the @BindView fields here, before onResume calls initTabAndPager,
        // which uses mContentViewPager and mTabSegment.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_bookshelfhomefragment, null);
        ButterKnife.bind(this, layout);
        initTopbar();
        return layout;
    }

    @Override
    public void onResume() {
        // Because the pager is rebuilt on each resume, coming back to this screen, for example
        // from a book's introduction page, refetches both lists.
        initTabAndPager();
        super.onResume();
    }

    @Override
    protected boolean canDragBack() {
        // Returns false, so the base fragment is told this screen does not support dragging back.
        return false;
    }

    @BindView(R.id.contentViewPager)
    NoScrollViewPager mContentViewPager;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;

    private void initTopbar() {
        // Any exception is ignored, for example when mCurrent_Bar is not a Type1 manager; the
        // title may then be set while the two buttons stay visible.
        try {
            setTopBarStyle(TitleBarType.Type1);
            mCurrent_Bar.setTopBarTitle("/ 书架 /");
            ((iReadTopTitleBarManagerManager_For_Type1) mCurrent_Bar).hideTitleButton();
            ((iReadTopTitleBarManagerManager_For_Type1) mCurrent_Bar).hideRightButton();
        } catch (Exception e) {
        }
    }

    /**
     * Holds the view most recently built for each page; getPageView writes it on every call.
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();

    private void initTabAndPager() {

        // The page object handed back by instantiateItem is the view itself, which is why
        // isViewFromObject compares by identity.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return ContentPage.SIZE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each call builds a brand-new page view, so every time the pager instantiates a
                // page its data is fetched again.
                ContentPage page = ContentPage.getPage(position);
                View view = getPageView(page);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(view, params);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view from the pager; the entry in mPageMap stays.
                container.removeView((View) object);
            }
        };

        mContentViewPager.setAdapter(mPagerAdapter);
        // mDestPage is never reassigned in this class, so each rebuild jumps to the collection
        // page without animation.
        mContentViewPager.setCurrentItem(mDestPage.getPosition(), false);

        QMUITabSegment.Tab collection_segment = new QMUITabSegment.Tab("收藏");
        QMUITabSegment.Tab recently_segment = new QMUITabSegment.Tab("最近阅读");

        // Both tabs use the theme's black for the normal text and the theme's red for the selected
        // tab.
        collection_segment.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
        recently_segment.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
        mTabSegment.setHasIndicator(true); //显示指示器
        mTabSegment.setIndicatorPosition(false);//from bottom
        mTabSegment.setIndicatorWidthAdjustContent(true);//指示器跟随内容
        // This method runs on every resume and after each collection change, so the segment is
        // reset before the same two tabs are added again.
        mTabSegment.reset();
        mTabSegment.addTab(collection_segment);
        mTabSegment.addTab(recently_segment);
        // Passing false keeps the two tabs added above instead of taking titles from the adapter,
        // which defines no page titles.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);

        // 30dp is converted to pixels, e.g. 90px on a density of 3.0, and is used both as the gap
        // between tabs and as the left and right padding.
        int space = QMUIDisplayHelper.dp2px(getContext(), 30);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // A tab index maps directly to a pager position; any index other than 0 or 1 is
                // ignored.
                switch (index) {
                    case 0: {
                        mContentViewPager.setCurrentItem(0);
                        break;
                    }
                    case 1: {
                        mContentViewPager.setCurrentItem(1);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Filled only when the collection fetch returns a non-empty list, and in the same order as the
     * adapter, so row positions index into it.
     */
    private List<CollectionBook> collection_data;
    private BookShelfCollectionAdapter cAdapter;
    private List<RecentlyReadBook> recently_data;

    /**
     * Whatever mPageMap holds is overwritten for both known pages, so the result is always a newly
     * built view; the cached view would only be returned for a page that matches neither branch.
     */
    private View getPageView(ContentPage page) {
        View view = mPageMap.get(page);
        if (page == ContentPage.Item1) {
            view = initCollectionBookData();
        } else if (page == ContentPage.Item2) {
            view = initRecentlyReadData();
        }
        mPageMap.put(page, view);
        return view;
    }

    /**
     * Builds the collection list; its click, delete and set-top callbacks all look up the row by
     * position in collection_data.
     */
    private DeleteRecyclerView initBookRecyclerView() {
        DeleteRecyclerView mBookRecyclerView = new DeleteRecyclerView(getContext());
        mBookRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBookRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mBookRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mBookRecyclerView.setOnItemClickListener(new DeleteRecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectionBook mItem = collection_data.get(position);
                BookIntrodutionFragment bookIntrodutionFragment = new BookIntrodutionFragment();
                bookIntrodutionFragment.setData(mItem.getBookID());
                startFragment(bookIntrodutionFragment);
            }

            @Override
            public void onDeleterClick(final int position) {
                // The prompt asks the user to confirm removing the book from the collection; the
                // deletion only starts when OK is pressed.
                MessageBox.showDalvodorOKandCancelTips("是否确定取消收藏？", new MessageBox.OnOkClickListenser() {
                    @Override
                    public void clickOk() {
                        notifyDelete(position);
                    }
                });
            }

            @Override
            public void onSetupTop(int position) {
                notifySetTop(position);
            }
        });
        return mBookRecyclerView;
    }

    /**
     * Deletes by the row's book ID; only a successful result shows the tip and rebuilds the pager,
     * so a failure leaves the list and screen unchanged.
     */
    private void notifyDelete(int position) {
        mCollectionManager.deleteCollectionBook(collection_data.get(position).getBookID(), new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> mResult) throws Exception {
                if (mResult.getIsSuccess()) {
                    showHttpResultUiTips(mResult);
                    initTabAndPager();
                }
            }
        });
    }

    private void notifySetTop(int position) {
        CollectionBook collection = collection_data.get(position);
        // An is_top of "0" calls zhiding, and any other value, including null, calls quitZhiding;
        // the constant is on the left so a null is_top does not throw.
        if ("0".equals(collection.getIs_top())) {
            mCollectionManager.zhiding(collection, new Consumer<WL_HttpResult<String>>() {
                @Override
                public void accept(WL_HttpResult<String> mResult) throws Exception {
                    // Unlike notifyDelete, the tip and rebuild here run whatever the result's
                    // success flag is.
                    showHttpResultUiTips(mResult);
                    initTabAndPager();
                }
            });
        } else {
            mCollectionManager.quitZhiding(collection, new Consumer<WL_HttpResult<String>>() {
                @Override
                public void accept(WL_HttpResult<String> mResult) throws Exception {
                    showHttpResultUiTips(mResult);
                    initTabAndPager();
                }
            });
        }


    }

    private CollectionManager mCollectionManager = new CollectionManager();

    /**
     * A fresh list is made on each build so rows from an earlier fetch do not pile up; if the
     * fetch returns null or an empty list no adapter is set and the page stays blank.
     */
    private View initCollectionBookData() {
        collection_data = new ArrayList<>();
        final DeleteRecyclerView deleteRecyclerView = initBookRecyclerView();
        mCollectionManager.getCollectionBook(new Consumer<List<CollectionBook>>() {
            @Override
            public void accept(List<CollectionBook> mCollection) throws Exception {
                if (mCollection != null && mCollection.size() > 0) {
                    collection_data.addAll(mCollection);
                    // The adapter is only created once data exists, and it receives the same list
                    // that was copied into collection_data.
                    cAdapter = new BookShelfCollectionAdapter(getActivity(), deleteRecyclerView);
                    cAdapter.setData(mCollection);
                    deleteRecyclerView.setAdapter(cAdapter);
                }
            }
        });
        return deleteRecyclerView;
    }

    private ReadRecentlyManager mReadRecentlyManager = new ReadRecentlyManager();

    /**
     * Asks ReadRecentlyManager for recently read books with a filter count of 15 and binds them
     * into a CommonListView when they arrive.
     */
    private View initRecentlyReadData() {
        recently_data = new ArrayList<>();
        final CommonListView commonListView = new CommonListView(getActivity());
        BookFilter mFilter = new BookFilter();
        mFilter.setCount(15);
        mReadRecentlyManager.getRecentlyRead(mFilter, new Consumer<List<RecentlyReadBook>>() {
            @Override
            public void accept(List<RecentlyReadBook> mRecentlyReadBooks) throws Exception {
                recently_data.addAll(mRecentlyReadBooks);
                // Each row inflates layout_book_shelf_item and is filled by fill_View_With_Data
                // below; the third argument is passed as null.
                commonListView.setData(mRecentlyReadBooks, new ICommonViewHolderCallback<RecentlyReadBook>() {
                    @Override
                    public View getView(ViewGroup mParentView, int mItem_Type) {
                        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_book_shelf_item, mParentView, false);
                    }

                    @Override
                    public void fill_View_With_Data(final CommonViewHolder mCommonViewHolder, View mView, final RecentlyReadBook mItem) {
                        TextView tv_bookname = (TextView) mCommonViewHolder.getView(R.id.book_name);
                        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.book_content_tv);
                        TextView tv_progress = (TextView) mCommonViewHolder.getView(R.id.book_progress_tv);
                        TextView tv_new = (TextView) mCommonViewHolder.getView(R.id.book_new_tv);
                        ImageView imageView = (ImageView) mCommonViewHolder.getView(R.id.book_head_iv);
                        final QMUIFloatLayout typeFl = (QMUIFloatLayout) mCommonViewHolder.getView(R.id.book_type_ll);
                        // Tagging the float layout with this row's item lets the asynchronous tag
                        // callback check that the recycled view still shows the same book.
                        typeFl.setTag(mItem);

                        tv_bookname.setText(mItem.getBook_name());
                        // Tags are requested again on every bind, so a scrolled-back row fetches
                        // them anew.
                        iReadBookApplication.getInstance().getItemManager().getBookManager().getTags(mItem, new Consumer<List<Tag>>() {
                            @Override
                            public void accept(final List<Tag> mTags) throws Exception {
                                // Tags arrive asynchronously and possibly off the UI thread, so
                                // the view changes are posted to it. The holder may have been
                                // recycled by then, so they are only written if typeFl still
                                // shows this book.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (typeFl.getTag() != mItem) {
                                            return;
                                        }
                                        // Old tag views are cleared before adding, otherwise a
                                        // rebound view would show tags from both books.
                                        typeFl.removeAllViews();
                                        for (Tag mTag : mTags) {
                                            TextView typeItemView = mTag.createTextView_Rad(getContext());
                                            typeFl.addView(typeItemView);
                                        }
                                    }
                                });

                            }
                        });
                        // The summary line is built by UiHelper from the word count and
                        // getWorld_view_id.
                        String content = UiHelper.setupTextContentForBookShelf(mItem.getWord_cnt(), mItem.getWorld_view_id());
                        tv_content.setText(content);

                        // An empty chapter name means no reading progress, shown as "尚未开始阅读" (not
                        // yet started); otherwise "阅读进度 : " is followed by the chapter name.
                        if (TextUtils.isEmpty(mItem.getChapter_name())) {
                            tv_progress.setText("尚未开始阅读");
                        } else {
                            tv_progress.setText("阅读进度 : " + mItem.getChapter_name());
                        }
                        tv_new.setText("最新更新 : " + mItem.getLast_chapter_name());
                        String mUrl = mItem.getCover();
                        // The cover is loaded with the application's base fragment activity as the
                        // loader's context, not this fragment's activity.
                        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), imageView, null, mUrl, false);
                    }
                }, null);
                // Tapping a recently read row opens the introduction page for its book_id.
                commonListView.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<RecentlyReadBook>() {
                    @Override
                    public void CallBack(RecentlyReadBook mDataItem) {
                        BookIntrodutionFragment bookIntrodutionFragment = new BookIntrodutionFragment();
                        bookIntrodutionFragment.setData(mDataItem.getBook_id());
                        startFragment(bookIntrodutionFragment);
                    }
                });
            }
        });
        return commonListView;
    }

    /**
     * Maps pager positions to pages; SIZE has to match the number of constants, since getCount
     * returns it.
     */
    public enum ContentPage {
        Item1(0), Item2(1);

        public static final int SIZE = 2;

        private final int position;

        ContentPage(int pos) {
            position = pos;
        }

        /**
         * Any position other than 0 or 1 falls back to Item1, e.g. getPage(5) returns Item1.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Item1;
                case 1:
                    return Item2;
                default:
                    return Item1;
            }
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Page the pager jumps to on each rebuild.
     */
    private ContentPage mDestPage = ContentPage.Item1;
}
