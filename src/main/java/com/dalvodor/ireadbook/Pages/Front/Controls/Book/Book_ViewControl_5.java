/*
 * A tile for one recommended book that shows its name and cover image. Callers must call setItem
 * before init, since initData reads mItem directly and a null item throws a NullPointerException.
 * The constructors inflate the layout and bind the image and text views, and init fills them once.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_2;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

public class Book_ViewControl_5 extends RelativeLayout {
    @BindView(R.id.radiusImageView)
    QMUIRadiusImageView radiusImageView;

    @BindView(R.id.tv_book_name)
    TextView tv_book_name;

    /**
     * Set only through setItem; nothing here checks it for null before initData uses it.
     */
    private RecommendBook_2 mItem;

    private Context mContext;

    public Book_ViewControl_5(@NonNull Context context) {
        super(context);
        mContext = context;

        View mView = LayoutInflater.from(context).inflate(R.layout.control_bookitem_5, this);
        ButterKnife.bind(this, mView);
    }

    public Book_ViewControl_5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_bookitem_5, this);
        ButterKnife.bind(this, mView);
    }

    /**
     * Returns this so that it can be chained with init, for example setItem(item).init().
     */
    public Book_ViewControl_5 setItem(RecommendBook_2 pItem) {
        mItem = pItem;
        return this;
    }

    public Book_ViewControl_5 init() {
        initData();
        initEvents();
        return this;
    }

    private void initData() {
        // The cover is loaded through ImageLoaderHandler using the application's base fragment
        // activity, not this view's own context.
        tv_book_name.setText(mItem.getBook_name());
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), radiusImageView, null, mItem.getImg_file_path(), false);
    }

    private void initEvents() {

    }

}
