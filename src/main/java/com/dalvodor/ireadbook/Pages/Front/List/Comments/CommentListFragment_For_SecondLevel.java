/*
 * Shows one first-level comment as a header and its second-level replies as a list, and lets the
 * user reply to the comment or to any reply. onCreateView runs init straight away, and initData
 * reads mParentComment and the replies already stored on it, so setItem has to be called first. A
 * reply goes through addComment, which opens the shared keyboard panel. Once the server accepts
 * it, addComment calls initData(true), which refetches the reply list, stores it on mParentComment
 * and calls initData(false) to rebind the header and the list. Portraits and profile pages both
 * come from getSimpleUserCard callbacks, and their UI work is posted to the main looper.
 */
package com.dalvodor.ireadbook.Pages.Front.List.Comments;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pandaq.emoticonlib.PandaEmoTranslator;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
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
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.Pages.PersonFront.PersonFrontFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

public class CommentListFragment_For_SecondLevel extends BaseFragment {
    /**
     * The comment whose replies are shown. Its ID is sent as the parent ID of every new reply, and
     * its stored sub-comment list is what the list view displays.
     */
    private Comment mParentComment;
    /**
     * The item the comments belong to. It is passed to the reply request and to the CommentFilter
     * used to refetch replies.
     */
    private InterfaceItemBase mInterfaceItemBase;
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.cb_admire_count)
    TextView cb_admire_count;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_keyboard)
    LinearLayout ll_keyboard;
    @BindView(R.id.iv_award)
    ImageView iv_award;
    @BindView(R.id.iv_portrait)
    RoundedImageView iv_portrait;
    private CommentListManager mCommentListManager;

    public CommentListFragment_For_SecondLevel() {
    }

    /**
     * Call this before the view is created, because onCreateView reads both values at once through
     * init.
     */
    public void setItem(InterfaceItemBase mItem, Comment mParentComment) {
        this.mInterfaceItemBase = mItem;
        this.mParentComment = mParentComment;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commentlist_secondlevel, null);
        ButterKnife.bind(this, mRoot);
        initTopbar();
        init();
        return mRoot;
    }

    /**
     * Sets up the type-4 top bar with the right image hidden and the right title empty. The cast
     * assumes setTopBarStyle installed that bar type. Any exception in these steps is caught and
     * ignored, which leaves the bar as it was.
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("目录");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception ex) {
        }
    }

    /**
     * Opens the keyboard panel and, when text is submitted, sends it with mParentComment's ID as
     * the parent and mSubComment's ID as the target. When called with mParentComment itself, both
     * IDs are the same; when called from a row, the target is that reply. A successful send
     * reloads through initData(true), and a failed one shows the server's error text.
     */
    private void addComment(Comment mSubComment) {
        KeyBoardManager mKeyBoardManager = KeyBoardManager.getInstance(true, iReadBookApplication.getInstance().getBaseFragmentActivity());
        mKeyBoardManager.show(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                CommentListManager mCommentListManager = new CommentListManager();
                mCommentListManager.addComment(mInterfaceItemBase, s, mParentComment.getID(), mSubComment.getID(), new Consumer<WL_HttpResult<CommentListManager.Comment_For_BookInfomation>>() {
                    @Override
                    public void accept(WL_HttpResult<CommentListManager.Comment_For_BookInfomation> comment_for_bookInfomationWL_httpResult) throws Exception {
                        // The result callback may arrive off the main thread, so the UI work is
                        // posted to the main looper. The application's main looper is used,
                        // since getActivity() is null if the fragment is detached by then.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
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

    /**
     * Binds one reply row: nickname, date, portrait, a tap that opens the profile, and the
     * emoji-rendered text. The views come from the holder and not from the fragment's bound fields
     * of the same names, because those fields belong to the header.
     */
    private void fillItemData(CommonViewHolder mCommonViewHolder, View mView, Comment mCommentItem) {
        TextView tv_name = (TextView) mCommonViewHolder.getView(R.id.tv_name);
        TextView tv_time = (TextView) mCommonViewHolder.getView(R.id.tv_time);
        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.tv_content);
        RoundedImageView iv_portrait = (RoundedImageView) mCommonViewHolder.getView(R.id.iv_portrait);
        tv_name.setText(mCommentItem.getNickname());
        try {
            // The created_at string is parsed and then reformatted with FORMAT_YMD. If either step
            // throws, the time view keeps its previous text.
            Date mDate = DateUtil.str2Date(mCommentItem.getCreated_at());
            tv_time.setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));
        } catch (Exception ex) {
        }

        // Fetches the poster's card only to get the head image URL, then loads that image into
        // this row's portrait.
        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mCommentItem.getUser_id(), new Consumer<SimpleUserCard>() {
            @Override
            public void accept(SimpleUserCard simpleUserCard) throws Exception {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHandler.get().loadHeadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, simpleUserCard.getHead_img_url(), false);
                    }
                });

            }
        });

        // A tap fetches the card again and opens that user's profile page. The second argument is
        // 1 when the card's id equals the signed-in user's id, and 0 otherwise.
        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mCommentItem.getUser_id(), new Consumer<SimpleUserCard>() {
                    @Override
                    public void accept(SimpleUserCard simpleUserCard) throws Exception {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                PersonFrontFragment personFrontFragment = new PersonFrontFragment();
                                if (iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getId().equals(simpleUserCard.getId_field()))
                                    personFrontFragment.setData(simpleUserCard.getId_field(), 1);
                                else {
                                    personFrontFragment.setData(simpleUserCard.getId_field(), 0);
                                }
                                iReadBookApplication.getInstance().getBaseFragmentActivity().startFragment(personFrontFragment);
                            }
                        });

                    }
                });
            }
        });
        // Emoji codes in the comment string become image spans. Then the first N characters are
        // coloured, where N is the nickname's length: for a 3-character nickname the span runs
        // from 0 up to, but not including, 3.
        SpannableString mSpannableString = PandaEmoTranslator.getInstance().makeEmojiSpannable(mCommentItem.getCommentString().toString());
        // The span's click handler does nothing, so it only changes how the name looks.
        final QMUITouchableSpan span = new QMUITouchableSpan(
                Color.parseColor("#5996d2"),
                Color.BLACK,
                0,
                Color.GRAY) {
            @Override
            public void onSpanClick(View widget) {
                //空事件
            }
        };
        mSpannableString.setSpan(span, 0, mCommentItem.getNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(mSpannableString);
        // Tapping a reply's text starts a reply aimed at that reply, which still sits under
        // mParentComment.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment(mCommentItem);
            }
        });
    }

    /**
     * Binds from the replies already stored on mParentComment, without a request, and then wires
     * the header's listeners.
     */
    private void init() {
        initData(false);
        initEvents();
    }

    /**
     * The input bar and the header text both start a reply to the parent comment itself. The
     * header portrait opens the parent author's profile, using the same self-check as the rows.
     */
    private void initEvents() {
        ll_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment(mParentComment);
            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment(mParentComment);
            }
        });

        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mParentComment.getUser_id(), new Consumer<SimpleUserCard>() {
                    @Override
                    public void accept(SimpleUserCard simpleUserCard) throws Exception {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                PersonFrontFragment personFrontFragment = new PersonFrontFragment();
                                if (iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getId().equals(simpleUserCard.getId_field()))
                                    personFrontFragment.setData(simpleUserCard.getId_field(), 1);
                                else {
                                    personFrontFragment.setData(simpleUserCard.getId_field(), 0);
                                }
                                iReadBookApplication.getInstance().getBaseFragmentActivity().startFragment(personFrontFragment);
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Rebinds the header from mParentComment on every call. With isReload true, it requests the
     * second-level list for mParentComment; on success it replaces the stored replies on the main
     * thread and calls itself with false, so the list is always rebuilt from stored data. A failed
     * request changes nothing. The header portrait is requested on every call, so a reload asks
     * for it twice.
     */
    private void initData(Boolean isReload) {
        iv_award.setVisibility(View.GONE);
        tv_name.setText(mParentComment.getNickname());
        cb_admire_count.setText(mParentComment.getLike_cnt());
        tv_content.setText(mParentComment.getComment());
        try {
            Date mDate = DateUtil.str2Date(mParentComment.getCreated_at());
            tv_time.setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));
        } catch (Exception ex) {

        }
        if (isReload) {
            CommentListManager mCommentListManager = new CommentListManager();
            mCommentListManager.getComments(new CommentFilter(mInterfaceItemBase).setComment_FirstLevel(mParentComment).setCommentListType(CommentListType.Second_Level), new Consumer<WL_HttpResult<List<Comment>>>() {
                @Override
                public void accept(WL_HttpResult<List<Comment>> listWL_httpResult) throws Exception {
                    if (listWL_httpResult.getHttpResult().getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The fetched list must be stored on mParentComment before the
                                // recursive call, because the false branch reads it from there.
                                // The object passed to setItem is the same object, so it also now
                                // holds the new replies.
                                mParentComment.setSubComments(listWL_httpResult.getResult());
                                initData(false);
                            }
                        });
                    }
                }
            });
        } else {
            List<Comment> comments = mParentComment.getSubComments();
            // The title shows the reply count; for example, three stored replies give "3条回复".
            mCurrent_Bar.setTopBarTitle(String.format("%s条回复", comments.size()));
            // Each row inflates the reply-item layout and is then filled by fillItemData.
            clv.setData(comments, new ICommonViewHolderCallback<Comment>() {
                @Override
                public View getView(ViewGroup parent, int mItem_Type) {
                    View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_commentlistitem_for_fisrt_level_2, parent, false);
                    return mView;
                }

                @Override
                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Comment mItem) {
                    fillItemData(mCommonViewHolder, mView, mItem);
                }
            }, null);
        }

        iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSimpleUserCard(mParentComment.getUser_id(), new Consumer<SimpleUserCard>() {
            @Override
            public void accept(SimpleUserCard simpleUserCard) throws Exception {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderHandler.get().loadHeadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, simpleUserCard.getHead_img_url(), false);
                    }
                });

            }
        });
    }
}
