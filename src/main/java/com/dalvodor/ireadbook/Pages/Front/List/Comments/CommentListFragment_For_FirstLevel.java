/*
 * Shows all first-level comments on one item, pages through them with pull-up loading, and lets
 * the user post a new comment from a keyboard panel. setData must supply the item before
 * onCreateView, because initData builds a CommentFilter from it and starts at page 1. The filter
 * is shared state: the first load and each non-empty load-more page advance its page count, and a
 * successful post reloads the list from page 1. getCommentCount exposes the size of the first
 * page, kept as a string.
 */
package com.dalvodor.ireadbook.Pages.Front.List.Comments;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentListItem_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Panel.KeyBoardManager;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
     一级评论的界面
*/
public class CommentListFragment_For_FirstLevel extends BaseFragment {
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.ll_keyboard)
    LinearLayout ll_keyboard;
    @BindView(R.id.iv_award)
    ImageView iv_award;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout; //刷新的控件

    /**
     * Item whose comments are listed and to which new comments are posted.
     */
    private InterfaceItemBase mItem;
    /**
     * Size of the first page from the last initData; it stays "0" until a non-empty page arrives.
     * Load-more pages do not change it, and an empty or failed reload keeps the previous value.
     */
    private String mCommentCount_FirstLevl = "0";//收集一级评论的数量
    /**
     * Recreated on every initData so paging restarts; after a non-empty load, its page count
     * points at the next page to fetch.
     */
    private CommentFilter mCommentFilter;
    /**
     * Every comment currently shown; load-more appends to it and passes the whole list to
     * clv.Refresh.
     */
    private List<Comment> mCurrentComments = new ArrayList<Comment>();




    /**
     * Returns this so the call can be chained before the fragment is started.
     */
    public CommentListFragment_For_FirstLevel setData(InterfaceItemBase mItem) {
        this.mItem = mItem;
        return this;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commentlist_firstlevel, null);
        // Binding precedes initTopbar and init, because both use the bound views.
        ButterKnife.bind(this, mRoot);

        initTopbar();
        init();


        return mRoot;
    }

    /**
     * Type4 bar titled "全部评论" with the right image and text hidden; any failure in the cast or
     * setup is ignored.
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("全部评论");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception ex) {
        }
    }


    //可在外部访问的一级评论数量
    public String getCommentCount() {
        return mCommentCount_FirstLevl;
    }


    public void init() {
        initData();
        initEvents();
    }

    private void initEvents() {

        // Tapping the keyboard strip opens the input panel. Entered text is posted as a comment on
        // mItem with two empty extra arguments, and the result is handled on the main looper.
        ll_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardManager mKeyBoardManager = KeyBoardManager.getInstance(true, iReadBookApplication.getInstance().getBaseFragmentActivity());

                mKeyBoardManager.show(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        new CommentListManager().addComment(mItem, s, "", "", new Consumer<WL_HttpResult<CommentListManager.Comment_For_BookInfomation>>() {
                            @Override
                            public void accept(WL_HttpResult<CommentListManager.Comment_For_BookInfomation> comment_for_bookInfomationWL_httpResult) throws Exception {
                                if (getActivity() == null) return;
                                new Handler(getActivity().getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A successful post reloads from page 1 so the new
                                                // comment appears; a failure shows the HTTP error
                                                // text.
                                                if (comment_for_bookInfomationWL_httpResult.getHttpResult().getSuccess()) {
                                                    initData();
                                                } else {
                                                    MessageBox.showFailedTip(comment_for_bookInfomationWL_httpResult.getHttpResult().getError());
                                                }
                                            }
                                        })
                                ;
                            }
                        });
                    }
                });
            }
        });

        //上拉加载下一页评论
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout mRefreshLayout) {
                MessageBox.showLoadingTip();
                new CommentListManager().getComments(mCommentFilter, new Consumer<WL_HttpResult<List<Comment>>>() {
                    @Override
                    public void accept(WL_HttpResult<List<Comment>> comments) throws Exception {
                        if (getActivity() == null) return;
                        if (comments.getHttpResult().getSuccess() == true) {
                            // Only a non-empty page advances the counter. Example: after the first
                            // load the counter is 2; a pull that returns 5 comments moves it to 3
                            // and grows the list by 5. An empty page leaves the counter, so the
                            // next pull asks for the same page again.
                            if (comments.getResult().size() > 0) {
                                mCommentFilter.setPageCount(mCommentFilter.getPageCount() + 1);
                                mCurrentComments.addAll(comments.getResult());
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clv.Refresh(mCurrentComments);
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
                            // A failed request also ends the loading animation so the layout can
                            // be pulled again.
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
     * Restarts the list: it shows the loading tip, hides the award icon, builds a fresh filter at
     * page 1 and replaces the shown comments with the first page.
     */
    private void initData() {
        MessageBox.showLoadingTip();
        iv_award.setVisibility(View.GONE);
        CommentListManager mCommentListManager = new CommentListManager();
        mCommentFilter = new CommentFilter(mItem);
        mCommentFilter.setPageCount(1);
        mCommentListManager.getComments(mCommentFilter, new Consumer<WL_HttpResult<List<Comment>>>() {
            @Override
            public void accept(WL_HttpResult<List<Comment>> comments) throws Exception {
                if (getActivity() == null) return;
                if (comments.getHttpResult().getSuccess() == true) {
                    // The callback is not on the UI thread, so view changes are posted to the main
                    // looper.
                    new Handler(getActivity().getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty first page hides the list, and the count and page
                                    // counter stay as they were.
                                    if (comments.getResult().size() > 0) {
                                        mCommentFilter.setPageCount(mCommentFilter.getPageCount() + 1);
                                        // Example: a first page of 10 comments sets the count to
                                        // "10" and the page counter to 2.
                                        mCommentCount_FirstLevl = "" + comments.getResult().size();
                                        //显示
                                        clv.setVisibility(View.VISIBLE);

                                        mCurrentComments = comments.getResult();
                                        // Rows are created as CommentListItem_ViewControl_1 views,
                                        // and each is filled with mItem and its own comment; the
                                        // last argument is passed as null.
                                        clv.setData(mCurrentComments, new ICommonViewHolderCallback<Comment>() {
                                            @Override
                                            public View getView(ViewGroup parent, int mItem_Type) {
                                                return new CommentListItem_ViewControl_1(getActivity());
                                            }

                                            @Override
                                            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Comment mComment) {
                                                ((CommentListItem_ViewControl_1) mCommonViewHolder.getView())
                                                        .setData(mItem, mComment)
                                                        .init();
                                            }
                                        }, null);

                                    } else {
                                        //显示没有数据
                                        clv.setVisibility(View.GONE);

                                    }
                                }
                            })
                    ;
                } else {
                    //显示没有数据
                    new Handler(getActivity().getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed first load also hides the list.
                                    clv.setVisibility(View.GONE);
                                }
                            });
                }
            }
        });


    }
}
