/*
 * Shows one search-history entry as a single line of text inflated from a layout. Callers hand it
 * a SearchHistoryItem with setData and then call init, which copies the item's name into the bound
 * TextView. Calling init first fails, because mItem is still null at that point.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHistoryItem;
import com.dalvodor.ireadbook.R;

public class Search_HistoryItem_ViewControl_1 extends LinearLayout {
    private Context mContext;
    /**
     * Item whose name is shown; stays null until setData is called.
     */
    private SearchHistoryItem mItem;

    @BindView(R.id.tv)
    TextView tv;

    public Search_HistoryItem_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        // Attaches the layout's views under this LinearLayout, and ButterKnife.bind then fills tv
        // from that tree, so tv is set once the constructor returns.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_search_history_item, this);
        ButterKnife.bind(this, mView);
    }

    public Search_HistoryItem_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_search_history_item, this);
        ButterKnife.bind(this, mView);
    }

    public void init() {
        initData();
        initEvents();
    }

    public Search_HistoryItem_ViewControl_1 setData(SearchHistoryItem mItem) {
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        tv.setText(mItem.getName());
    }

    private void initEvents() {

    }
}
