/*
 * Draws one front-page video card with a cover image, an author avatar, text, and read, like and
 * comment counts, and opens the video's detail page when tapped. A list control calls setData and
 * then init for each row; init fills the views from the Video and installs the click handler. The
 * detail fragment is given a callback that writes updated counts back into this card, so they
 * change without the list reloading.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Detail.Video.VideoDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class Video_ViewControl_1 extends RelativeLayout {
    private Context mContext;
    /**
     * The Video shown; null until setData, and init dereferences it, so setData must come first.
     */
    private Video mItem;

    @BindView(R.id.radiusImageView)
    QMUIRadiusImageView radiusImageView;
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
    @BindView(R.id.iv_video)
    ImageView iv_video;

    public Video_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videoitem_1, this);
        ButterKnife.bind(this, mView);
    }

    public Video_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videoitem_1, this);
        ButterKnife.bind(this, mView);
    }

    public void init() {
        initData();
        initEvents();
    }

    public Video_ViewControl_1 setData(Video mItem) {
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        Log.e("ZhaoLin", "Cover:" + mItem.getCover());
        // Glide fetches the cover asynchronously and cross-fades it into iv_video; with(mContext)
        // scopes the request to that Context.
        Glide.with(mContext)
                .load(mItem.getCover())
                .crossFade()
                .into(iv_video);
        tv_introdution.setText(mItem.getInfo());
        tv_author.setText(mItem.getNickname());
        tv_book_name.setText(mItem.getBook_name());
        tv_count_read.setText(mItem.getTotal_pv());
        tv_count_admire.setText(mItem.getLike_cnt());
        tv_count_comment.setText(mItem.getComment_cnt());

        // The avatar goes through ImageLoaderHandler instead of Glide and uses the application's
        // current base activity rather than mContext.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),
                radiusImageView, null, mItem.getHead_img_url(), false);
    }

    private void initEvents() {
        // setOnClickListener replaces any earlier listener, so calling init again on a reused row
        // leaves a single handler, which reads whichever mItem is current at tap time.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailFragment mVideoDetailFragment = new VideoDetailFragment();
                mVideoDetailFragment.setItem(mItem);
                // The callback refreshes the three counters on this card from the DetailCommonInfo
                // that the detail page hands back; it writes to the views directly, so it has to
                // be invoked on the main thread.
                mVideoDetailFragment.setConsumer(new Consumer<DetailCommonInfo>() {
                    @Override
                    public void accept(DetailCommonInfo detailCommonInfo) throws Exception {
                        tv_count_read.setText(detailCommonInfo.getTotal_pv());
                        tv_count_admire.setText(detailCommonInfo.getLike_cnt());
                        tv_count_comment.setText(detailCommonInfo.getComment_cnt());
                    }
                });
                // The fragment is shown by the application object, not through this view's
                // Context.
                iReadBookApplication.getInstance().startFragment(mVideoDetailFragment);
            }
        });
    }

}
