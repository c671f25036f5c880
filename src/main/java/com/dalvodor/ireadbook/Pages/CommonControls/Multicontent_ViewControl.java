/*
 * Shows a mixed list of text, image, music and video items in a CommonListView, building a child
 * view for each item type and filling it from the matching item class. Callers pass the items with
 * setData and then call init, which hands the list and a view-building callback to clv; setData on
 * its own only stores the list. Text views take their size from mTextSize. That value starts from
 * the stored "readSize" preference and can be stepped by addTextSize or replaced by setTextSize.
 * Refresh rebinds the list with a new callback, so views built after it use the current size.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.PreferencesUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.ImageItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.MusicItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Image_Control_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Music_Control_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Video_Control_1;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Multicontent_ViewControl extends LinearLayout {

    /**
     * Bound by ButterKnife in each constructor, so it is null until the bind call has run.
     */
    @BindView(R.id.clv)
    CommonListView clv;

    private Context mContext;
    private View mView;
    /**
     * Null until setData is called; the reference is stored and handed to clv as is, so later
     * changes to the caller's list reach the control too.
     */
    private List<IBaseData> mBaseData_List;
    private int mDefaultTextSize = 15;
    /**
     * Text size in sp, applied to each text view only when that view is created; 15 is also the
     * fallback when the preference cannot be read.
     */
    private int mTextSize = 15;
    private String mHtml = "";
    public Multicontent_ViewControl(@NonNull Context context) {
        super(context);
        mContext = context;
        // Inflating with this as the root attaches the layout's children to this control, which is
        // what lets ButterKnife find clv afterwards.
        mView = LayoutInflater.from(context).inflate(R.layout.control_multimedia_content, this);
        try {
            // If reading the preference throws, the exception is ignored and mTextSize keeps its
            // initial 15.
            mTextSize = PreferencesUtils.getInt(mContext, "readSize", 15);
        } catch (Exception ex) {
        }
        // Must come after the inflate, because clv has to be in the view tree before it can be
        // looked up.
        ButterKnife.bind(this, mView);
    }

    public Multicontent_ViewControl(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Same inflate as the other constructor; the local view returned here is what the bind
        // below searches.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_multimedia_content, this);
        try {
            mTextSize = PreferencesUtils.getInt(mContext, "readSize", 15);
        } catch (Exception ex) {
        }
        ButterKnife.bind(this, mView);
    }

    public int getTextSize(){
        return mTextSize;
    }

    /**
     * Moves mTextSize one step up when mAdd is true, otherwise one step down, staying within 10 to
     * 20. From 15 an increase gives 16, while at 20 an increase changes nothing and skips the
     * refresh. mAdd is unboxed, so a null argument throws.
     */
    public void addTextSize(Boolean mAdd){
        // The bound is checked against the direction of the step, so the size grows only below 20
        // and shrinks only above 10.
        if(mAdd ? mTextSize < 20 : mTextSize > 10) {
            if (mAdd) {//增大
                mTextSize = mTextSize + 1;
            } else {//减小
                mTextSize = mTextSize - 1;
            }
            // Only clv is asked to refresh. getView reads mTextSize just when it builds a text
            // view, so whether views already on screen change size depends on clv.
            clv.Refresh();
        }
    }

    /**
     * Returns this so the call can be chained as setData(list).init().
     */
    public Multicontent_ViewControl setData(List<IBaseData> mBaseData_List) {
        this.mBaseData_List = mBaseData_List;
        return this;
    }

    /**
     * Must follow setData, otherwise initData gives clv a null list.
     */
    public Multicontent_ViewControl init(){
        initData();
        initEvents();
        return this;
    }

    /**
     * Only stores the value, with no range check and no refresh, so just views built later use it.
     */
    public void setTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }

    /**
     * Rebinds clv with the stored list so that views created from now on read the current
     * mTextSize.
     */
    public void Refresh(){
        // First gives clv an empty list with a callback that builds and fills nothing, before the
        // real list is set below.
        clv.setData(new ArrayList<IBaseData>(), new ICommonViewHolderCallback<IBaseData>() {
            @Override
            public View getView(ViewGroup parent, int mItem_Type) {
                return null;
            }

            @Override
            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, IBaseData mItem) {

            }
        }, null);
        // Same callback as in initData, so any change to how views are built or filled has to be
        // made in both places.
        clv.setData(mBaseData_List, new ICommonViewHolderCallback<IBaseData>() {
            @Override
            public View getView(ViewGroup parent, int mItem_Type) {
                View mReturnView;
                // Type codes map 0 to text, 1 to image and 2 to music; any other code produces a
                // video control.
                if(mItem_Type == 0 ) {
                    TextView mTextView = new TextView(getContext());
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                    mTextView.setTextColor(Color.parseColor("#666666"));
                    mTextView.setLineSpacing(3,1.3f);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Leaves a 5 dp gap below each text paragraph.
                    lp.setMargins(0, QMUIDisplayHelper.dpToPx(0),0, QMUIDisplayHelper.dpToPx(5));
                    mTextView.setLayoutParams(lp);
                    mReturnView = mTextView;
                }else if(mItem_Type == 1){
                    mReturnView = new Micro_Image_Control_1(getContext());
                }else if(mItem_Type == 2){
                    mReturnView = new Micro_Music_Control_1(getContext());
                }else{
                    mReturnView = new Micro_Video_Control_1(getContext());
                }
                return mReturnView;
            }

            @Override
            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, IBaseData mItem) {
                // Dispatches on the item's runtime class and casts the holder's view to the
                // matching control. It therefore relies on the view type chosen for the item
                // matching its class, and an item of any other class leaves its view unfilled.
                if(mItem instanceof TextItem){
                    // The text is parsed as HTML; joining it to the two leading wide spaces turns
                    // the result into plain text, which indents the paragraph's first line.
                    String mContent = ((TextItem) mItem).getText();
                    ((TextView)mCommonViewHolder.getView()).setText("　　" +Html.fromHtml(mContent));
                }else if(mItem instanceof MusicItem){
                    ((Micro_Music_Control_1) mCommonViewHolder.getView()).setData((MusicItem) mItem).init();
                }else if(mItem instanceof VideoItem){
                    ((Micro_Video_Control_1) mCommonViewHolder.getView()).setData((VideoItem) mItem).init();
                }else if(mItem instanceof ImageItem){
                    ((Micro_Image_Control_1) mCommonViewHolder.getView()).setData((ImageItem) mItem).init();
                }
            }
        }, null);
    }

    private void initData() {
        // Fills the list only while mHtml is empty; clv is made visible before its data is set.
        if(TextUtils.isEmpty(mHtml)){
            clv.setVisibility(View.VISIBLE);
            // Same callback as in Refresh; keep the two in step.
            clv.setData(mBaseData_List, new ICommonViewHolderCallback<IBaseData>() {
                @Override
                public View getView(ViewGroup parent, int mItem_Type) {
                    View mReturnView;
                    if(mItem_Type == 0) {
                        TextView mTextView = new TextView(getContext());
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                        mTextView.setTextColor(Color.parseColor("#666666"));
                        mTextView.setLineSpacing(3,1.3f);
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, QMUIDisplayHelper.dpToPx(0),0,QMUIDisplayHelper.dpToPx(5));
                        mTextView.setLayoutParams(lp);
                        mReturnView = mTextView;
                    }else if(mItem_Type == 1){
                        mReturnView = new Micro_Image_Control_1(getContext());
                    }else if(mItem_Type == 2){
                        mReturnView = new Micro_Music_Control_1(getContext());
                    }else{
                        mReturnView = new Micro_Video_Control_1(getContext());
                    }
                    return mReturnView;
                }

                @Override
                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, IBaseData mItem) {
                    if(mItem instanceof TextItem){
                        String mContent = ((TextItem) mItem).getText();
                        ((TextView)mCommonViewHolder.getView()).setText("　　" + Html.fromHtml(mContent));
                    }else if(mItem instanceof MusicItem){
                        ((Micro_Music_Control_1) mCommonViewHolder.getView()).setData((MusicItem) mItem).init();
                    }else if(mItem instanceof VideoItem){
                        ((Micro_Video_Control_1) mCommonViewHolder.getView()).setData((VideoItem) mItem).init();
                    }else if(mItem instanceof ImageItem){
                        ((Micro_Image_Control_1) mCommonViewHolder.getView()).setData((ImageItem) mItem).init();
                    }
                }
            }, null);
        }
    }

    /**
     * Passes the consumer straight to clv, which decides when it is called.
     */
    public void setOnScrollListener(Consumer<MotionEvent> touchEvent){
        clv.setOnScrollListener(touchEvent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initEvents() {

    }

    public enum MusicState {
        None, Prepare, Playing, Pause, Stop

    }

}
