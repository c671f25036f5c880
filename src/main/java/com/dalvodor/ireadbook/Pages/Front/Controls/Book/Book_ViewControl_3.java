/*
 * A list item that shows one search result: its cover, tags, title, author line, reading progress
 * and latest chapter. Callers must call setData before init, because init reads mItem at once and
 * throws a NullPointerException if it is unset. initData asks the book manager for the item's tags
 * and adds one view per tag on the main thread. It fills the remaining views directly, passing the
 * title and author line through markKey so that matches of the search key are coloured.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchResultItem;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.UiHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

public class Book_ViewControl_3 extends RelativeLayout {
    @BindView(R.id.iv_cover)
    QMUIRadiusImageView iv_cover;
    @BindView(R.id.fl_tags)
    QMUIFloatLayout fl_tags;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_introdution)
    TextView tv_introdution;
    @BindView(R.id.tv_chaptername)
    TextView tv_chaptername;
    @BindView(R.id.tv_author)
    TextView tv_author;

    private Context mContext;

    private SearchResultItem mItem;
    private String mSearch_Key;


    public Book_ViewControl_3(@NonNull Context context) {
        super(context);
        mContext = context;

        // Inflating with this as the root attaches the layout's children to this control.
        // ButterKnife.bind can then find the annotated child views from the returned view.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_bookitem_3, this);
        ButterKnife.bind(this, mView);
    }

    public Book_ViewControl_3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        View mView = LayoutInflater.from(context).inflate(R.layout.control_bookitem_3, this);
        ButterKnife.bind(this, mView);
    }

    /**
     * fl_tags is never cleared, so a second call to init appends another full set of tag views.
     */
    public Book_ViewControl_3 init(){
        initData();
        initEvents();
        return this;
    }

    public Book_ViewControl_3 setData(String search_key, SearchResultItem pItem){
        mItem = pItem;
        mSearch_Key = search_key;
        return this;
    }


    private void initData() {
        iReadBookApplication.getInstance().getItemManager().getBookManager().getTags(mItem,new Consumer<List<Tag>>() {
            @Override
            public void accept(final List<Tag> tags) throws Exception {
                // Android allows view changes only on the main thread, so the tag views are added
                // through a Handler on the context's main looper.
                Handler mHandler  = new Handler(mContext.getMainLooper());
                mHandler.post(new Runnable() {
                    public void run() {
                        for(int i =0 ;i<tags.size();i++){
                            Tag mItem = tags.get(i);
                            TextView mTextView = mItem.createTextView_Rad(mContext);
                            fl_tags.addView(mTextView);
                        }
                    }
                });


            }
        });

        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),iv_cover,null,mItem.getCover(),false);
        // The title has no prefix, so markKey leaves unmatched text in the TextView's own colour
        // and paints only key matches in the highlight colour.
        tv_book_name.setText(markKey(mContext,mSearch_Key, mItem.getBook_name(), null, Color.parseColor("#333333"), Color.parseColor("#528cbf")));
        // The author line reads "nickname/count字/world view type" and is highlighted as well, so a
        // key matching the author's name or the type also stands out.
        tv_author.setText(markKey(mContext,mSearch_Key, String.format("%s/%s字/%s", mItem.getNickname(),UiHelper.getCountString(mItem.getWord_cnt()),iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTpyeById(mItem.getWorld_view_id())), null, Color.parseColor("#999999"), Color.parseColor("#528cbf")));

        // TextUtils.isEmpty treats both null and "" as no progress, so either one shows the
        // not-yet-started text.
        if(TextUtils.isEmpty(mItem.getCurChapterName())){
            tv_introdution.setText(String.format("尚未开始阅读"));
        }else{
            tv_introdution.setText(String.format("阅读进度: %s", mItem.getCurChapterName()));
        }
        tv_chaptername.setText(String.format("最近更新:%s", mItem.getLastChapter()));
    }

    private void initEvents() {

    }

    /**
     * 高亮搜索关键字
     *
     */
    public SpannableString markKey(Context context, String strKey, String strValue, String strPreKey, int textColorFg, int textColorKey) {
        // The method joins the optional prefix and the value, skipping any that is null. If the
        // key is null or empty it returns the text with no spans. Otherwise it colours the prefix
        // with textColorFg, then uppercases the text and key so matching ignores case, and colours
        // each non-overlapping match after the prefix with textColorKey. Example: value "Abcab",
        // key "ab": the text becomes "ABCAB", matches start at 0 and 3, and the spans cover [0,2)
        // and [3,5).
        String mSrc="";
        int filerLength = 0;
        if (strPreKey != null) {
            mSrc += strPreKey;
            filerLength = strPreKey.length();
        }
        if (strValue != null) {
            mSrc += strValue;
        }

        SpannableString span = new SpannableString(mSrc);
        if (TextUtils.isEmpty(strKey)) {
            return span;
        }

        // filerLength is above zero only when a non-empty prefix was given.
        if (filerLength > 0) {// 为前面设置颜色
            span.setSpan(new ForegroundColorSpan(textColorFg), 0, filerLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (strKey != null) {
            mSrc = mSrc.toUpperCase();
            strKey = strKey.toUpperCase();
            int len = strKey.length();

            // Each search resumes at the end of the previous match, so matches never overlap. The
            // key is non-empty here, so each step moves forward and the loop ends once indexOf
            // returns -1.
            for (int start = mSrc.indexOf(strKey, filerLength); start >= 0; start = mSrc.indexOf(strKey, filerLength)) {
                int end = start + len;

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColorKey);
                span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                filerLength = end;
            }
        }
        return span;
    }


}
