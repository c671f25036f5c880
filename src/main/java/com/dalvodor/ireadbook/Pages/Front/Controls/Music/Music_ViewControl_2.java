/*
 * Shows one music entry as a smaller card with cover, text and author, and opens the music detail
 * page when tapped. The caller sets the Music with setData, then calls init, which fills the three
 * views and installs the click handler; setData must come first because both steps read mItem.
 * Unlike Music_ViewControl_1, the detail fragment here gets no Consumer, so nothing on this card
 * is updated after the detail page is shown.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Music;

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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Detail.Music.MusicDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

/**
 * Description : 单个音乐
 */
public class Music_ViewControl_2 extends RelativeLayout {
    @BindView(R.id.iv_cover)
    QMUIRadiusImageView iv_cover;
    @BindView(R.id.tv_introdution)
    TextView tv_introdution;
    @BindView(R.id.tv_author)
    TextView tv_author;

    private Music mItem;

    private Context mContext;

    public Music_ViewControl_2(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musicitem_2, this);
        ButterKnife.bind(this, mView);
    }

    public Music_ViewControl_2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musicitem_2, this);
        ButterKnife.bind(this, mView);
    }


    public void init() {
        initData();
        initEvents();
    }

    public Music_ViewControl_2 setData(Music mItem) {
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        // The cover loads through ImageLoaderHandler using the app's base activity rather than
        // this view's context.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_cover, null, mItem.getCover(), false);
        tv_introdution.setText(mItem.getInfo());

        tv_author.setText(mItem.getNickname());
    }

    private void initEvents() {
        // The listener reads mItem at tap time, so a later setData changes which item opens even
        // without calling init again.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicDetailFragment mMusicDetailFragment = new MusicDetailFragment();
                mMusicDetailFragment.setItem(mItem);

                iReadBookApplication.getInstance().startFragment(mMusicDetailFragment);
            }
        });
    }
}
