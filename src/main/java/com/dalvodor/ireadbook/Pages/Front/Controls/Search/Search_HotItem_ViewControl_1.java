/*
 * Renders one hot-search entry as a rounded button labelled with the item's name, and forwards
 * clicks on it to a Consumer supplied by the caller. The chained setters allow
 * setData(item).setConsumer(c).init(). setData must come before init, because init reads the
 * item's name. setConsumer may come in any order, because the click handler reads mItem only when
 * the button is pressed.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHotItem;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class Search_HotItem_ViewControl_1 extends LinearLayout {
    private Context mContext;
    private SearchHotItem mItem;

    @BindView(R.id.btn)
    QMUIRoundButton btn;

    public Search_HotItem_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_search_hot_item, this);
        ButterKnife.bind(this, mView);
    }

    public Search_HotItem_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_search_hot_item, this);
        ButterKnife.bind(this, mView);
    }

    public Search_HotItem_ViewControl_1 init() {
        initData();
        initEvents();
        return this;
    }

    /**
     * Replaces any earlier click listener on btn; a null consumer makes clicks do nothing.
     */
    public Search_HotItem_ViewControl_1 setConsumer(Consumer<SearchHotItem> consumer) {
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // RxJava's Consumer.accept declares Exception, so the call has to sit in a try;
                // whatever it throws is caught here and dropped.
                try {
                    if (consumer != null) {
                        consumer.accept(mItem);
                    }
                } catch (Exception ex) {

                }
            }
        });
        return this;
    }

    public Search_HotItem_ViewControl_1 setData(SearchHotItem mItem) {
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        btn.setText(mItem.getName());
    }

    private void initEvents() {

    }
}
