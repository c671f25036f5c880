/*
 * Displays one chapter of a book for reading, along with a like box, previous and next chapter
 * buttons, a purchase panel and two bottom sheets for awards and reading settings. setData stores
 * the book and chapter ids, and onCreateView binds the views and runs init, which calls initData
 * and initEvents. initData requests the chapter by id while mChapterNo is empty, and by book id
 * plus chapter number after that, then fills every view on the UI thread. The previous and next
 * buttons change mChapterNo and call init again, so every later load goes through the
 * chapter-number branch. updateVipView and buyChapter drive the purchase panel, and a successful
 * purchase reloads the chapter through initData.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.AdmireType;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.AccountInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Award;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookContent_From_ChapterID;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookContent_From_ChapterNo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.ChapterCashData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AwardManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WalletManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.AwardPanel;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonControls.ReadSettingPanel;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.Front.Detail.NothingFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.WalletFrontFragment;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below hold the chapter being read and the touch positions that the content scroll
 * listener compares. Each network callback checks getActivity before it touches a view, so a reply
 * that arrives after the fragment is detached is dropped.
 */
public class BookDetailFragment extends BaseFragment
{
    private View layout;
    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;
    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.iv_adward)
    ImageView iv_adward;
    @BindView(R.id.iv_readsetting)
    ImageView iv_readsetting;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.tv_catalog)
    TextView tv_catalog;

    @BindView(R.id.cb_admire)
    CheckBox cb_admire;
    @BindView(R.id.btn_lastchapter)
    QMUIRoundButton btn_lastchapter;
    @BindView(R.id.btn_nextchapter)
    QMUIRoundButton btn_nextchapter;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.ll_buy_current_chapter)
    LinearLayout ll_buy_current_chapter;
    @BindView(R.id.ll_buy_all_chapter)
    LinearLayout ll_buy_all_chapter;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_current_cash)
    TextView tv_current_cash;
    @BindView(R.id.tv_all_cash)
    TextView tv_all_cash;
    @BindView(R.id.tv_account_cash)
    TextView tv_account_cash;

    /**
     * The book id, which is used for chapter-number loads, the introduction lookup, awards and
     * purchases. Only setData assigns it.
     */
    private String mBookID;
    /**
     * Read only while mChapterNo is empty, so it selects only the chapter shown first.
     */
    private String mChapterID = "";
    /**
     * Empty until a previous or next button is pressed. Once it is set, initData loads by book id
     * and this number, and because nothing clears it, later reloads such as the one after a
     * purchase reuse it.
     */
    private String mChapterNo = "";
    private int minHeight = 150;
    /**
     * Y of the last ACTION_DOWN on the content view. The two fields that follow compare
     * consecutive ACTION_MOVE positions.
     */
    private float m_Y_Start = 0.0F;
    private float m_Y_Move_Last = 0.0F;
    private float m_Y_Move_Current = 0.0F;

    /**
     * Call this before the view is created, because onCreateView reaches initData, which reads
     * mChapterID at once. mChapterNo is not reset here.
     */
    public void setData(String bookId, String chapterId){
        mBookID = bookId;
        mChapterID = chapterId;
    }

    @Override
    protected View onCreateView() {
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bookdetail, null);
        ButterKnife.bind(this, layout);

        initTopbar();

        init();

        return layout;
    }

    /**
     * Switches the bar to Type4, then casts mCurrent_Bar to the Type4 manager to hide the right
     * image and clear the right title. Any exception is swallowed, so the page still opens with
     * the default bar. The title stays blank until initData sets the book name.
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            this.mCurrent_Bar.setTopBarTitle("");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) this.mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        }
        catch (Exception ex){

        }
    }

    /**
     * Called from onCreateView and again by the chapter buttons. Each call reruns initData and
     * initEvents, and because setOnClickListener replaces the previous listener, the handlers do
     * not pile up.
     */
    private void init(){
        initData();
        initEvents();
    }

    /**
     * Positions the floating setting buttons, wires the scroll and icon listeners, then starts one
     * asynchronous chapter request. The chosen branch depends on whether mChapterNo is empty. Its
     * callback fills the chapter views and installs the like, previous and next handlers, each
     * bound to the content object it just received.
     */
    private void initData()
    {
        // The cast assumes ll_setting sits in a FrameLayout. Its margins put the buttons at 5/6 of
        // the screen width and 4/5 of the height. For example, on a 1080 by 1920 screen the left
        // margin is 900 and the top margin is 1536.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_setting.getLayoutParams() ;
        layoutParams.setMargins(QMUIDisplayHelper.getScreenWidth(getActivity())*5/6,QMUIDisplayHelper.getScreenHeight(getActivity())*4/5,0,0);
        ll_setting.setLayoutParams(layoutParams);

        // The content is emptied with an empty list first, so the previous chapter is not left on
        // screen while the request is pending.
        multi_view.setData(new ArrayList<>()).init();
        // Dragging down, where Y grows, by at least 2 px between two move events shows the setting
        // buttons, and dragging up by at least 2 px hides them. For example, 300 to 303 shows
        // them, 300 to 297 hides them, and 300 to 299 changes nothing.
        multi_view.setOnScrollListener(new Consumer<MotionEvent>() {
            @Override
            public void accept(MotionEvent event) throws Exception {
                Log.e("onScrolled","motionEvent");
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                // Last is reset to the down position so that the first move is measured from where
                // the finger landed.
                m_Y_Start = event.getY();
                m_Y_Move_Last = m_Y_Start;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                m_Y_Move_Current = event.getY();
                if (m_Y_Move_Current - m_Y_Move_Last >= 2)
                {
                    ll_setting.setVisibility(View.VISIBLE);
                }
                else if (m_Y_Move_Last - m_Y_Move_Current >= 2)
                {
                    ll_setting.setVisibility(View.GONE);
                }
                // Last is updated on every move event, so the 2 px threshold applies to each step
                // rather than to the whole drag. A slow drag of 1 px per event never changes the
                // visibility.
                m_Y_Move_Last = m_Y_Move_Current;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {

            }
            }
        });


        try{
            // The bar shows the book manager's current book name. If that lookup fails, the
            // exception is ignored and the title stays blank.
            mCurrent_Bar.setTopBarTitle(iReadBookApplication.getInstance().getItemManager().getBookManager().getCurrentBookName()) ;
        }
        catch (Exception ex)
        {

        }

        iv_adward.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showAdwardPanel();
            }
        });

        iv_readsetting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showSettingPanel();
            }
        });

        // With no chapter number yet, the chapter is loaded by mChapterID. Otherwise the else
        // branch loads it by mBookID and mChapterNo.
        if(TextUtils.isEmpty(mChapterNo)){
            // The callback receives both the HTTP result and the parsed content list. View work is
            // moved onto the UI thread with runOnUiThread.
            iReadBookApplication.getInstance().getItemManager().getBookManager().getBookContent_By_ChapterID(mChapterID, new BiConsumer<WL_HttpResult<BookContent_From_ChapterID>, List<IBaseData>>() {
                @Override
                public void accept(final WL_HttpResult<BookContent_From_ChapterID> mResultCallback, final List<IBaseData> iBaseData) throws Exception {
                    // A null activity means the fragment is detached, so the reply is dropped
                    // before any view is touched.
                    if(getActivity() == null) return;
                    if(mResultCallback.getHttpResult().getSuccess()){
                        final BookContent_From_ChapterID bookContent_from_chapterNo = mResultCallback.getResult();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The panel shows only when IsNeedBuy is "1" and HasBuy is
                                // anything but "1". For example, "1" and "0" show it, while "1"
                                // and "1" or "0" and any value hide it.
                                if("1".equals(bookContent_from_chapterNo.getIsNeedBuy()) && !"1".equals(bookContent_from_chapterNo.getHasBuy())){//需要付款
                                    //显示需要充值
                                    ll_vip.setVisibility(View.VISIBLE);
                                    // The chapter id picks the prices to fetch, and the chapter
                                    // number is what a single-chapter purchase sends.
                                    updateVipView(bookContent_from_chapterNo.getId(),bookContent_from_chapterNo.getChapter_no());
                                }else{
                                    ll_vip.setVisibility(View.GONE);
                                }

                                tv_catalog.setText(bookContent_from_chapterNo.getChapter_name());
                                // The heading takes the content's current text size in sp, so it
                                // matches the body. showSettingPanel later changes both together.
                                tv_catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) multi_view.getTextSize());
                                multi_view.setData(iBaseData).init();

                                // If the chapter is not liked yet, the box is cleared and enabled
                                // with a click handler. If it is already liked, the box is checked
                                // and disabled, so no second like can be sent.
                                if(!bookContent_from_chapterNo.getIsLike()){
                                    cb_admire.setChecked(false);
                                    cb_admire.setEnabled(true);
                                    cb_admire.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // CheckBox toggles before onClick runs, so isChecked
                                            // being true means the user just checked the box.
                                            // Unchecking it sends nothing.
                                            if(cb_admire.isChecked()){
                                                //点击点赞
                                                CommentListManager mCommentListManager  = new CommentListManager() ;
                                                // The request carries an empty first argument,
                                                // AdmireType.Detail and the loaded chapter object.
                                                mCommentListManager.addAdmire("", AdmireType.Detail, bookContent_from_chapterNo,new Consumer<WL_HttpResult<String>>()
                                                {
                                                    @Override
                                                    public void accept(final WL_HttpResult<String> wl_httpResult) throws Exception
                                                    {
                                                        if(getActivity() == null) return;
                                                        getActivity().runOnUiThread(new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                                // Any exception raised while reading the reply is
                                                                // swallowed, so a malformed result does not crash
                                                                // the UI thread.
                                                                try
                                                                {
                                                                    if(wl_httpResult.getHttpResult().getSuccess())
                                                                    {
                                                                        // The like counts only when the HTTP call succeeds
                                                                        // and the code is "0". Only then is the box locked
                                                                        // as checked. Other codes show the server message,
                                                                        // and a failed HTTP call shows its error text.
                                                                        if("0".equals(wl_httpResult.getCommonResult().getCode()))
                                                                        {
                                                                            cb_admire.setChecked(true);
                                                                            cb_admire.setEnabled(false);
                                                                            MessageBox.showSuccessTip(wl_httpResult.getCommonResult().getMsg());
                                                                        }
                                                                        else
                                                                        {
                                                                            MessageBox.showFailedTip(wl_httpResult.getCommonResult().getMsg());
                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        MessageBox.showFailedTip(wl_httpResult.getHttpResult().getError());
                                                                    }
                                                                }
                                                                catch (Exception ex)
                                                                {

                                                                }
                                                            }
                                                        });

                                                    }
                                                }) ;
                                            }
                                        }
                                    });
                                }else{
                                    cb_admire.setChecked(true);
                                    cb_admire.setEnabled(false);
                                }

                                // The target is computed from the loaded chapter's number, not
                                // from the field. For example, "12" becomes "11", and then init
                                // reloads through the chapter-number branch.
                                btn_lastchapter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!bookContent_from_chapterNo.getIsFirst()){
                                            mChapterNo = String.valueOf(Integer.parseInt(bookContent_from_chapterNo.getChapter_no()) - 1);

                                            init();
                                        }else{
                                            // On the first chapter no request is made, and only a
                                            // warning tip is shown.
                                            MessageBox.showWaringTip("已经是第一章了");
                                        }
                                    }
                                });
                                btn_nextchapter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Before the last chapter, the number goes up by one and
                                        // the chapter reloads. On the last chapter, the book
                                        // introduction is fetched and a recommendation page opens
                                        // instead.
                                        if(!bookContent_from_chapterNo.getIsLast()){
                                            mChapterNo = String.valueOf(Integer.parseInt(bookContent_from_chapterNo.getChapter_no()) + 1);

                                            init();
                                        }else{
                                            //获取推荐书籍
                                            MessageBox.showLoadingTip();
                                            // The loading tip is shown before this request, and
                                            // the recommendation page opens only when the HTTP
                                            // call succeeds.
                                            iReadBookApplication.getInstance().getItemManager().getBookManager().getBookIntrodution(mBookID, new Consumer<WL_HttpResult<BookIntrodution>>() {
                                                @Override
                                                public void accept(final WL_HttpResult<BookIntrodution> mHttpResult) throws Exception
                                                {
                                                    if(getActivity() == null) return;
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if(mHttpResult.getHttpResult().getSuccess()){
                                                                BookReCommendAfterLastChapter bookReCommendAfterLastChapter = new BookReCommendAfterLastChapter();
                                                                bookReCommendAfterLastChapter.setData(mHttpResult.getResult());
                                                                // The recommendation page is handed the whole
                                                                // introduction result for mBookID.
                                                                startFragment(bookReCommendAfterLastChapter);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }else{
                        // When the chapter request fails, a placeholder page opens. Action_Close
                        // from it finishes this fragment, and any other value reruns initData with
                        // the same ids as a retry.
                        startFragment(new NothingFragment().setCallback(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if(integer == NothingFragment.Action_Close){
                                    finish(null);
                                }else{
                                    //刷新
                                    initData();
                                }

                            }
                        }));
                    }
                }
            });
        }else{
            // This branch is the same as the chapter-id one, except that the previous and next
            // handlers step from the mChapterNo field rather than from the number in the content.
            iReadBookApplication.getInstance().getItemManager().getBookManager().getBookContent_By_ChapterNo(mBookID, mChapterNo, new BiConsumer<WL_HttpResult<BookContent_From_ChapterNo>, List<IBaseData>>() {
                @Override
                public void accept(final WL_HttpResult<BookContent_From_ChapterNo> mResultCallback, final List<IBaseData> iBaseData) throws Exception {
                    if(getActivity() == null) return;
                    if(mResultCallback.getHttpResult().getSuccess()){
                        final BookContent_From_ChapterNo bookContent_from_chapterNo = mResultCallback.getResult();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same rule decides the purchase panel here: it shows when
                                // IsNeedBuy is "1" and HasBuy is not "1".
                                if("1".equals(bookContent_from_chapterNo.getIsNeedBuy()) && !"1".equals(bookContent_from_chapterNo.getHasBuy())){//需要付款
                                    //显示需要充值
                                    ll_vip.setVisibility(View.VISIBLE);
                                    updateVipView(bookContent_from_chapterNo.getId(),bookContent_from_chapterNo.getChapter_no());
                                }else{
                                    ll_vip.setVisibility(View.GONE);
                                }

                                tv_catalog.setText(bookContent_from_chapterNo.getChapter_name());
                                tv_catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) multi_view.getTextSize());
                                // The body list from this reply replaces the empty placeholder set
                                // at the top of initData.
                                multi_view.setData(iBaseData).init();

                                // Same like-box rule: an unliked chapter gets an enabled box with
                                // a click handler, and a liked one gets a checked, disabled box.
                                if(!bookContent_from_chapterNo.getIsLike()){
                                    cb_admire.setChecked(false);
                                    cb_admire.setEnabled(true);
                                    cb_admire.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if(cb_admire.isChecked()){
                                                //点击点赞
                                                CommentListManager mCommentListManager  = new CommentListManager() ;
                                                // Same admire request as the chapter-id branch,
                                                // bound to this reply's content object.
                                                mCommentListManager.addAdmire("", AdmireType.Detail, bookContent_from_chapterNo,new Consumer<WL_HttpResult<String>>()
                                                {
                                                    @Override
                                                    public void accept(final WL_HttpResult<String> wl_httpResult) throws Exception
                                                    {
                                                        if(getActivity() == null) return;
                                                        getActivity().runOnUiThread(new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                                try
                                                                {
                                                                    if(wl_httpResult.getHttpResult().getSuccess())
                                                                    {
                                                                        // Code "0" locks the box as checked. Any other code,
                                                                        // or an HTTP failure, shows a failure tip instead.
                                                                        if("0".equals(wl_httpResult.getCommonResult().getCode()))
                                                                        {
                                                                            cb_admire.setChecked(true);
                                                                            cb_admire.setEnabled(false);
                                                                            MessageBox.showSuccessTip(wl_httpResult.getCommonResult().getMsg());
                                                                        }
                                                                        else
                                                                        {
                                                                            MessageBox.showFailedTip(wl_httpResult.getCommonResult().getMsg());
                                                                        }
                                                                    }
                                                                    else
                                                                    {
                                                                        MessageBox.showFailedTip(wl_httpResult.getHttpResult().getError());
                                                                    }
                                                                }
                                                                catch (Exception ex)
                                                                {

                                                                }
                                                            }
                                                        });

                                                    }
                                                }) ;
                                            }
                                        }
                                    });
                                }else{
                                    cb_admire.setChecked(true);
                                    cb_admire.setEnabled(false);
                                }

                                btn_lastchapter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!bookContent_from_chapterNo.getIsFirst()){
                                            // For example, when mChapterNo is "5", the new value
                                            // is "4" and init loads that chapter.
                                            mChapterNo = String.valueOf(Integer.parseInt(mChapterNo) - 1);
                                            init();
                                        }else{
                                            MessageBox.showWaringTip("已经是第一章了");
                                        }
                                    }
                                });
                                btn_nextchapter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!bookContent_from_chapterNo.getIsLast()){
                                            // For example, when mChapterNo is "5", the new value
                                            // is "6", as long as the content does not mark this
                                            // chapter as the last.
                                            mChapterNo = String.valueOf(Integer.parseInt(mChapterNo) + 1);
                                            init();
                                        }else{
                                            //获取推荐书籍
                                            MessageBox.showLoadingTip();
                                            // Reached only on the last chapter. The introduction
                                            // result is what the recommendation page is given.
                                            iReadBookApplication.getInstance().getItemManager().getBookManager().getBookIntrodution(mBookID, new Consumer<WL_HttpResult<BookIntrodution>>() {
                                                @Override
                                                public void accept(final WL_HttpResult<BookIntrodution> mHttpResult) throws Exception
                                                {
                                                    if(getActivity() == null) return;
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if(mHttpResult.getHttpResult().getSuccess()){
                                                                BookReCommendAfterLastChapter bookReCommendAfterLastChapter = new BookReCommendAfterLastChapter();
                                                                bookReCommendAfterLastChapter.setData(mHttpResult.getResult());
                                                                startFragment(bookReCommendAfterLastChapter);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }else{
                        // Same failure handling: closing ends this fragment, and any other action
                        // retries through initData.
                        startFragment(new NothingFragment().setCallback(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                if(integer == NothingFragment.Action_Close){
                                    finish(null);
                                }else{
                                    //刷新
                                    initData();
                                }

                            }
                        }));
                    }
                }
            });
        }
    }

    /**
     * Wires the recharge link to open the wallet page. It runs on each init, which replaces the
     * earlier listener.
     */
    private void initEvents()
    {
        tv_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletFrontFragment walletFrontFragment = new WalletFrontFragment();
                startFragment(walletFrontFragment);
            }
        });
    }

    /**
     * Builds the bottom sheet and award panel on the application's base activity, then fetches the
     * award options through an AwardManager made from a new Book. The sheet is filled and shown
     * only after the options arrive. The panel reads its data from the manager rather than from
     * the list passed to the callback.
     */
    protected void showAdwardPanel()
    {
        final QMUIBottomSheet mDialog = new QMUIBottomSheet(iReadBookApplication.getInstance().getBaseFragmentActivity()) ;
        final AwardPanel mAwardPanel = new AwardPanel(iReadBookApplication.getInstance().getBaseFragmentActivity()) ;
        AwardManager mAwardManager = new AwardManager( new Book());
        mAwardManager.getAward(new Consumer<List<Award>>()
        {
            @Override
            public void accept(List<Award> awards) throws Exception
            {
                iReadBookApplication.getInstance().getBaseFragmentActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The panel is filled from the manager and initialised before its callback
                        // is set and before it is placed in the sheet.
                        mAwardPanel.setData(mAwardManager);
                        mAwardPanel.init() ;
                        mAwardPanel.setCallBack(new Consumer<AwardManager>()
                        {
                            @Override
                            public void accept(AwardManager awards) throws Exception
                            {
                                // If an amount is selected, that amount's cash is sent as an award
                                // for ItemType.Book and mBookID. If nothing is selected, the sheet
                                // just closes.
                                if(awards.getSelected()!=null)
                                {
                                    // 系统内打赏信息
                                    awards.award(ItemType.Book, mBookID, awards.getSelected().getCash(), new Consumer<WL_HttpResult<CommonResult>>()
                                    {
                                        @Override
                                        public void accept(WL_HttpResult<CommonResult> commonResultWL_httpResult) throws Exception
                                        {
                                            if(getActivity() == null) return;
                                            // The award succeeds only when the call succeeds and
                                            // the code is "1". On success, a tip shows and the
                                            // sheet closes. On failure, the server message shows
                                            // and the sheet stays open so the user can try again.
                                            if(commonResultWL_httpResult.getIsSuccess() && "1".equals(commonResultWL_httpResult.getCommonResult().getCode()))
                                            {
                                                // 提示
                                                new Handler(getActivity().getMainLooper()).post(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        MessageBox.showSuccessTip("打赏成功!");
                                                        mDialog.dismiss();
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                // Posting to a Handler on the main looper runs the
                                                // tip on the UI thread, with the same effect as
                                                // runOnUiThread elsewhere in this class.
                                                new Handler(getActivity().getMainLooper()).post(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        MessageBox.showFailedTip(commonResultWL_httpResult.getCommonResult().getMsg());
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }
                                else
                                {
                                    mDialog.dismiss();
                                }
                            }
                        });

                        mDialog.setContentView(mAwardPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        // The background is made transparent and the dimming flag is cleared, so
                        // only the panel draws over the page and the chapter behind it stays
                        // undimmed.
                        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
                        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                        {
                            @Override
                            public void onDismiss(DialogInterface dialog)
                            {

                            }
                        });
                        mDialog.show();
                    }
                });
            }
        });

    }
    /**
     * The panel's consumer receives a text size in sp. The heading and the content are both set to
     * it, and the content view is then refreshed. The next chapter load copies the same size to
     * the heading again through getTextSize.
     */
    @Override
    protected void showSettingPanel()
    {
        final QMUIBottomSheet mDialog = new QMUIBottomSheet(iReadBookApplication.getInstance().getBaseFragmentActivity()) ;
        final ReadSettingPanel contentView = new ReadSettingPanel(iReadBookApplication.getInstance().getBaseFragmentActivity()) ;
        contentView.init() ;
        contentView.setConsumer(new Consumer<Integer>()
        {
            @Override
            public void accept(Integer integer) throws Exception
            {
                tv_catalog.setTextSize(TypedValue.COMPLEX_UNIT_SP , (float)integer) ;

                multi_view.setTextSize(integer);
                multi_view.Refresh();
            }
        });
        // The panel fills the width and wraps its height, and the window is styled the same way as
        // the award sheet.
        mDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {

            }
        });
        mDialog.show();
    }

    /**
     * Starts two separate requests: one for this chapter's prices and one for the account balance.
     * Either can finish first. The purchase listeners capture chapterNo, so a purchase always
     * targets the chapter this panel was built for.
     */
    private void updateVipView(String chapterID, final String chapterNo){
        iReadBookApplication.getInstance().getItemManager().getBookManager().getChapterCashData_By_ChapterID(chapterID, new Consumer<WL_HttpResult<ChapterCashData>>() {
            @Override
            public void accept(WL_HttpResult<ChapterCashData> mResultCallback) throws Exception {
                if(getActivity() == null) return;
                if(mResultCallback.getHttpResult().getSuccess()){
                    final ChapterCashData chapterCashData = mResultCallback.getResult();

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each price is shown as the returned value followed by the fixed unit
                            // suffix.
                            tv_current_cash.setText(chapterCashData.getCurChapterCash() + "炉币");
                            tv_all_cash.setText(chapterCashData.getAllChapterCash() + "炉币");

                            // The single-chapter option sends the chapter number, and the
                            // whole-book option sends the literal "all" in its place.
                            ll_buy_current_chapter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    buyChapter(chapterNo, mBookID);
                                }
                            });
                            ll_buy_all_chapter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    buyChapter("all", mBookID);
                                }
                            });
                        }
                    });
                }
            }
        });
        // The balance text is set only when the account request succeeds. Otherwise the label
        // keeps its previous text.
        new WalletManager().getAccountInfo(new Consumer<WL_HttpResult<AccountInfo>>()
        {
            @Override
            public void accept(WL_HttpResult<AccountInfo> accountInfoWL_httpResult) throws Exception
            {
                if(accountInfoWL_httpResult.getIsSuccess())
                {
                    final AccountInfo accountInfo = accountInfoWL_httpResult.getResult() ;
                    // The cash value is shown exactly as returned, with no unit suffix, unlike the
                    // price labels.
                    tv_account_cash.setText(accountInfo.getCash());
                }
            }
        }) ;
    }

    /**
     * chapterNo is either a chapter number or "all". Only a successful HTTP call is acted on: code
     * "1" and code "-2" each have a handler, and any other code does nothing.
     */
    private void buyChapter(String chapterNo, String bookId){
        iReadBookApplication.getInstance().getItemManager().getBookManager().buyChapter(chapterNo, bookId, new Consumer<WL_HttpResult<CommonResult>>() {
            @Override
            public void accept(WL_HttpResult<CommonResult> mResultCallback) throws Exception {
                if(getActivity() == null) return;
                if(mResultCallback.getHttpResult().getSuccess()){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String code = mResultCallback.getCommonResult().getCode();
                            // Code "1" means the purchase succeeded, so the purchase panel is
                            // hidden and the current chapter is loaded again to show the text
                            // that was bought.
                            if("1".equals(code)){
                                ll_vip.setVisibility(View.GONE);
                                ToastUtil.showShortToast(getActivity(), R.layout.toast_buy_chapter_ok);
                                // If mChapterNo was set by navigation, the reload stays on the
                                // chapter-number branch and shows that same chapter.
                                initData();
                            }else if("-2".equals(code)){
                                // Code "-2" opens the same wallet page as the recharge link, and
                                // the purchase panel stays visible.
                                WalletFrontFragment walletFrontFragment = new WalletFrontFragment();
                                startFragment(walletFrontFragment);
                            }
                        }
                    });
                }
            }
        });
    }
}
