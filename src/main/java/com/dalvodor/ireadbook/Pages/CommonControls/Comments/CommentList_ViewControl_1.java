/*
 * Shows a comment preview for one item, plus buttons to add a comment, give an award, or open the
 * full comment list. Call setData before init, because each request reads mItem and initData
 * builds its filter from it when it runs. Network replies may arrive off the main thread, so each
 * view update is posted to the main looper. After a new comment is posted, an award succeeds, or
 * the full-list page reports back, initData runs again and redraws the preview. getCommentCount
 * exposes the size of the most recent non-empty list that was fetched.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Award;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AwardManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.AwardPanel;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Panel.KeyBoardManager;
import com.dalvodor.ireadbook.Pages.CommonControls.Panel.KeyBoardView;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.CommentListFragment_For_FirstLevel;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommentList_ViewControl_1 extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.iv_award)
    ImageView iv_award;
    @BindView(R.id.ll_keyboard)
    LinearLayout ll_keyboard;
    @BindView(R.id.ll_more_comments)
    LinearLayout ll_more_comments;

    /**
     * Handed to each comment row's init. It stays null when the no-argument init() is used.
     */
    private Consumer<Object> mCallBack;

    /**
     * The item that the comment fetch, new comments, awards and the full-list page all target. Set
     * only by setData.
     */
    private InterfaceItemBase mItem;
    /**
     * Kept as a string. It starts at "0" and changes only when a fetch succeeds with at least one
     * comment, so an empty or failed fetch leaves the earlier count in place.
     */
    private String mCommentCount_FirstLevl = "0";

    public CommentList_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        // Passing this as the root attaches the layout's children to the control, which lets
        // ButterKnife find the @BindView targets inside it.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_commentlist_1, this);

        ButterKnife.bind(this,mView);
    }

    public CommentList_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_commentlist_1, this);

        ButterKnife.bind(this,mView);
    }

    /**
     * Same as init(callBack) except that mCallBack stays as it is, so rows get null unless a
     * callback was set earlier.
     */
    public void init(){
        initData();
        initEvents();
    }
    public void init(Consumer<Object> callBack){
        mCallBack = callBack;
        initData();
        initEvents();
    }

    private void initData() {
        // A fresh manager is made on every load. Nothing is kept between reloads except the count
        // field.
        CommentListManager mCommentListManager = new CommentListManager();

        // The filter is built from mItem at call time, so a later setData takes effect on the next
        // reload.
        mCommentListManager.getComments(new CommentFilter(mItem), new Consumer<WL_HttpResult<List<Comment>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Comment>> comments) throws Exception {
                // A failed request hides both the list and the more-comments link instead of
                // leaving stale rows.
                if(comments.getHttpResult().getSuccess()){
                    //刷新主线程
                    new Handler(mContext.getMainLooper()).post(new Runnable(){
                        @Override
                        public void run() {
                            // Runs on the main thread, so the view changes below are safe to make
                            // here.
                            if(comments.getResult().size()>0)
                            {
                                // The count is the full result size, not the number shown. For
                                // example, 12 comments store "12" even though only 5 rows appear.
                                mCommentCount_FirstLevl = comments.getResult().size()+"";
                                ll_more_comments.setVisibility(VISIBLE);
                                List<Comment> comments_For_Display = new ArrayList<>();
                                // The preview is capped at five rows. For example, 8 results give
                                // subList(0,5), which is a view over the first five elements of
                                // the result list.
                                if(comments.getResult().size()>5){
                                    comments_For_Display = comments.getResult().subList(0,5);
                                }else{
                                    comments_For_Display  = comments.getResult();
                                }

                                clv.setVisibility(VISIBLE);
                                // Each row view is created by getView and filled by
                                // fill_View_With_Data. The third argument is passed as null.
                                clv.setData(comments_For_Display, new ICommonViewHolderCallback<Comment>() {
                                    @Override
                                    public View getView(ViewGroup parent, int mItem_Type) {
                                        return new CommentListItem_ViewControl_1(mContext);
                                    }

                                    // Each row receives the parent item and its own comment, then
                                    // is initialised with the shared mCallBack.
                                    @Override
                                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Comment mComment) {
                                        ((CommentListItem_ViewControl_1)mCommonViewHolder.getView()).setData(mItem,mComment).init(mCallBack);
                                    }
                                }, null);
                            }else {
                                // An empty result hides the list and the link. The stored count is
                                // not changed here.
                                ll_more_comments.setVisibility(GONE);
                                clv.setVisibility(GONE);
                            }

                        }
                    });
                }else{
                    //刷新主线程
                    new Handler(mContext.getMainLooper()).post(new Runnable(){
                        @Override
                        public void run() {
                            ll_more_comments.setVisibility(GONE);
                            clv.setVisibility(GONE);
                        }
                    });

                }
            }
        });
    }

    /**
     * Each call replaces the previous click listeners, so calling init again does not stack
     * handlers.
     */
    private void initEvents() {
        ll_keyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is tied to the application's current base activity. The text the
                // user submits arrives in accept below.
                KeyBoardManager mKeyBoardManager = KeyBoardManager.getInstance(true, iReadBookApplication.getInstance().getBaseFragmentActivity());
                mKeyBoardManager.show(new Consumer<String>() {
                    @Override
                    public void accept(String content) throws Exception {
                        // The new comment is attached to mItem, and the two empty strings are
                        // passed as they stand. The reply is handled on the main thread.
                        new CommentListManager().addComment(mItem, content, "", "", new Consumer<WL_HttpResult<CommentListManager.Comment_For_BookInfomation>>() {
                            @Override
                            public void accept(final WL_HttpResult<CommentListManager.Comment_For_BookInfomation> comment_for_bookInfomationWL_httpResult) throws Exception {
                                //刷新主线程
                                new Handler(mContext.getMainLooper()).post(new Runnable(){
                                    @Override
                                    public void run() {
                                        // On success the whole preview reloads, so the new comment
                                        // and count appear. On failure the server's error text is
                                        // shown and the list is left unchanged.
                                        if(comment_for_bookInfomationWL_httpResult.getHttpResult().getSuccess()){
                                            initData();
                                        }else {
                                            MessageBox.showFailedTip(comment_for_bookInfomationWL_httpResult.getHttpResult().getError());
                                        }
                                    }
                                });

                            }
                        });
                    }
                });
            }
        });

        // The award panel is only built on tap. See showAdwardPanel.
        iv_award.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdwardPanel();
            }
        });

        ll_more_comments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-list page gets the same item. Its consumer triggers initData, so
                // changes made there show up in this preview when it reports back.
                CommentListFragment_For_FirstLevel mCommentListFragment_For_FirstLevel = new CommentListFragment_For_FirstLevel();
                mCommentListFragment_For_FirstLevel.setData(mItem);
                mCommentListFragment_For_FirstLevel.setConsumer(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //更新数据
                        initData();
                    }
                });
                iReadBookApplication.getInstance().getBaseFragmentActivity()
                        .startFragment(mCommentListFragment_For_FirstLevel);
            }
        });
    }

    /**
     * Returns this so calls can be chained, as in setData(item).init(cb).
     */
    public CommentList_ViewControl_1 setData(InterfaceItemBase item) {
        mItem = item;
        return  this;
    }

    /**
     * Returns a string, for example "12". It is "0" until the first non-empty fetch.
     */
    public String getCommentCount(){
        return mCommentCount_FirstLevl;
    }

    /**
     * Puts a KeyBoardView in a bottom sheet that fills its parent and shows it. No submit handling
     * is attached here.
     */
    protected void showKeyBoardPanel() {
        final QMUIBottomSheet mDialog = new QMUIBottomSheet(iReadBookApplication.getInstance().getBaseFragmentActivity());
        KeyBoardView mKeyBoardView = new KeyBoardView(iReadBookApplication.getInstance().getBaseFragmentActivity());
        mDialog.setContentView(mKeyBoardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.show();
    }

    /**
     * The sheet is created at once, but it is filled and shown only after the award list has
     * loaded, so nothing appears until getAward calls back.
     */
    protected void showAdwardPanel() {
        final QMUIBottomSheet mDialog = new QMUIBottomSheet(iReadBookApplication.getInstance().getBaseFragmentActivity());

        final AwardPanel mAwardPanel = new AwardPanel(iReadBookApplication.getInstance().getBaseFragmentActivity());
        final AwardManager mAwardManager = new AwardManager(mItem);
        // The panel reads the awards through mAwardManager; the awards argument itself is not
        // used.
        mAwardManager.getAward(new Consumer<List<Award>>() {
            @Override
            public void accept(List<Award> awards) throws Exception {
                // Panel setup touches views, so it is moved onto the UI thread.
                iReadBookApplication.getInstance().getBaseFragmentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAwardPanel.setData(mAwardManager);
                        mAwardPanel.init();
                        mAwardPanel.setCallBack(new Consumer<AwardManager>() {
                            @Override
                            public void accept(final AwardManager mAwardManager) throws Exception {
                                // A confirm with no selection just closes the sheet and sends no
                                // request.
                                if(mAwardManager.getSelected()!=null){
                                    // The award is sent for mItem's type and ID, using the cash
                                    // value of the selected award.
                                    mAwardManager.award(mItem.getItemType(), mItem.getID(), mAwardManager.getSelected().getCash(), new Consumer<WL_HttpResult<CommonResult>>() {
                                        @Override
                                        public void accept(final WL_HttpResult<CommonResult> commonResultWL_httpResult) throws Exception {
                                            // Success needs both a successful transport result and
                                            // the code "1". Anything else shows the server's
                                            // message and keeps the sheet open.
                                            if(commonResultWL_httpResult.getIsSuccess()==true
                                                    && "1".equals(commonResultWL_httpResult.getCommonResult().getCode())){
                                                //刷新主线程
                                                new Handler(mContext.getMainLooper()).post(new Runnable(){
                                                    @Override
                                                    public void run() {
                                                        // Shows a success tip, closes the sheet, then
                                                        // reloads the comments.
                                                        MessageBox.showSuccessTip("打赏成功!");
                                                        mDialog.dismiss();
                                                        //更新数据
                                                        initData();
                                                    }
                                                });
                                            }else {
                                                //刷新主线程
                                                new Handler(mContext.getMainLooper()).post(new Runnable(){
                                                    @Override
                                                    public void run() {
                                                        MessageBox.showFailedTip(commonResultWL_httpResult.getCommonResult().getMsg());
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }else{
                                    mDialog.dismiss();
                                }
                            }
                        });
                        // The content view is set only after the panel has its data and callback,
                        // then the sheet is shown.
                        mDialog.setContentView(mAwardPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mDialog.show();
                    }
                });
            }
        });
    }
}
