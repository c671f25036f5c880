/*
 * Displays one first-level comment with its author, date, like count, a preview of up to two
 * replies and controls for replying, liking, reporting and opening the author's profile. Callers
 * must call setData before either init overload, because initData and initEvents read the parent
 * comment. initData fills the views from the parent comment, then asks the user data manager for
 * the author card and overwrites the name, level and portrait when it arrives. After a reply is
 * posted, initData(true) fetches the second-level list again, stores it on the parent comment and
 * redraws through initData(false). Network callbacks are posted to the main looper before they
 * touch any view.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pandaq.emoticonlib.PandaEmoTranslator;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.AdmireType;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentListType;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Panel.KeyBoardManager;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.CommentListFragment_For_SecondLevel;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.Pages.PersonFront.PersonFrontFragment;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

/**
 * A RelativeLayout that inflates its own layout and binds its child views with ButterKnife, so the
 * item can be created directly from code or from XML.
 */
public class CommentListItem_ViewControl_1 extends RelativeLayout {

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.cb_admire)
    CheckBox cb_admire;

    @BindView(R.id.cb_admire_count)
    TextView cb_admire_count;

    @BindView(R.id.clv)
    CommonListView clv;

    @BindView(R.id.iv_report)
    ImageView iv_report;

    @BindView(R.id.iv_portrait)
    RoundedImageView iv_portrait;


    private Context mContext;
    private View mView;
    /**
     * The item the comments belong to; it is passed to every comment, like and list request.
     */
    private InterfaceItemBase mInterfaceItemBase;
    /**
     * Optional listener that init(Consumer) sets; it is called with null after a like succeeds.
     */
    private Consumer<Object> mCallBack;

    public CommentListItem_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        // Inflating with this as root attaches the layout to the control, so the bound views below
        // are children of it.
        mView = LayoutInflater.from(context).inflate(R.layout.control_commentlistitem_for_fisrt_level_1, this);
        ButterKnife.bind(CommentListItem_ViewControl_1.this, mView);
    }

    public CommentListItem_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Same inflate and bind as the one-argument constructor, so both construction paths get
        // the same bound views.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_commentlistitem_for_fisrt_level_1, this);
        ButterKnife.bind(CommentListItem_ViewControl_1.this, mView);
    }

    /**
     * setData must already have run, since initData reads mParentComment at once; with no data set
     * this throws a NullPointerException.
     */
    public CommentListItem_ViewControl_1 init() {
        initData(false);
        initEvents();
        return this;
    }

    /**
     * Same as init() but first stores the callback that a successful like will call.
     */
    public CommentListItem_ViewControl_1 init(Consumer<Object> callBack) {
        mCallBack = callBack;
        initData(false);
        initEvents();
        return this;
    }



    /**
     * Only stores the references and draws nothing; one of the init overloads has to follow.
     */
    public CommentListItem_ViewControl_1 setData(InterfaceItemBase item, Comment comment) {
        mInterfaceItemBase = item;
        mParentComment = comment;
        return this;
    }

    /**
     * The first-level comment shown by this control; initData and the click handlers all read it,
     * and a reload replaces its sub-comment list.
     */
    private Comment mParentComment;

    /**
     * With isReload false it draws from the comment's current data; with true it first fetches the
     * replies and then calls itself with false.
     */
    private void initData(Boolean isReload) {
        tv_name.setText(mParentComment.getNickname());
        // If the date string fails to parse, the exception is swallowed and tv_time keeps whatever
        // text it had.
        try {
            Date mDate = DateUtil.str2Date(mParentComment.getCreated_at());
            tv_time.setText(DateUtil.date2Str(mDate, "yyyy/MM/dd"));
        } catch (Exception ex) {
        }
        cb_admire_count.setText(mParentComment.getLike_cnt());
        // Emoji codes in the comment text become image spans before the text is shown.
        tv_content.setText(PandaEmoTranslator.getInstance().makeEmojiSpannable(mParentComment.getComment()));

        if (isReload) {
            CommentListManager mCommentListManager = new CommentListManager();
            // Requests the second-level list for this parent comment; on failure nothing happens
            // and the old preview stays on screen.
            mCommentListManager.getComments(new CommentFilter(mInterfaceItemBase).setComment_FirstLevel(mParentComment).setCommentListType(CommentListType.Second_Level), new Consumer<WL_HttpResult<List<Comment>>>() {
                @Override
                public void accept(WL_HttpResult<List<Comment>> listWL_httpResult) throws Exception {
                    if (listWL_httpResult.getHttpResult().getSuccess()) {
                        // The response may arrive on another thread, so storing the list and
                        // redrawing are posted to the main looper.
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mParentComment.setSubComments(listWL_httpResult.getResult());
                                initData(false);
                            }
                        });
                    }
                }
            });
        } else {
            // A null or empty reply list hides the "view all" link and leaves the list view as it
            // is.
            List<Comment> mSubComments = mParentComment.getSubComments();
            if (mSubComments != null && mSubComments.size() > 0) {
                List<Comment> mSubComments_Data = mParentComment.getSubComments();
                // At most two replies are previewed; with five replies subList(0, 2) shows the
                // first two, while the link below still counts all five.
                if (mSubComments.size() > 2) {
                    mSubComments_Data = mSubComments_Data.subList(0, 2);
                }

                // CommonListView inflates one second-level row per reply and fills it through the
                // callback below.
                clv.setData(mSubComments_Data, new ICommonViewHolderCallback<Comment>() {
                    @Override
                    public View getView(ViewGroup parent, int mItem_Type) {
                        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_commentlistitem_for_second_level, parent, false);
                        return mView;
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Comment mItem) {

                        // Builds the row text from the reply's comment string with emoji spans
                        // applied.
                        SpannableString mSpannableString = PandaEmoTranslator.getInstance().makeEmojiSpannable(mItem.getCommentString().toString());

                        // Colors the first nickname-length characters of the text with a touchable
                        // span, so the range depends on that prefix being at least as long as the
                        // nickname.
                        mSpannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#5996d2"), Color.BLACK, Color.TRANSPARENT, Color.GRAY) {
                            @Override
                            public void onSpanClick(View widget) {

                            }
                        }, 0, mItem.getNickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        ((TextView) mCommonViewHolder.getView(R.id.tv_content)).setText(mSpannableString);


                        ((TextView) mCommonViewHolder.getView(R.id.tv_content)).setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Any exception while opening the keyboard or posting the reply is
                                // caught and ignored.
                                try {
                                    // Clicking a reply opens the shared input keyboard; the text
                                    // typed is posted as an answer to that reply.
                                    KeyBoardManager mKeyBoardManager = KeyBoardManager.getInstance(true, iReadBookApplication.getInstance().getBaseFragmentActivity());
                                    mKeyBoardManager.show(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            CommentListManager mCommentListManager = new CommentListManager();
                                            // Passes the parent comment id and the clicked reply's
                                            // id, so the new comment is filed under this thread as
                                            // an answer to that reply.
                                            mCommentListManager.addComment(mInterfaceItemBase, s, mParentComment.getID(), mItem.getID(), new Consumer<WL_HttpResult<CommentListManager.Comment_For_BookInfomation>>() {
                                                @Override
                                                public void accept(WL_HttpResult<CommentListManager.Comment_For_BookInfomation> comment_for_bookInfomationWL_httpResult) throws Exception {
                                                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // On success the whole control reloads so the new
                                                            // reply appears in the preview; on failure the
                                                            // server error is shown.
                                                            if (comment_for_bookInfomationWL_httpResult.getHttpResult().getSuccess()) {
                                                                initData(true);
                                                            } else {
                                                                MessageBox.showFailedTip(comment_for_bookInfomationWL_httpResult.getHttpResult().getError());
                                                            }
                                                        }
                                                    });

                                                }
                                            });
                                        }
                                    });
                                } catch (Exception ex) {

                                }
                            }
                        });
                    }
                }, null);

                tv_more.setVisibility(View.VISIBLE);
                // The Chinese text reads "view all N comments", where N is the full reply count
                // and not the number previewed.
                tv_more.setText(String.format("查看全部%s条评论", mSubComments.size()));
            } else {
                // With no replies the link is hidden and its click handler cannot be reached.
                tv_more.setVisibility(View.GONE);
            }
        }

        // The author card is fetched on every draw and, when it arrives, replaces the nickname
        // taken from the comment with the card's nickname and also fills level and portrait.
        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mParentComment.getUser_id(), new Consumer<SimpleUserCard>() {
            @Override
            public void accept(SimpleUserCard simpleUserCard) throws Exception {
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(simpleUserCard.getNickname());
                        // The level is shown as "LV." followed by the card's level, for example
                        // "LV.3".
                        tv_level.setText(String.format("LV.%s", simpleUserCard.getLevel()));
                        ImageLoaderHandler.get().loadHeadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, simpleUserCard.getHead_img_url(), false);
                    }
                });
            }
        });
    }

    /**
     * Wires the click handlers; the like handling depends on the like state of mParentComment at
     * the time this runs.
     */
    private void initEvents() {
        iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting only shows a thank-you toast ("thanks for your report") and sends no
                // request.
                ToastUtil.showShortToast(getContext(), "感谢您的举报！");
            }
        });

        // Fetches the author card again on click and opens that person's profile page.
        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mParentComment.getUser_id(), new Consumer<SimpleUserCard>() {
                    @Override
                    public void accept(SimpleUserCard simpleUserCard) throws Exception {
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                PersonFrontFragment personFrontFragment = new PersonFrontFragment();
                                // Compares the signed-in user's id with the card's id field: 1
                                // opens the profile as one's own page, 0 as another user's page.
                                if(iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getId().equals(simpleUserCard.getId_field())){
                                    personFrontFragment.setData(simpleUserCard.getId_field(), 1);
                                }else{
                                    personFrontFragment.setData(simpleUserCard.getId_field(), 0);
                                }

                                // The profile fragment is started from the base activity, not from
                                // the current fragment.
                                iReadBookApplication.getInstance().getBaseFragmentActivity().startFragment(personFrontFragment);
                            }
                        });
                    }
                });
            }
        });


        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full second-level list for this comment and item, started from the
                // fragment that is currently shown.
                CommentListFragment_For_SecondLevel mCommentListFragmentForSecondLevel = new CommentListFragment_For_SecondLevel();
                mCommentListFragmentForSecondLevel.setItem(mInterfaceItemBase, mParentComment);

                ((BaseFragment) iReadBookApplication.getInstance().getBaseFragmentActivity().getCurrentFragment()).startFragment(mCommentListFragmentForSecondLevel);
            }
        });

        // Clicking the comment text opens the keyboard to reply directly to the first-level
        // comment.
        tv_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardManager mKeyBoardManager = KeyBoardManager.getInstance(true, iReadBookApplication.getInstance().getBaseFragmentActivity());
                mKeyBoardManager.show(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        CommentListManager mCommentListManager = new CommentListManager();
                        // The parent id is passed in both id positions, marking this as a reply to
                        // the first-level comment itself rather than to one of its replies.
                        mCommentListManager.addComment(mInterfaceItemBase, s, mParentComment.getID(), mParentComment.getID(), new Consumer<WL_HttpResult<CommentListManager.Comment_For_BookInfomation>>() {
                            @Override
                            public void accept(WL_HttpResult<CommentListManager.Comment_For_BookInfomation> comment_for_bookInfomationWL_httpResult) throws Exception {
                                new Handler(mContext.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (comment_for_bookInfomationWL_httpResult.getHttpResult().getSuccess()) {
                                            initData(true);
                                        } else {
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


        // Comments not yet liked get a like handler; already liked ones are shown checked and
        // disabled so they cannot be liked again.
        if (!mParentComment.getIsLike()) {
            cb_admire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the checked state sends a request; unchecking the box sends nothing.
                    if (cb_admire.isChecked()) {
                        CommentListManager mCommentListManager = new CommentListManager();
                        mCommentListManager.addAdmire(mParentComment.getID(), AdmireType.Comment, mInterfaceItemBase, new Consumer<WL_HttpResult<String>>() {
                            @Override
                            public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {

                                new Handler(mContext.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A result code of "0" counts as success; any other code
                                        // shows the server message.
                                        if ("0".equals(stringWL_httpResult.getCommonResult().getCode())) {
                                            // Disabling the box after success stops a second like
                                            // from this control.
                                            cb_admire.setEnabled(false);
                                            // The shown count is the stored like count plus one,
                                            // for example "7" becomes "8"; if the stored value is
                                            // not a number it stays 0 and "0" is shown.
                                            Integer mDefaultAdmireCount = 0;
                                            try {
                                                mDefaultAdmireCount = Integer.parseInt(mParentComment.getLike_cnt()) + 1;
                                            } catch (Exception ex) {
                                            }

                                            // Exceptions from the callback are swallowed so the
                                            // count below is still updated.
                                            try {
                                                if (mCallBack != null) {
                                                    mCallBack.accept(null);
                                                }
                                            } catch (Exception ex) {
                                            }
                                            // Only the label changes; the like count stored on
                                            // mParentComment keeps its old value.
                                            cb_admire_count.setText(mDefaultAdmireCount + "");
                                        } else {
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
            // The liked state comes from the data, and the box stays disabled for the life of this
            // control.
            cb_admire.setChecked(true);
            cb_admire.setEnabled(false);
        }
    }
}
