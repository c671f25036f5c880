/*
 * Draws a compact video row with a cover, an introduction line and the author name, and opens the
 * video's detail page when tapped. As with the larger card, setData must come before init, since
 * init reads every field from the stored Video and installs the click handler.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Detail.Video.VideoDetailFragment;
import com.dalvodor.ireadbook.R;

public class Video_ViewControl_2 extends RelativeLayout {
    private Context mContext;
    private Video mItem;

    @BindView(R.id.iv_cover)
    QMUIRadiusImageView iv_cover;
    @BindView(R.id.tv_introdution)
    TextView tv_introdution;
    @BindView(R.id.tv_author)
    TextView tv_author;

    public Video_ViewControl_2(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videoitem_2, this);
        ButterKnife.bind(this, mView);
    }

    public Video_ViewControl_2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videoitem_2, this);
        ButterKnife.bind(this, mView);
    }

    public void init() {
        initData();
        initEvents();
    }

    public Video_ViewControl_2 setData(Video mItem) {
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        Log.e("ZhaoLin", "Cover:" + mItem.getCover());
        // The cover loads asynchronously through Glide into iv_cover with a cross-fade, while the
        // two text views are set at once.
        Glide.with(mContext)
                .load(mItem.getCover())
                .crossFade()
                .into(iv_cover);
        tv_introdution.setText(mItem.getInfo());
        tv_author.setText(mItem.getNickname());
    }

    private void initEvents() {
        // Unlike Video_ViewControl_1, no callback is given to the detail fragment, so nothing
        // flows back from it; this row shows no counts.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new fragment is built on every tap, holding the mItem current at that moment,
                // and the application object shows it.
                VideoDetailFragment mVideoDetailFragment = new VideoDetailFragment();
                mVideoDetailFragment.setItem(mItem);
                iReadBookApplication.getInstance().startFragment(mVideoDetailFragment);
            }
        });
    }

}
