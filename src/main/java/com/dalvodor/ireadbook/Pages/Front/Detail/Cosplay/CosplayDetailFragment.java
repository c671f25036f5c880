/*
 * Shows the detail page of one cosplay media item. After the layout is inflated and bound, the
 * title bar is cleared and one request by media ID fills in the title, date, multi-content body
 * and like count. Author and comments come from the passed-in item when there is one; when only an
 * ID was given, they come from the response plus a second user-card request. One setItem overload
 * must run before the view is created, because it sets mItemID and the detailCommonInfo that the
 * callbacks and finish use.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Cosplay;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.AdmireType;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.MeidaContent_From_MediaID;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.Pages.Front.Detail.NothingFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

/**
 * The type argument DetailCommonInfo is the result type that finish hands back to the opening
 * page.
 */
public class CosplayDetailFragment extends BaseFragment<DetailCommonInfo>

{

    /**
     * Null means the page was opened by ID only; this decides whether author and comments are
     * bound from this item or loaded from the network.
     */
    private Cosplay mItem;
    /**
     * Key passed to getMediaContent_By_MediaID; it stays empty if neither setItem overload is
     * called.
     */
    private String mItemID = "";
    private View layout;

    /**
     * ID-only entry: clearing mItem makes initData fetch the author card and bind comments from
     * the response, and makes finish return null. The new detailCommonInfo starts with no counts.
     */
    public void setItem(String mItemID) {
        this.mItem = null;
        this.mItemID = mItemID;
        detailCommonInfo = new DetailCommonInfo();
    }

    /**
     * Seeds detailCommonInfo with the list item's counts, so finish can return them even if the
     * detail request never succeeds. The item must be non-null, because getID is called on it at
     * once.
     */
    public void setItem(Cosplay mItem) {
        this.mItem = mItem;
        this.mItemID = mItem.getID();
        detailCommonInfo = new DetailCommonInfo();

        detailCommonInfo.setTotal_pv(mItem.getTotal_pv());
        detailCommonInfo.setLike_cnt(mItem.getLike_cnt());
        detailCommonInfo.setComment_cnt(mItem.getComment_cnt());
    }

    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;

