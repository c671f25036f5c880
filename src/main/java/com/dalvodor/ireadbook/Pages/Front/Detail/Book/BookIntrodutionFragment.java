/*
 * Shows a book's introduction page: it loads the book's details from the book manager, fills the
 * header, counts, tags, cover and blurred backdrop, and wires buttons for reading, shelving,
 * following and sharing. Data comes back through asynchronous Consumer callbacks, and every view
 * update is posted to the activity's UI thread. mBookID must be set through setData before the
 * view is created, because initData reads it at once. mBookIntrodution holds the latest loaded
 * book and is shared by the click handlers, which do nothing while it is still null. A
 * time-limited free book starts a once-per-second Handler loop that counts down to mEndedAt until
 * that time passes or the fragment is destroyed.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.commonlibrary.litesuits.android.log.Log;
import com.commonlibrary.litesuits.common.util.FastBlurUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookTimeLimit;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AttentionManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CollectionManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview.ExpandTextView;
import com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview.OnReadMoreClickListener;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.Front.Detail.NothingFragment;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.ProfessionalCommentListFragment;
import com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks.DeriveWorksFragment_Container;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.Pages.Login.LoginFragment;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.UiHelper;

import ezy.sdk3rd.social.AuthorizeSDK;
import ezy.sdk3rd.social.PaymentSDK;
import ezy.sdk3rd.social.PlatformConfig;
import ezy.sdk3rd.social.ShareSDK;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

/**
 * A fragment pushed with startFragment; all loading starts from onCreateView and runs again after
 * shelf and follow actions change server state.
 */
