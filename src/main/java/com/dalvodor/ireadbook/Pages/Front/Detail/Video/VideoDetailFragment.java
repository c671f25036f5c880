/*
 * Shows the detail page of one video item (title, date, body content, author card, comment list
 * and a like button) and hands the item's counts back to the caller when the page closes. A caller
 * first passes either a Video or just its id through setItem. onCreateView then binds the views
 * and runs initData, which asks the video manager for the media content by id. The response fills
 * the page on the UI thread. With a full Video, the author and comments come from it at once; with
 * only an id, they come from the fetched content and a separate user-card lookup. DetailCommonInfo
 * collects the view, like and comment counts, and finish returns it.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Video;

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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.MeidaContent_From_MediaID;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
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

public class VideoDetailFragment extends BaseFragment<DetailCommonInfo> {
    @BindView(R.id.iv_portrait)
    RoundedImageView iv_portrait;
    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.cl_comments)
    CommentList_ViewControl_1 cl_comments;
    @BindView(R.id.crb)
    CommonRoundButton crb;


    /**
     * Root view inflated in onCreateView and returned as the fragment's content.
     */
    private View layout;
    /**
     * Id sent with the media request; starts empty and is set by either setItem overload, so one
     * of them has to run before onCreateView.
     */
    private String mItemID = "";
    /**
     * Null when the page was opened by id only; initData checks it to choose where the author and
     * the comments come from.
     */
    private Video mItem;
    /**
     * Counts handed back through finish; it is created only inside setItem, so a setItem call must
     * precede both display and closing.
     */
    private DetailCommonInfo detailCommonInfo;

    /**
     * Copies the view, like and comment counts from the list item so the returned result carries
     * them even if the request never succeeds; the view count is later overwritten by the fetched
     * value.
     */
    public void setItem(Video mItem) {
        this.mItem = mItem;
        this.mItemID = mItem.getID();
        detailCommonInfo = new DetailCommonInfo();
        detailCommonInfo.setTotal_pv(mItem.getTotal_pv());
        detailCommonInfo.setLike_cnt(mItem.getLike_cnt());
        detailCommonInfo.setComment_cnt(mItem.getComment_cnt());
    }

    /**
     * Opens by id only: it clears any earlier Video so initData loads the author and comments from
     * the server response, and it starts with empty counts.
     */
    public void setItem(String mItemID) {
        this.mItem = null;
        this.mItemID = mItemID;
        detailCommonInfo = new DetailCommonInfo();
    }


    @Override
    protected View onCreateView() {
        // Binding has to happen before initTopbar and init, because both touch the bound fields.
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_videodetail, null);
        ButterKnife.bind(this, layout);
        initTopbar();
        init();

        return layout;
    }

    /**
     * Sets a Type4 bar with a blank title and a hidden right image and text; the cast relies on
     * setTopBarStyle having put a Type4 manager into mCurrent_Bar, and any exception is swallowed
     * so the page is still built.
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("");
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

    private void initEvents() {

    }

    /**
     * Requests the content for mItemID. The callback receives both the HTTP result and the list of
     * body items, and the branch taken depends on the success flag.
     */
    private void initData() {
        iReadBookApplication.getInstance().getItemManager().getVideoManager().getMediaContent_By_MediaID(mItemID, new BiConsumer<WL_HttpResult<MeidaContent_From_MediaID>, List<IBaseData>>() {
            @Override
            public void accept(WL_HttpResult<MeidaContent_From_MediaID> mResultCallback, List<IBaseData> mBaseData_List) throws Exception {
                if (mResultCallback.getHttpResult().getSuccess()) {
                    MeidaContent_From_MediaID mMeidaContent_From_MediaID = mResultCallback.getResult();

                    // The callback can arrive after the fragment has been detached; in that case
                    // getActivity is null and nothing is updated.
                    Activity mActivity = getActivity();
                    if (mActivity == null) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the view count is copied into the result here; the like count
                            // in detailCommonInfo changes only when the user likes the item on
                            // this page.
                            detailCommonInfo.setTotal_pv(mMeidaContent_From_MediaID.getTotal_pv());
                            tv_title.setText(mMeidaContent_From_MediaID.getTitle());
                            // The created_at string is parsed into a Date and rendered again in
                            // year-month-day form.
                            Date mDate = DateUtil.str2Date(mMeidaContent_From_MediaID.getCreated_at());
                            tv_date.setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));
                            multi_view.setData(mBaseData_List).init();
                            // The label is the like count followed by "赞", e.g. "12赞".
                            crb.setText(mMeidaContent_From_MediaID.getLike_cnt() + "赞");
                            // With only an id, the author's name and portrait come from a second
                            // lookup by user_id; that answer arrives on its own callback, so it is
                            // posted to the UI thread again and checks for a detached fragment
                            // first.
                            if (mItem == null) {
                                iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mMeidaContent_From_MediaID.getUser_id(), new Consumer<SimpleUserCard>() {
                                    @Override
                                    public void accept(SimpleUserCard simpleUserCard) throws Exception {
                                        if (getActivity() == null) return;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tv_author.setText(simpleUserCard.getNickname());
                                                ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, simpleUserCard.getHead_img_url(), false);
                                            }
                                        });
                                    }
                                });

                                // Without a Video, the comment list is bound to the fetched
                                // content here; with a Video, it was already bound from mItem at
                                // the end of initData.
                                cl_comments
                                        .setData(mMeidaContent_From_MediaID)
                                        .init();
                            }


                            // If the server says the user already liked the item, the button is
                            // shown in its liked state and disabled; otherwise a click sends the
                            // like.
                            if (mMeidaContent_From_MediaID.getIsLike() == false) {
                                crb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ignores clicks while the button already shows the liked
                                        // state.
                                        if (crb.getCurrent_state() == false) {
                                            //未赞过，开始处理加赞
                                            new CommentListManager().addAdmire("", AdmireType.Detail, mMeidaContent_From_MediaID, new Consumer<WL_HttpResult<String>>() {
                                                @Override
                                                public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                                    if (getActivity() == null) return;
                                                    new Handler(getActivity().getMainLooper())
                                                            .post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // A common-result code of "0" counts as success; any
                                                                    // other code shows the server's message and leaves
                                                                    // the button usable.
                                                                    if ("0".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                                                        crb.setEnabled(false);
                                                                        crb.setState(true);
                                                                        // Example: like_cnt "12" parses to 12 and becomes
                                                                        // 13, so the label reads "13赞" and the result stores
                                                                        // "13". If like_cnt is not an integer, the parse
                                                                        // throws before the increment and the label shows
                                                                        // "0赞".
                                                                        Integer mDefaultAdmireCount = 0;
                                                                        try {
                                                                            mDefaultAdmireCount = Integer.parseInt(mMeidaContent_From_MediaID.getLike_cnt());

                                                                            mDefaultAdmireCount = mDefaultAdmireCount + 1;
                                                                        } catch (Exception ex) {

                                                                        }
                                                                        crb.setText(mDefaultAdmireCount + "赞");
                                                                        detailCommonInfo.setLike_cnt(mDefaultAdmireCount + "");

                                                                    } else {
                                                                        MessageBox.showFailedTip(stringWL_httpResult.getCommonResult().getMsg());
                                                                    }
                                                                }
                                                            })
                                                    ;
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                crb.setState(true);
                                crb.setEnabled(false);
                            }
                        }
                    });
                } else {
                    // On failure a NothingFragment is pushed. Its callback either closes this page
                    // through finish(null) or calls initData again, which sends a fresh request.
                    startFragment(
                            new NothingFragment()
                                    .setCallback(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            if (integer == NothingFragment.Action_Close) {
                                                finish(null);
                                            } else {
                                                initData();
                                            }
                                        }
                                    })
                    );
                }
            }
        });


        // With a full Video, the author name, portrait and comments are filled straight away from
        // it, without waiting for the request started above.
        if (mItem != null) {
            tv_author.setText(mItem.getNickname());
            ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, mItem.getHead_img_url(), false);
            cl_comments
                    .setData(mItem)
                    .init();
        }
    }

    @Override
    protected void finish(DetailCommonInfo mResult) {
        this.detailCommonInfo.setComment_cnt(cl_comments.getCommentCount());
        super.finish(detailCommonInfo);
    }
}
