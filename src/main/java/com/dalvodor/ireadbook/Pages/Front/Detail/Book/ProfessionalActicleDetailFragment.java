/*
 * Shows one professional article (its top bar is titled 书评). setItem stores the article ID, then
 * onCreateView inflates and binds the layout, styles the top bar and requests the article detail.
 * On success the callback fills the title, book name, rating, date, multi-content body and comment
 * list on the UI thread, wires the like button, and starts a second request for the publisher's
 * user card to show a nickname and portrait. On failure it opens NothingFragment, whose callback
 * either closes this page or retries the request. When the page finishes it hands the comment
 * count and like count back to the caller if the detail was loaded.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticleDetail;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonControls.StarBarView;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.Pages.Front.Detail.NothingFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * 多内容文章详情页
 */

public class ProfessionalActicleDetailFragment extends BaseFragment<DetailCommonInfo> {
    /**
     * Views injected by ButterKnife.bind in onCreateView; they are null until then, so nothing
     * that reads them may run earlier.
     */
    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;
    @BindView(R.id.cl_comments)
    CommentList_ViewControl_1 cl_comments;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_article_author)
    TextView tv_article_author;
    /**
     * Used only as a read-only star display; its value comes from the article's xin count.
     */
    @BindView(R.id.rating_bar)
    StarBarView rating_bar;
    @BindView(R.id.iv_portrait)
    RoundedImageView iv_portrait;
    /**
     * Like button whose text holds the count followed by the 赞 suffix; finish parses that text
     * back, so the format must stay in sync.
     */
    @BindView(R.id.crb)
    CommonRoundButton crb;

    /**
     * Must be called before onCreateView, because initData reads the ID while the view is being
     * created; if it is never called, the request is sent with the empty default.
     */
    public void setItem(String article_id) {
        mArticleID = article_id;
    }

    private String mArticleID = "";
    /**
     * Set only when the detail request succeeds; finish treats null here as nothing loaded and
     * returns no result.
     */
    private ProfessionalArticleDetail mProfessionalArticleDetail;

    private View layout;

    @Override
    protected View onCreateView() {
        // Binding must happen before initTopbar and init, because the request callbacks write to
        // the bound views.
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_professionalarticle, null);
        ButterKnife.bind(this, layout);
        initTopbar();
        init();
        return layout;
    }

    private void initTopbar() {
        try {
            // The style is set first so that mCurrent_Bar is a Type4 bar before the cast; any
            // exception, such as a failed cast, is swallowed and the page still builds without
            // these top-bar tweaks.
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("书评");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            // Hides the right image and blanks the right title, so the bar shows only its title.
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception e) {
        }
    }

    private void init() {//初始化
        initData();
        initEvents();


    }

    /**
     * Loads the article by mArticleID and renders it; the failure callback also calls it to retry,
     * so it can run more than once for one view.
     */
    private void initData() {
        CommentListManager mCommentListManager = new CommentListManager();
        // The result arrives in this Consumer, which may not run on the main thread; that is why
        // all view updates below are posted to the UI thread.
        mCommentListManager.getProfessionalArticleContent(mArticleID, new Consumer<WL_HttpResult<ProfessionalArticleDetail>>() {
            @Override
            public void accept(final WL_HttpResult<ProfessionalArticleDetail> httpResult) throws Exception {

                if (httpResult.getHttpResult().getSuccess()) {
                    mProfessionalArticleDetail = httpResult.getResult();
                    // The callback can arrive after the fragment has left its activity; returning
                    // here avoids calling runOnUiThread on null, though the detail is already
                    // stored.
                    if (getActivity() == null) return;
                    // Each risky step inside this Runnable has its own try, so one malformed field
                    // does not stop the other views from filling in.
                    getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_author.setText(httpResult.getResult().getArticle_nickname());
                                                        multi_view.setData(httpResult.getResult().getBaseData()).init();
                                                        tv_book_name.setText(httpResult.getResult().getBookData().getBook_name());
                                                        // The xin count arrives as a string; a non-numeric
                                                        // value makes parseInt throw, which is caught, so
                                                        // the bar keeps its previous rating.
                                                        try {
                                                            rating_bar.setIsIndicator(true);
                                                            rating_bar.setStarRating(Integer.parseInt(httpResult.getResult().getArticle_xin_cnt()));
                                                        } catch (Exception e) {
                                                        }
                                                        tv_title.setText(httpResult.getResult().getTitle());
                                                        // Shows the raw like count plus the suffix, e.g.
                                                        // like_cnt "12" gives "12赞".
                                                        crb.setText(httpResult.getResult().getLike_cnt() + "赞");
                                                        // If the viewer has not liked the article yet, a
                                                        // click listener is attached; otherwise the else
                                                        // branch shows the button as pressed and disabled,
                                                        // so no like request can be sent.
                                                        if (httpResult.getResult().getIsLike() == false)
                                                            crb.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Skips the request when the button already shows
                                                                    // the liked state.
                                                                    if (crb.getCurrent_state() == false) {
                                                                        CommentListManager mCommentManager = new CommentListManager();
                                                                        mCommentManager.addAdmire("", AdmireType.Detail, httpResult.getResult(), new Consumer<WL_HttpResult<String>>() {
                                                                            @Override
                                                                            public void accept(final WL_HttpResult<String> stringWL_httpResult) throws Exception {
                                                                                if (getActivity() == null) return;
                                                                                // Posts to the main looper because the like callback
                                                                                // may run on another thread, and views may only be
                                                                                // changed on the main thread.
                                                                                Handler handler = new Handler(getActivity().getMainLooper());
                                                                                handler.post(new Runnable() {

                                                                                    @Override
                                                                                    public void run() {
                                                                                        // A code of "1" counts as success: the button is
                                                                                        // locked in the liked state and shows the loaded
                                                                                        // count plus one, e.g. "12" becomes "13赞"; if the
                                                                                        // count cannot be parsed, the counter stays 0 and
                                                                                        // shows "0赞". Any other code shows the server
                                                                                        // message as a failure tip.
                                                                                        if ("1".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                                                                            crb.setEnabled(false);
                                                                                            crb.setState(true);
                                                                                            Integer mDefaultAdmireCount = 0;
                                                                                            try {
                                                                                                mDefaultAdmireCount = Integer.parseInt(httpResult.getResult().getLike_cnt());
                                                                                                mDefaultAdmireCount++;
                                                                                            } catch (Exception e) {
                                                                                            }
                                                                                            crb.setText(mDefaultAdmireCount + "赞");
                                                                                        } else
                                                                                            MessageBox.showFailedTip(stringWL_httpResult.getCommonResult().getMsg());
                                                                                    }
                                                                                });

                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            });


                                                        else {
                                                            crb.setState(true);
                                                            crb.setEnabled(false);
                                                        }

                                                        // Second request, for the publisher's card by user
                                                        // ID. tv_author above shows the article nickname,
                                                        // while this callback fills tv_article_author and
                                                        // the portrait, again only if the activity is still
                                                        // attached.
                                                        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(httpResult.getResult().getUser_id(), new Consumer<SimpleUserCard>() {
                                                            @Override
                                                            public void accept(final SimpleUserCard simpleUserCard) throws Exception {
                                                                if (getActivity() == null) return;
                                                                getActivity().runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        tv_article_author.setText(simpleUserCard.getNickname());
                                                                        setupHeadPic(simpleUserCard.getHead_img_url(), iv_portrait);
                                                                    }
                                                                });
                                                            }
                                                        });

                                                        try {
                                                            // Parses the created-at string and reformats it as
                                                            // year-month-day; a parse failure leaves the date
                                                            // text unchanged.
                                                            Date mDate = DateUtil.str2Date(httpResult.getResult().getCreated_at());
                                                            tv_date.setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));
                                                        } catch (Exception e) {
                                                        }

                                                        try {
                                                            // Hands the whole detail to the comment list, which
                                                            // later supplies the comment count read in finish;
                                                            // an exception here is ignored.
                                                            cl_comments.setData(httpResult.getResult()).init();
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                }

                    );

                } else {
                    // Failure path: NothingFragment's callback returns an action code.
                    // Action_Close closes this page, and any other code calls initData again with
                    // the same article ID, so the user can retry any number of times.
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


    }

    private void initEvents() {
    }

    /**
     * The mResult argument is ignored; the result is rebuilt from the page's own state.
     */
    @Override
    protected void finish(DetailCommonInfo mResult) {
        // With no loaded detail the caller gets null; otherwise it gets the comment list's count
        // and the like count taken from the button text with the suffix removed, e.g. "13赞"
        // becomes "13".
        if (mProfessionalArticleDetail == null)
            super.finish(null);
        else
            super.finish(new DetailCommonInfo().setComment_cnt(cl_comments.getCommentCount()).setLike_cnt(crb.getText().replace("赞", "")));
    }
}
