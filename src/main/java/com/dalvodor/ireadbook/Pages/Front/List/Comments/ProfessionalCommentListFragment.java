/*
 * Lists the professional reviews for one book, page by page, under a header with the book's name,
 * author and chapter count. setBook must be called first, because onCreateView goes straight to
 * initData, which builds the CommentFilter from that book and requests page 1. The first load and
 * every load-more share the filter's page count, and each non-empty page moves it forward by one.
 * Load-more appends into mCurrentProfessionalArticles and refreshes the list. Network callbacks
 * return early when the fragment has no activity, and they move to the UI thread for view changes.
 */
package com.dalvodor.ireadbook.Pages.Front.List.Comments;

import android.app.Activity;
import android.util.Log;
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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle_Sub;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentFilter;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentProfessionalListItem_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ProfessionalCommentListFragment extends BaseFragment {
    @BindView(R.id.tv_catalog)
    TextView tv_catalog;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;

    /**
     * The book whose reviews are shown. initData reads it to build the filter and fill the header.
     */
    private BookIntrodution mItem;
    private Comment mComment_FirstLevel;
    /**
     * Holds every article shown: the first page, and each load-more page appended to it.
     */
    private List<ProfessionalArticle_Sub> mCurrentProfessionalArticles = new ArrayList<>();
    /**
     * Created in initData; it holds the book and the next page number to request.
     */
    private CommentFilter mCommentFilter;
    private CommentListManager mCommentListManager = new CommentListManager();

    public ProfessionalCommentListFragment() {
    }

    /**
     * Must be set before the view is created, because initData reads it at once.
     */
    public void setBook(BookIntrodution mItem) {
        this.mItem = mItem;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_professionalcommentlist, null);
        ButterKnife.bind(this, mRoot);
        initTopbar();
        init();
        return mRoot;
    }

    /**
     * Sets up the type-4 bar with the reviews heading and the right image and title cleared. Any
     * exception is caught and ignored.
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("全部书评");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception ex) {
        }
    }

    private void init() {
        initData();
        initEvents();
    }

    /**
     * On pull-up, requests the page the filter currently points at. Only a successful, non-empty
     * page advances the page count and appends to the shown articles. An empty page or a failure
     * just ends the spinner, so the next pull asks for the same page again. For example, after the
     * first load the count is 2: a non-empty page 2 moves it to 3, and an empty one leaves it at
     * 2.
     */
    private void initEvents() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                Log.e("DevLog", "onLoadMore");
                mCommentListManager.getProfessionalCommentList_For_Book(mCommentFilter, new Consumer<WL_HttpResult<ProfessionalArticle>>() {
                    @Override
                    public void accept(final WL_HttpResult<ProfessionalArticle> mProfessionalArticle) throws Exception {
                        // A fragment without an activity has nowhere to post the result, so the
                        // result is dropped.
                        if (getActivity() == null) return;
                        if (mProfessionalArticle.getHttpResult().getSuccess()) {
                            if (mProfessionalArticle.getResult().getArticles().size() > 0) {
                                mCommentFilter.setPageCount(mCommentFilter.getPageCount() + 1);
                                mCurrentProfessionalArticles.addAll(mProfessionalArticle.getResult().getArticles());
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The refresh is given the whole accumulated list, not
                                        // just the new page.
                                        clv.Refresh(mCurrentProfessionalArticles);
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
     * Starts at page 1 and requests the first page. A non-null result with at least one article
     * shows the content area, advances the filter to page 2, replaces the shown list with that
     * page and binds the adapter. Otherwise the content area is hidden. The header texts are set
     * right away rather than in the callback.
     */
    private void initData() {
        tv_nothing.setText("快去发布第一条书评");
        mCommentFilter = new CommentFilter(mItem);
        mCommentFilter.setPageCount(1);
        mCommentListManager.getProfessionalCommentList_For_Book(mCommentFilter, new Consumer<WL_HttpResult<ProfessionalArticle>>() {
            @Override
            public void accept(final WL_HttpResult<ProfessionalArticle> professionalArticle) throws Exception {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (professionalArticle != null && professionalArticle.getResult().getArticles().size() > 0) {
                            ll_content.setVisibility(View.VISIBLE);
                            mCommentFilter.setPageCount(mCommentFilter.getPageCount() + 1);
                            // Later load-more pages are appended to this list object.
                            mCurrentProfessionalArticles = professionalArticle.getResult().getArticles();
                            clv.setData(mCurrentProfessionalArticles, new ICommonViewHolderCallback<ProfessionalArticle_Sub>() {
                                @Override
                                public View getView(ViewGroup parent, int mItem_Type) {
                                    // Each row is a CommentProfessionalListItem_ViewControl_1
                                    // built in code rather than inflated. fill_View_With_Data
                                    // casts the holder's view back to that type and passes it the
                                    // article.
                                    return new CommentProfessionalListItem_ViewControl_1(getActivity());
                                }

                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, ProfessionalArticle_Sub mProfessionalArticle_Sub) {
                                    ((CommentProfessionalListItem_ViewControl_1) mCommonViewHolder.getView()).setData(mProfessionalArticle_Sub).init();
                                }
                            }, null);
                        } else {
                            ll_content.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
        tv_book_name.setText(mItem.getBook_name());
        tv_author.setText(mItem.getNickname());
        // The chapter count is placed inside the text; for example, 12 chapters give "更新至12章".
        tv_catalog.setText("更新至" + mItem.getChapterCount() + "章");
    }
}