public class BookIntrodutionFragment extends BaseFragment {

    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_book_tags)
    TextView tv_book_tags;
    @BindView(R.id.iv_book_gs)
    ImageView iv_book_gs;
    @BindView(R.id.iv_cover)
    QMUIRadiusImageView iv_cover;
    @BindView(R.id.tv_book_wordcount)
    TextView tv_book_wordcount;
    @BindView(R.id.tv_book_readcount)
    TextView tv_book_readcount;
    @BindView(R.id.tv_book_admirecount)
    TextView tv_book_admirecount;
    @BindView(R.id.tv_book_odiumcount)
    TextView tv_book_odiumcount;
    @BindView(R.id.eptv)
    ExpandTextView eptv;

    @BindView(R.id.ll_arrow_left)
    LinearLayout ll_arrow_left;

    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    @BindView(R.id.ll_attent)
    LinearLayout ll_attent;
    @BindView(R.id.iv_attent)
    ImageView iv_attent;
    @BindView(R.id.tv_attent)
    TextView tv_attent;

    @BindView(R.id.ll_start_to_read)
    LinearLayout ll_start_to_read;
    @BindView(R.id.tv_catalog_content)
    TextView tv_catalog_content;
    @BindView(R.id.tv_start_read)
    TextView tv_start_read;

    @BindView(R.id.tv_bookcomment_content)
    TextView tv_bookcomment_content;
    @BindView(R.id.rl_catalogue)
    RelativeLayout rl_catalogue;
    @BindView(R.id.rl_professionalComments)
    RelativeLayout rl_professionalComments;
    @BindView(R.id.rl_deriveworks)
    RelativeLayout rl_deriveworks;

    @BindView(R.id.ll_add_into_shelf)
    LinearLayout ll_add_into_shelf;
    @BindView(R.id.addshelf)
    TextView addshelf;

    @BindView(R.id.tv_worldview_title)
    TextView tv_worldview_title;

    @BindView(R.id.ll_book_time_limit)
    LinearLayout ll_book_time_limit;
    @BindView(R.id.tv_book_time_limit)
    TextView tv_book_time_limit;

    @BindView(R.id.cl_comments)
    CommentList_ViewControl_1 cl_comments;

    /**
     * Root view inflated in onCreateView and used as the ButterKnife binding target.
     */
    private View layout;

    /**
     * Latest book details from the server, replaced on every successful load or reload; null until
     * the first load succeeds, so handlers that read it check for null first.
     */
    private BookIntrodution mBookIntrodution;

    /**
     * Id of the book to show; stays empty unless setData runs before the view is built.
     */
    private String mBookID = "";

    /**
     * Returns this so a caller can create, configure and start the fragment in one expression.
     */
    public BookIntrodutionFragment setData(String bookid) {
        mBookID = bookid;
        return this;
    }


    /**
     * Binding must come before init, because initData and initEvents use the bound views at once;
     * if the order is swapped those fields are still null.
     */
    @Override
    protected View onCreateView() {
        // Inflates with a null parent, so the layout's root layout parameters are not applied from
        // a container here.
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bookintrodution, null);
        ButterKnife.bind(this, layout);
        init();
        return layout;
    }

    /**
     * Removes pending countdown messages so the self-rescheduling Handler loop stops and no longer
     * touches views after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        super.onDestroy();
    }

    /**
     * Sets up the social sharing, payment and authorization SDKs before the data load and click
     * wiring.
     */
    private void init() {
        PlatformConfig.useQQ("YOUR_QQ_APP_ID");
        PlatformConfig.useWeixin("YOUR_WEIXIN_APP_ID");
        PlatformConfig.useWeibo("YOUR_WEIBO_APP_KEY", "http://www.bookapp.example/AppApi/PassportApi/SinaCallBack");
        PlatformConfig.usePayments();
        // Each SDK gets its own callback, tagged with a label for that channel, for results that
        // reach no other handler.
        ShareSDK.setDefaultCallback(new LoginFragment.DefaultCallback("share"));
        PaymentSDK.setDefaultCallback(new LoginFragment.DefaultCallback("payment"));
        AuthorizeSDK.setDefaultCallback(new LoginFragment.DefaultCallback("auth"));

        // Data loading comes before event wiring, but the handlers only read mBookIntrodution when
        // clicked, so they handle a load that is still pending.
        initData();
        initEvents();
    }


    /**
     * Also used as a full refresh after shelf or follow changes and as the retry from the error
     * page, so it must be safe to call many times.
     */
    private void initData() {
        // Shows a loading tip while the request is in flight.
        MessageBox.showLoadingTip();


        // The world-view title is read synchronously from the selected world view and does not
        // depend on the book request.
        tv_worldview_title.setText(iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getTitle());

        Log.e("BookIntrodution", "initData-1");
        //获取图书介绍
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookIntrodution(mBookID, new Consumer<WL_HttpResult<BookIntrodution>>() {
            @Override
            public void accept(final WL_HttpResult<BookIntrodution> mResultCallBack) throws Exception {
                // A failed request goes to the else branch, which opens the error page instead of
                // filling the views.
                if (mResultCallBack.getHttpResult().getSuccess()) {
                    final BookIntrodution bookIntrodution = mResultCallBack.getResult();

                    // Stored before the activity check, so share and shelf handlers still see the
                    // new data even if the UI update is skipped.
                    mBookIntrodution = bookIntrodution;

                    // A detached fragment has no activity; returning here avoids posting view
                    // updates that have nowhere to go.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The request callback may run off the main thread, so every view update below
                    // is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //获取限免图书
                            checkBookTimeLimit();

                            // Runs after checkBookTimeLimit is started, so the free-time check and
                            // the rest of the view filling proceed together.
                            iReadBookApplication.getInstance().getItemManager().getBookManager().setCurrentBookName(mBookIntrodution.getBook_name());
                            eptv.setContent(bookIntrodution.getInfo());
                            // The comment control gets the book and, when its callback fires,
                            // rewrites the like count from this same bookIntrodution snapshot.
                            cl_comments.setData(mBookIntrodution).init(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    tv_book_admirecount.setText(UiHelper.getCountString(bookIntrodution.getLike_cnt()) + "赞");

                                }
                            });

                            // With a cover URL, the image is loaded through Glide into a
                            // SimpleTarget so the bitmap can be both shown and blurred.
                            if (!TextUtils.isEmpty(bookIntrodution.getCover())) {
                                String mUrl = bookIntrodution.getCover();
                                // The target receives the decoded bitmap instead of drawing into a
                                // view, so this code controls where the bitmap is shown.
                                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap resource, GlideAnimation animation) {
                                        // The image may arrive after the fragment is detached; the
                                        // check skips the view updates in that case.
                                        if (getActivity() == null) return;
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                iv_cover.setImageBitmap(resource);

                                                iv_cover.getDrawable();

                                                // Kept for the share panel, which passes this bitmap
                                                // as the share thumbnail; it stays null until a
                                                // cover has loaded.
                                                mCover_Bitmap = resource;
                                                // Radius 10 gives the soft backdrop behind the
                                                // header; the sharp cover stays in iv_cover.
                                                Bitmap mBitmap = FastBlurUtil.toBlur(resource, 10);
                                                iv_book_gs.setImageBitmap(mBitmap);
                                            }
                                        });
                                    }
                                };

                                // Loads through the application's base activity, not this
                                // fragment.
                                ImageLoaderHandler
                                        .get()
                                        .loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),
                                                target, mUrl);
                            } else {
                                if (!TextUtils.isEmpty(bookIntrodution.getCover())) {
                                    String mUrl = bookIntrodution.getCover();

                                    SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(final Bitmap resource, GlideAnimation animation) {

                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final Bitmap mBitmap = FastBlurUtil.toBlur(resource, 10);
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            iv_book_gs.setImageBitmap(mBitmap);
                                                        }
                                                    });
                                                }
                                            }).start();

                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    iv_cover.setImageBitmap(resource);

                                                }
                                            });
                                        }
                                    };

                                    ImageLoaderHandler
                                            .get()
                                            .loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),
                                                    target, mUrl);

                                } else {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Bitmap blurBitmap = FastBlurUtil.toBlur(BitmapFactory.decodeResource(getResources(), R.mipmap.defaultholder), 10);
                                            final Activity activity = getActivity();
                                            if (activity == null) {
                                                return;
                                            }
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    iv_book_gs.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                    iv_book_gs.setImageBitmap(blurBitmap);
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }

                            // Title and author come straight from the loaded book, with no
                            // fallback for empty values.
                            tv_book_name.setText(bookIntrodution.getBook_name());

                            tv_author.setText(bookIntrodution.getNickname());

                            // Tags are fetched separately through the book manager and joined into
                            // one line when they arrive.
                            iReadBookApplication.getInstance().getItemManager().getBookManager().getTags(bookIntrodution, new Consumer<List<Tag>>() {
                                @Override
                                public void accept(List<Tag> tags) throws Exception {

                                    // Builds "/A/B/C" by putting a slash before every tag title;
                                    // the leading slash is cut off below.
                                    mContent = "";
                                    for (Tag mItem : tags) {
                                        mContent += "/" + mItem.getTitle();
                                    }
                                    // A non-empty result means at least one tag was added, so
                                    // substring(1) is safe and turns "/Fantasy/Epic" into
                                    // "Fantasy/Epic".
                                    if (mContent.length() > 0) {
                                        getActivity().runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // Reads the mContent field when the runnable runs,
                                                // not when it was posted.
                                                tv_book_tags.setText(mContent.substring(1));

                                            }
                                        });
                                    } else {
                                        tv_book_tags.setText("");
                                    }
                                }
                            });

                            // UiHelper.getCountString formats each raw count, and a unit suffix is
                            // appended for words, reads, likes and barrage comments.
                            tv_book_wordcount.setText(UiHelper.getCountString(bookIntrodution.getWord_cnt()) + "字");

                            tv_book_readcount.setText(UiHelper.getCountString(bookIntrodution.getTotal_read_cnt()) + "次阅读");

                            tv_book_admirecount.setText(UiHelper.getCountString(String.valueOf(bookIntrodution.getLike_cnt())) + "赞");

                            tv_book_odiumcount.setText(UiHelper.getCountString(bookIntrodution.getBarrage_cnt()) + "吐槽");

                            // The server flag "1" means the user already follows the author; any
                            // other value, null included, shows the follow-prompt look.
                            if ("1".equals(bookIntrodution.getIsFollowing())) {
                                ll_attent.setBackgroundResource(R.mipmap.attented);
                                tv_attent.setText("已关注");
                                iv_attent.setImageResource(R.mipmap.attented_1);
                            } else {
                                ll_attent.setBackgroundResource(R.mipmap.to_attent);
                                tv_attent.setText("关注");
                                iv_attent.setImageResource(R.mipmap.to_attent_1);
                            }

                            // Replaces the raw text set earlier with the HTML-stripped plain text
                            // of the same info field.
                            String strDesc = bookIntrodution.getInfo();
                            eptv.setContent(Html.fromHtml(strDesc).toString());


                            // No reading progress is counted when the chapter number is empty, the
                            // literal string "null", or "0"; then only the chapter total is shown
                            // and the button starts at the catalogue.
                            if (TextUtils.isEmpty(bookIntrodution.getCurChapterNo()) || "null".equals(bookIntrodution.getCurChapterNo()) || "0".equals(bookIntrodution.getCurChapterNo())) {
                                tv_catalog_content.setText(String.format("%s章节", bookIntrodution.getChapterCount()));
                                tv_start_read.setText("开始阅读");
                                ll_start_to_read.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the catalogue for this book; returning from it
                                        // through the consumer triggers a partial reload of counts
                                        // and progress.
                                        BookCatalogueFragment mBookCatalogueFragment = new BookCatalogueFragment();
                                        mBookCatalogueFragment.setBook(mBookID);
                                        // The consumer runs when the catalogue reports back, so
                                        // progress made there shows up here without a full
                                        // initData.
                                        mBookCatalogueFragment.setConsumer(new Consumer() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                reloadBookIntroduction();
                                            }
                                        });
                                        startFragment(mBookCatalogueFragment);
                                    }
                                });
                            } else {
                                // For chapter "12" of "300" the text becomes "已阅读至第12章/300章节", and
                                // only the first part, up to its own length, is coloured red.
                                String mContent_For_Catalogue_1 = String.format("已阅读至第%s章", bookIntrodution.getCurChapterNo());
                                String mContent_For_Catalogue_2 = String.format("/%s章节", bookIntrodution.getChapterCount());
                                SpannableString sb = new SpannableString(mContent_For_Catalogue_1 + mContent_For_Catalogue_2);
                                // INCLUSIVE_EXCLUSIVE keeps the red span on text inserted at its
                                // start but not at its end, so the "/300章节" tail stays uncoloured.
                                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5757")), 0, mContent_For_Catalogue_1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_catalog_content.setText(sb);
                                tv_start_read.setText("继续阅读");
                                ll_start_to_read.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BookDetailFragment bookDetailFragment = new BookDetailFragment();
                                        // Resumes reading at the server's current chapter id
                                        // captured in this snapshot, not at the first chapter.
                                        bookDetailFragment.setData(mBookID, bookIntrodution.getCurChapterID());
                                        bookDetailFragment.setConsumer(new Consumer() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                reloadBookIntroduction();
                                            }
                                        });
                                        startFragment(bookDetailFragment);
                                    }
                                });
                            }

                            // Shows the article count with a "篇" suffix.
                            tv_bookcomment_content.setText(bookIntrodution.getArticleCount() + "篇");

                            // Only "1" counts as already on the shelf; the same flag decides add
                            // or remove in the shelf click handler.
                            if ("1".equals(bookIntrodution.getIsStore())) {
                                addshelf.setText("已收藏");
                            } else {
                                addshelf.setText("加入书架");
                            }
                        }
                    });
                } else {
                    // On failure the error page is opened, and its callback closes this fragment
                    // or retries the whole load.
                    startFragment(new NothingFragment().setCallback(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // Action_Close closes this page; any other action code retries
                            // initData.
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


    /**
     * Tag text built in the tags callback and read later by the UI runnable that sets
     * tv_book_tags.
     */
    private String mContent = "";

    /**
     * End of the free-reading window; read by the countdown Handler on each tick.
     */
    private Date mEndedAt;

    /**
     * Asks the server whether this book is in a time-limited free period and, if it is, shows the
     * banner and starts the countdown.
     */
    private void checkBookTimeLimit() {
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookTimeLimit(mBookID, new Consumer<WL_HttpResult<BookTimeLimit>>() {
            @Override
            public void accept(final WL_HttpResult<BookTimeLimit> mResultCallback) throws Exception {
                // Skips all work once the fragment is detached; a failed request leaves the banner
                // as it was.
                if (getActivity() == null) return;
                if (mResultCallback.getHttpResult().getSuccess()) {
                    final BookTimeLimit bookTimeLimit = mResultCallback.getResult();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only "1" shows the banner; any other value hides it.
                            if ("1".equals(bookTimeLimit.getIs_time_free())) {
                                ll_book_time_limit.setVisibility(View.VISIBLE);
                                mEndedAt = bookTimeLimit.getEnded_at();
                                // The first message starts the countdown loop at once; with a null
                                // end time the banner shows without a timer.
                                if (mEndedAt != null) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            } else {
                                // GONE removes the banner from the layout so it leaves no empty
                                // gap.
                                ll_book_time_limit.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Lighter refresh used when the reader or catalogue returns: it updates counts and reading
     * progress but not cover, tags, title, follow or shelf state.
     */
    private void reloadBookIntroduction() {
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookIntrodution(mBookID, new Consumer<WL_HttpResult<BookIntrodution>>() {
            @Override
            public void accept(final WL_HttpResult<BookIntrodution> mResultCallBack) throws Exception {
                // A detached fragment drops the result before mBookIntrodution is updated, unlike
                // initData.
                if (getActivity() == null) return;
                if (mResultCallBack.getHttpResult().getSuccess()) {
                    final BookIntrodution bookIntrodution = mResultCallBack.getResult();
                    // Updates the shared snapshot so later share, shelf and follow clicks act on
                    // the fresh data.
                    mBookIntrodution = bookIntrodution;

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same count formatting as in initData, so reloaded values look
                            // the same.
                            tv_book_readcount.setText(UiHelper.getCountString(bookIntrodution.getTotal_read_cnt()) + "次阅读");
                            tv_book_admirecount.setText(UiHelper.getCountString(bookIntrodution.getLike_cnt()) + "赞");
                            tv_book_odiumcount.setText(UiHelper.getCountString(bookIntrodution.getBarrage_cnt()) + "吐槽");

                            if (TextUtils.isEmpty(bookIntrodution.getCurChapterNo()) || "null".equals(bookIntrodution.getCurChapterNo()) || "0".equals(bookIntrodution.getCurChapterNo())) {
                                tv_catalog_content.setText(String.format("%s章节", bookIntrodution.getChapterCount()));
                            } else {
                                String mContent_For_Catalogue_1 = String.format("已阅读至第%s章", bookIntrodution.getCurChapterNo());
                                String mContent_For_Catalogue_2 = String.format("/%s章节", bookIntrodution.getChapterCount());
                                SpannableString sb = new SpannableString(mContent_For_Catalogue_1 + mContent_For_Catalogue_2);
                                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5757")), 0, mContent_For_Catalogue_1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_catalog_content.setText(sb);
                            }


                            // Rebuilds the progress text and rebinds the read button so it matches
                            // the new progress.
                            if (TextUtils.isEmpty(bookIntrodution.getCurChapterNo()) || "null".equals(bookIntrodution.getCurChapterNo()) || "0".equals(bookIntrodution.getCurChapterNo())) {
                                tv_catalog_content.setText(String.format("%s章节", bookIntrodution.getChapterCount()));
                                tv_start_read.setText("开始阅读");
                                // Here the catalogue fragment is opened without a consumer, so
                                // returning from it does not trigger another reload.
                                ll_start_to_read.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BookCatalogueFragment mBookCatalogueFragment = new BookCatalogueFragment();
                                        mBookCatalogueFragment.setBook(mBookID);
                                        startFragment(mBookCatalogueFragment);
                                    }
                                });
                            } else {
                                String mContent_For_Catalogue_1 = String.format("已阅读至第%s章", bookIntrodution.getCurChapterNo());
                                String mContent_For_Catalogue_2 = String.format("/%s章节", bookIntrodution.getChapterCount());
                                SpannableString sb = new SpannableString(mContent_For_Catalogue_1 + mContent_For_Catalogue_2);
                                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5757")), 0, mContent_For_Catalogue_1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_catalog_content.setText(sb);
                                tv_start_read.setText("继续阅读");
                                // The continue button resumes from the freshly loaded chapter id
                                // and reloads again when the reader reports back.
                                ll_start_to_read.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        BookDetailFragment bookDetailFragment = new BookDetailFragment();
                                        bookDetailFragment.setData(mBookID, bookIntrodution.getCurChapterID());
                                        bookDetailFragment.setConsumer(new Consumer() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                reloadBookIntroduction();
                                            }
                                        });
                                        startFragment(bookDetailFragment);
                                    }
                                });
                            }


                        }
                    });
                } else {
                    // A failed reload opens the same error page, whose retry runs the full
                    // initData instead of this partial reload.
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

    /**
     * Wires click handlers once; they read mBookID and mBookIntrodution when clicked, so they work
     * with whatever data has loaded by then.
     */
    private void initEvents() {
        // The catalogue row always opens the catalogue and reloads progress when it reports back,
        // whether or not reading has started.
        rl_catalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCatalogueFragment mBookCatalogueFragment = new BookCatalogueFragment();
                mBookCatalogueFragment.setBook(mBookID);
                mBookCatalogueFragment.setConsumer(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        reloadBookIntroduction();
                    }
                });
                startFragment(mBookCatalogueFragment);
            }
        });

        // Passes the current snapshot, which may still be null if the book has not loaded yet.
        rl_professionalComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfessionalCommentListFragment mProfessionalCommentListFragment = new ProfessionalCommentListFragment();
                mProfessionalCommentListFragment.setBook(mBookIntrodution);
                startFragment(mProfessionalCommentListFragment);
            }
        });

        rl_deriveworks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeriveWorksFragment_Container mDeriveWorksFragment_Container = new DeriveWorksFragment_Container();
                mDeriveWorksFragment_Container.setItem(mBookIntrodution);
                startFragment(mDeriveWorksFragment_Container);
            }
        });

        // The back arrow closes the page with a null result, unlike the hardware back key, which
        // passes mResult.
        ll_arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(null);
            }
        });

        // Shares the book title, description, cached cover bitmap, a book page URL built from the
        // book id, and the cover URL.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded data there is nothing to share, so the click is ignored.
                if (mBookIntrodution == null) {
                    return;
                }
                // mCover_Bitmap may still be null if the cover has not loaded or the book has no
                // cover URL.
                showSharePanel(String.format("墨林书城精彩小说:《%s》", mBookIntrodution.getBook_name()),
                        mBookIntrodution.getInfo(), mCover_Bitmap,
                        "http://www.bookapp.example/book/" + mBookIntrodution.getId(),
                        mBookIntrodution.getCover());
            }
        });

        // Expand and fold events are received but nothing is done with them.
        eptv.setOnReadMoreListener(new OnReadMoreClickListener() {
            @Override
            public void onExpand() {

            }

            @Override
            public void onFold() {

            }
        });

        // Toggles the book on the user's shelf based on the last loaded isStore flag, then reloads
        // everything so the label matches the server.
        ll_add_into_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookIntrodution == null) {
                    return;
                }
                // A new manager instance is made for each click.
                CollectionManager mCollectionManager = new CollectionManager();
                // "1" means the book is already stored, so this click removes it; any other value
                // adds it.
                if ("1".equals(mBookIntrodution.getIsStore())) {
                    mCollectionManager.deleteCollectionBook(mBookID, new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> result) throws Exception {
                            // initData runs before the tip so the shelf label is refreshed from
                            // the server and not flipped locally.
                            initData();
                            showHttpResultUiTips(result);
                        }
                    });
                } else {
                    mCollectionManager.addCollectionBook(mBookID, new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> result) throws Exception {
                            initData();
                            showHttpResultUiTips(result);
                        }
                    });
                }
            }
        });


        // Follows or unfollows the book's author by user id, using the last loaded following flag
        // to pick the action.
        ll_attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBookIntrodution == null) {
                    return;
                }

                // "1" means the user already follows the author, so this click cancels it.
                if ("1".equals(mBookIntrodution.getIsFollowing())) {
                    AttentionManager mAttentionManager = new AttentionManager();
                    // After cancelling, the page reloads whatever the result; success is not
                    // checked here.
                    mAttentionManager.cancelAttention(mBookIntrodution.getUser_id(), new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> httpResult) throws Exception {
                            // A detached fragment skips the reload, which would otherwise try to
                            // update unattached views.
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            });
                        }
                    });
                } else {
                    AttentionManager mAttentionManager = new AttentionManager();
                    // Following also sends the author's avatar URL along with the user id.
                    mAttentionManager.addAttention(mBookIntrodution.getUser_id(), mBookIntrodution.getHead_img_url(), new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> httpResult) throws Exception {
                            if (getActivity() == null) return;
                            if (httpResult.getHttpResult().getSuccess()) {
                                // Result code "1" reloads to show the new follow state; codes "2"
                                // and "3" show a failure tip without reloading.
                                if ("1".equals(httpResult.getCommonResult().getCode())) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initData();
                                        }
                                    });
                                } else if ("2".equals(httpResult.getCommonResult().getCode())) {
                                    // Code "2" shows a tip that the person to follow does not
                                    // exist.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MessageBox.showFailedTip("关注人不存在");
                                        }
                                    });
                                } else if ("3".equals(httpResult.getCommonResult().getCode())) {
                                    // Code "3" shows a tip that the user is not in the follow
                                    // list.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MessageBox.showFailedTip("取消关注的用户未在关注列表内");
                                        }
                                    });
                                } else {
                                    // Any other code reloads the page so it shows the server's
                                    // real state.
                                    initData();
                                }
                            } else {
                                // A failed request also reloads instead of showing an error.
                                initData();
                            }
                        }
                    });
                }
            }
        });


    }


    /**
     * Back passes mResult to finish and returns false; every other key returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = true;
        switch (keyCode) {
            // Only the back key is handled; every other key code falls to default and changes
            // nothing.
            case KeyEvent.KEYCODE_BACK:
                finish(mResult);
                isConsume = false;
                break;
            default:
                break;
        }
        return isConsume;
    }

    /**
     * Cover bitmap cached by the cover loader for the share panel; null until a cover arrives.
     */
    private Bitmap mCover_Bitmap = null;
    // Counts down the remaining free-reading time once per second
    private Handler mHandler = new Handler() {
        // Each tick formats the time left and posts the next tick one second later; the loop ends
        // on its own once the end time is reached.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Date mCurrentTime = new Date();
                // Once now reaches mEndedAt, the display stops at zero and no further message is
                // posted, which ends the loop.
                if (mCurrentTime.before(mEndedAt)) {
                    // Remaining whole seconds, with milliseconds dropped by integer division.
                    long slt = (mEndedAt.getTime() - mCurrentTime.getTime()) / 1000;

                    // For 3725 seconds this gives 5 seconds, 2 minutes and 1 hour, shown as
                    // "01:02:05"; hours are not wrapped, so 90000 seconds shows "25:00:00".
                    long mSecond = slt % 60;
                    long mMinute = slt / 60 % 60;
                    long mHour = slt / 60 / 60;
                    tv_book_time_limit.setText(String.format("%02d:%02d:%02d", mHour, mMinute, mSecond));
                    // Reschedules itself; onDestroy removes these pending messages to stop the
                    // loop.
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Shows a zeroed timer once the free period has ended.
                    tv_book_time_limit.setText("00:00:00");
                }
            }
        }
    };
}
