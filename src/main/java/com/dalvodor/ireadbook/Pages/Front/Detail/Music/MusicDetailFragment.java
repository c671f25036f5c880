/*
 * Shows the detail page of one music media item. After inflation and binding, the title bar is
 * cleared and a request by media ID fills the title, date, multi-content body and like count.
 * Author and comments come from a passed-in Music item when there is one; when only an ID was
 * given, they come from the response plus a user-card request. One setItem overload must run
 * before the view is created, because both set mItemID and create the detailCommonInfo that the
 * callbacks and finish write into.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Music;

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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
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

public class MusicDetailFragment extends BaseFragment<DetailCommonInfo> {

    /**
     * Null after setItem(String); in that case the author and comments are loaded from the network
     * instead of this item.
     */
    private Music mItem;
    /**
     * Media ID used for the detail request; it is empty until a setItem overload runs.
     */
    private String mItemID = "";

    /**
     * Copies the item's view, like and comment counts into detailCommonInfo, so finish has values
     * even if the detail request fails. mItem must not be null, because getID is called on it.
     */
    public void setItem(Music mItem) {
        this.mItem = mItem;
        this.mItemID = mItem.getID();
        detailCommonInfo = new DetailCommonInfo();

        detailCommonInfo.setTotal_pv(mItem.getTotal_pv());
        detailCommonInfo.setLike_cnt(mItem.getLike_cnt());
        detailCommonInfo.setComment_cnt(mItem.getComment_cnt());
    }


    /**
     * ID-only entry: no counts are seeded, so detailCommonInfo holds only what the callbacks later
     * set.
     */
    public void setItem(String mItemID) {
        this.mItem = null;
        this.mItemID = mItemID;
        detailCommonInfo = new DetailCommonInfo();

    }

    private View layout;

    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;

    @BindView(R.id.cl_comments)
    CommentList_ViewControl_1 cl_comments;
    /**
     * Bound from the layout, but nothing in this class reads it.
     */
    @BindView(R.id.clv)
    CommonListView clv;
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
        // Inflated without a parent view; onCreateView returns the root to the base class.
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_musicdetail, null);
        // Fields must be bound before initTopbar and init use them.
        ButterKnife.bind(this, layout);
        initTopbar();
        init();
        return layout;
    }

    //初始化标题栏
    private void initTopbar() {
        // Exceptions from the style call or the Type4 cast are caught and ignored.
        try {
            setTopBarStyle(TitleBarType.Type4);

            mCurrent_Bar.setTopBarTitle("");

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
     * Requests the media content by ID. The block at the end of this method runs immediately with
     * the passed item, while this callback fills the rest later.
     */
    private void initData() {
        iReadBookApplication.getInstance().getItemManager().getMusicManager().getMediaContent_By_MediaID(mItemID, new BiConsumer<WL_HttpResult<MeidaContent_From_MediaID>, List<IBaseData>>() {
            @Override
            public void accept(WL_HttpResult<MeidaContent_From_MediaID> mResultCallback, List<IBaseData> mBaseData_List) throws Exception {
                // Any unsuccessful HTTP result goes to the NothingFragment branch below.
                if (mResultCallback.getHttpResult().getSuccess()) {

                    MeidaContent_From_MediaID mMeidaContent_From_MediaID = mResultCallback.getResult();
                    // getActivity() is null if the fragment has already detached; the response
                    // is then dropped.
                    Activity mActivity = getActivity();
                    if (mActivity == null) {
                        return;
                    }
                    // View changes are posted to the UI thread; runOnUiThread runs them directly
                    // if the callback is already there.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the view count is refreshed from the response; the like count
                            // is stored after a successful like.
                            detailCommonInfo.setTotal_pv(mMeidaContent_From_MediaID.getTotal_pv());
                            tv_title.setText(mMeidaContent_From_MediaID.getTitle());
                            // The created_at string is parsed and shown again in year-month-day
                            // form.
                            Date mDate = DateUtil.str2Date(mMeidaContent_From_MediaID.getCreated_at());
                            tv_date.setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));

                            multi_view.setData(mBaseData_List).init();

                            // Shows the server count with the 赞 suffix, so "7" is displayed as
                            // "7赞".
                            crb.setText(mMeidaContent_From_MediaID.getLike_cnt() + "赞");

                            //如果对应为null,需要通过网络加载
                            if (mItem == null) {
                                //头像信息
                                iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mMeidaContent_From_MediaID.getUser_id(), new Consumer<SimpleUserCard>() {
                                    @Override
                                    public void accept(final SimpleUserCard simpleUserCard) throws Exception {
                                        // Repeats the detached check, because the user card
                                        // arrives after a second request.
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

                                // Comments are bound to the response only when no item was passed
                                // in; otherwise mItem is used at the end of initData.
                                cl_comments.setData(mMeidaContent_From_MediaID).init();
                            }

                            // A click handler is set only when the response says the item is not
                            // liked yet; otherwise the button is locked as liked.
                            if (!mMeidaContent_From_MediaID.getIsLike()) {

                                crb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the unliked state sends the admire request.
                                        if (crb.getCurrent_state() == false) {
                                            //赞 


                                            new CommentListManager().addAdmire("", AdmireType.Detail, mMeidaContent_From_MediaID, new Consumer<WL_HttpResult<String>>() {
                                                @Override
                                                public void accept(final WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                                    // The like response is dropped if the page has
                                                    // detached meanwhile.
                                                    if (getActivity() == null) return;
                                                    Handler mHandker = new Handler(getActivity().getMainLooper());
                                                    mHandker.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Code "0" means the like succeeded: the button is
                                                            // disabled and shown as liked.
                                                            if ("0".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                                                crb.setEnabled(false);
                                                                crb.setState(true);
                                                                Integer mDefaultAdmireCount = 0;
                                                                try {
                                                                    // The count is the server count plus one, so "7"
                                                                    // becomes 8 and "8赞" is shown. A count that does not
                                                                    // parse leaves 0.
                                                                    mDefaultAdmireCount = Integer.parseInt(mMeidaContent_From_MediaID.getLike_cnt());
                                                                    mDefaultAdmireCount++;
                                                                } catch (Exception e) {

                                                                }
                                                                crb.setText(mDefaultAdmireCount + "赞");

                                                                // The updated like count is kept so finish can
                                                                // report it to the caller.
                                                                detailCommonInfo.setLike_cnt("" + mDefaultAdmireCount);


                                                            } else {
                                                                // On any other code, the server message is shown and
                                                                // the button stays clickable.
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
                                // Already liked: liked state, no clicks accepted.
                                crb.setState(true);
                                crb.setEnabled(false);
                            }


                        }
                    });

                } else {
                    // Failure opens a NothingFragment. Action_Close finishes this page, and any
                    // other action retries initData.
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


        // Shows author, avatar and comments from the passed item at once, before the response
        // arrives.
        if (mItem != null) {
            tv_author.setText(mItem.getNickname());
            ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, mItem.getHead_img_url(), false);

            cl_comments.setData(mItem).init();
        }

    }


    private void initEvents() {

    }

    /**
     * Created in setItem, written by the response and like callbacks, and returned from finish.
     */
    private DetailCommonInfo detailCommonInfo;

    /**
     * The mResult argument is not used. detailCommonInfo is returned with the comment count read
     * from the list control at the moment of closing.
     */
    @Override
    protected void finish(DetailCommonInfo mResult) {
        detailCommonInfo.setComment_cnt(cl_comments.getCommentCount());
        super.finish(detailCommonInfo);
    }


}