    @BindView(R.id.cl_comments)
    CommentList_ViewControl_1 cl_comments;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.crb)
    CommonRoundButton crb;

    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.iv_portrait)
    com.makeramen.roundedimageview.RoundedImageView iv_portrait;

    @Override
    protected View onCreateView() {
        // Inflated without a parent; the base class places the returned view.
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cosplaydetail, null);
        // Binding must come before initTopbar and init, because both read the bound view fields.
        ButterKnife.bind(this, layout);
        initTopbar();
        init();
        return layout;
    }

    //初始化标题栏
    private void initTopbar() {
        // Any exception from setting the style or from the cast below is swallowed, and the bar
        // keeps whatever state it reached.
        try {
            setTopBarStyle(TitleBarType.Type4);

            mCurrent_Bar.setTopBarTitle("");

            // The cast relies on setTopBarStyle(Type4) having installed a Type4 bar manager in
            // mCurrent_Bar.
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) this.mCurrent_Bar;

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
     * Issues the detail request. The view work in the callback and the mItem block at the end of
     * this method run in separate passes: the mItem block runs right after the request is issued,
     * and the callback fills the rest later.
     */
    private void initData() {
        iReadBookApplication.getInstance().getItemManager().getCosplayManager().getMediaContent_By_MediaID(mItemID, new BiConsumer<WL_HttpResult<MeidaContent_From_MediaID>, List<IBaseData>>() {
            @Override
            public void accept(WL_HttpResult<MeidaContent_From_MediaID> mResultCallback, List<IBaseData> mBaseData_List) throws Exception {
                // Only a successful HTTP result fills the page; any other result takes the
                // NothingFragment branch.
                if (mResultCallback.getHttpResult().getSuccess()) {

                    MeidaContent_From_MediaID mMeidaContent_From_MediaID = mResultCallback.getResult();
                    // getActivity() is null if the fragment has detached before the response, and
                    // the update is then skipped.
                    final Activity mActivity = getActivity();
                    if (mActivity == null) {
                        return;
                    }
                    // All view updates are posted to the UI thread; runOnUiThread runs them at
                    // once if the callback is already on that thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the view count is copied into the result here; the like count
                            // is stored only after a successful like.
                            detailCommonInfo.setTotal_pv(mMeidaContent_From_MediaID.getTotal_pv());
                            tv_title.setText(mMeidaContent_From_MediaID.getTitle());
                            // created_at is parsed into a Date and then re-rendered in the
                            // year-month-day format FORMAT_YMD.
                            Date mDate = DateUtil.str2Date(mMeidaContent_From_MediaID.getCreated_at());
                            tv_date.setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));

                            multi_view.setData(mBaseData_List).init();

                            // The server like count is shown with the 赞 suffix, so "12" becomes
                            // "12赞".
                            crb.setText(mMeidaContent_From_MediaID.getLike_cnt() + "赞");

                            //如果对应为null,需要通过网络加载
                            if (mItem == null) {
                                //头像信息
                                iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mMeidaContent_From_MediaID.getUser_id(), new Consumer<SimpleUserCard>() {
                                    @Override
                                    public void accept(final SimpleUserCard simpleUserCard) throws Exception {
                                        // Checked again because the user card may arrive after the
                                        // page has detached.
                                        if (getActivity() == null) return;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tv_author.setText(simpleUserCard.getNickname());
                                                // Loads the avatar through the application's base
                                                // activity rather than this fragment's activity.
                                                ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, simpleUserCard.getHead_img_url(), false);

                                            }
                                        });

                                    }
                                });

                                // Without a passed item, the comment list is bound to the response
                                // object; otherwise it was bound to mItem at the end of initData.
                                cl_comments.setData(mMeidaContent_From_MediaID).init();
                            }

                            // The click listener is attached only when the server says the user
                            // has not liked the item yet; otherwise the button is locked in its
                            // liked state below.
                            if (!mMeidaContent_From_MediaID.getIsLike()) {
                                crb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // getCurrent_state() false is the unliked state, and only
                                        // that state sends an admire request.
                                        if (crb.getCurrent_state() == false) {
                                            //赞 


                                            new CommentListManager().addAdmire("", AdmireType.Detail, mMeidaContent_From_MediaID, new Consumer<WL_HttpResult<String>>() {
                                                @Override
                                                public void accept(final WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                                    Activity mLikeActivity = getActivity();
                                                    if (mLikeActivity == null) {
                                                        return;
                                                    }
                                                    // Posts the result onto the activity's main looper
                                                    // so the button and text are changed on the UI
                                                    // thread.
                                                    Handler mHandker = new Handler(mLikeActivity.getMainLooper());
                                                    mHandker.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Code "0" is success: the button is disabled and
                                                            // switched on so it cannot be liked twice.
                                                            if ("0".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                                                crb.setEnabled(false);
                                                                crb.setState(true);
                                                                Integer mDefaultAdmireCount = 0;
                                                                try {
                                                                    // The new count is the server count plus one, so
                                                                    // "12" becomes 13 and the button shows "13赞". If the
                                                                    // count is not a number, it stays 0 and "0赞" is
                                                                    // shown.
                                                                    mDefaultAdmireCount = Integer.parseInt(mMeidaContent_From_MediaID.getLike_cnt());
                                                                    mDefaultAdmireCount++;
                                                                } catch (Exception e) {

                                                                }
                                                                crb.setText(mDefaultAdmireCount + "赞");

                                                                // Stored as a string so finish reports the updated
                                                                // like count to the caller.
                                                                detailCommonInfo.setLike_cnt("" + mDefaultAdmireCount);


                                                            } else {
                                                                // Any other code shows the server's message as a
                                                                // failure tip and leaves the button clickable.
                                                                MessageBox.showFailedTip(stringWL_httpResult.getCommonResult().getMsg());
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                // Already liked: the button shows the liked state and takes no
                                // clicks.
                                crb.setState(true);
                                crb.setEnabled(false);
                            }
                        }
                    });

                } else {
                    // On failure, a NothingFragment placeholder is opened. Action_Close finishes
                    // this page with no result, and any other action reruns initData.
                    startFragment(new NothingFragment().setCallback(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (integer == NothingFragment.Action_Close) {
                                finish(null);
                            } else {
                                initData();
                            }

                        }
                    }));
                }
            }
        });


        // Fills the author name, avatar and comments straight from the passed item without waiting
        // for the network.
        if (mItem != null) {
            tv_author.setText(mItem.getNickname());
            ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, mItem.getHead_img_url(), false);

            cl_comments.setData(mItem).init();
        }
    }


    /**
     * Kept as the event-wiring step of init; no events are wired yet.
     */
    private void initEvents() {

    }

    /**
     * Created by setItem, updated by the callbacks and the like handler, and returned by finish.
     */
    private DetailCommonInfo detailCommonInfo;

    /**
     * The mResult argument is ignored. Pages opened by ID return null, and the others return
     * detailCommonInfo with the comment count read from the list control at close time.
     */
    @Override
    protected void finish(DetailCommonInfo mResult) {
        if (mItem == null) {
            super.finish(null);
        } else {
            detailCommonInfo.setComment_cnt(cl_comments.getCommentCount());
            super.finish(detailCommonInfo);
        }
    }


}
