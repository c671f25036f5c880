/*
 * Shows one music entry as a card with cover, text, author, book name, three counters and a
 * portrait, and opens the music detail page when tapped. A caller sets the Music with setData and
 * then calls init, which fills the views from it and installs the click handler; setData must come
 * first because both steps read mItem. When the detail page hands back a DetailCommonInfo through
 * its Consumer, the card's read, like and comment counters are overwritten in place, so the list
 * shows newer counts without being reloaded.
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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Detail.Music.MusicDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

/**
 * Description : 单个音乐
 */
public class Music_ViewControl_1 extends RelativeLayout {
    @BindView(R.id.iv_cover)
    QMUIRadiusImageView iv_cover;
    @BindView(R.id.tv_introdution)
    TextView tv_introdution;

    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;

    @BindView(R.id.tv_count_read)
    TextView tv_count_read;
    @BindView(R.id.tv_count_admire)
    TextView tv_count_admire;
    @BindView(R.id.tv_count_comment)
    TextView tv_count_comment;

    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView iv_portrait;

    /**
     * Set by setData and read both when the views are filled and again when the card is tapped.
     */
    private Music mItem;

    private Context mContext;

    public Music_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musicitem_1, this);
        ButterKnife.bind(this, mView);
    }

    public Music_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musicitem_1, this);
        ButterKnife.bind(this, mView);
    }


    public void init() {
        initData();
        initEvents();
    }

    public Music_ViewControl_1 setData(Music mItem) {
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        // Images load through ImageLoaderHandler with the app's current base activity, not with
        // this view's own context.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_cover, null, mItem.getCover(), false);
        tv_introdution.setText(mItem.getInfo());

        tv_author.setText(mItem.getNickname());
        tv_book_name.setText(mItem.getBook_name());
        tv_count_read.setText(mItem.getTotal_pv());
        tv_count_admire.setText(mItem.getLike_cnt());
        tv_count_comment.setText(mItem.getComment_cnt());

        // The portrait uses the same loader call as the cover, with the author's head image URL.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv_portrait, null, mItem.getHead_img_url(), false);
    }

    private void initEvents() {
        // The whole card is the click target, so a tap anywhere on it opens the detail page.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicDetailFragment mMusicDetailFragment = new MusicDetailFragment();
                mMusicDetailFragment.setItem(mItem);
                // The Consumer is given to the fragment before it starts, and it writes into this
                // card's own TextViews, so the counters update on this particular row.
                mMusicDetailFragment.setConsumer(new Consumer<DetailCommonInfo>() {
                    @Override
                    public void accept(DetailCommonInfo detailCommonInfo) throws Exception {
                        tv_count_read.setText(detailCommonInfo.getTotal_pv());
                        tv_count_admire.setText(detailCommonInfo.getLike_cnt());
                        tv_count_comment.setText(detailCommonInfo.getComment_cnt());
                    }
                });

                // Started only after setItem and setConsumer, so the fragment already holds both
                // the item and the callback when it is shown.
                iReadBookApplication.getInstance().startFragment(mMusicDetailFragment);
            }
        });
    }
}
