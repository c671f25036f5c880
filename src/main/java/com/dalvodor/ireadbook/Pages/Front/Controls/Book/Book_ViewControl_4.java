/*
 * A tile that opens the full list of books for one sub world view when its image is tapped. The
 * constructors inflate the layout and bind the single image view. init stores the id and attaches
 * the click listener. Until init runs, tapping the tile does nothing.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookListType;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreBookListFragment;
import com.dalvodor.ireadbook.R;

/**
 * 更多控件
 */

public class Book_ViewControl_4 extends RelativeLayout {
    @BindView(R.id.radiusImageView)
    QMUIRadiusImageView radiusImageView;

    /**
     * Starts as an empty string and is replaced by init. The click handler reads the field at tap
     * time, so the latest id passed to init is the one used.
     */
    private String mSubWorldViewID = "";

    private Context mContext;

    public Book_ViewControl_4(@NonNull Context context) {
        super(context);
        mContext = context;

        View mView = LayoutInflater.from(context).inflate(R.layout.control_bookitem_4, this);
        ButterKnife.bind(this, mView);
    }

    public Book_ViewControl_4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_bookitem_4, this);
        ButterKnife.bind(this, mView);
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling init again only changes the
     * stored id and does not add a second handler.
     */
    public Book_ViewControl_4 init(String mSubWorldViewId) {
        mSubWorldViewID = mSubWorldViewId;
        initData();
        initEvents();
        return this;
    }

    private void initData() {

    }

    private void initEvents() {
        radiusImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the fragment is caught and ignored, so a
                // failed tap leaves the current screen as it is.
                try {
                    MoreBookListFragment mBookListFragment = new MoreBookListFragment();
                    mBookListFragment.setBookListType(BookListType.Books_For_SubWorldView,mSubWorldViewID);
                    iReadBookApplication.getInstance().startFragment(mBookListFragment);

                }catch (Exception ex){

                }
            }
        });
    }

}
