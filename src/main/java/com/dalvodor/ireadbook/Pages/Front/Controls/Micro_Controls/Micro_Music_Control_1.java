/*
 * Wraps a MiniMusicView that plays the URL of one MusicItem. setData must come before init,
 * because initData reads mItem. The title shown is the last path segment of the URL, and the next
 * button replays the same URL with the same title and cover. Playback stops when the control
 * leaves the window.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hrb.library.MiniMusicView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.MusicItem;
import com.dalvodor.ireadbook.R;

public class Micro_Music_Control_1 extends RelativeLayout {

    @BindView(R.id.mmv_music)
    MiniMusicView mmv_music;

    private Context mContext;
    private MusicItem mItem;
    private boolean isChange = false;
    /**
     * The title worked out once in initData, kept so the next button can show it again.
     */
    private String mTitle;

    public Micro_Music_Control_1(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_basedata_music, this);
        ButterKnife.bind(this, mView);
    }

    public Micro_Music_Control_1(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_basedata_music, this);
        ButterKnife.bind(this, mView);
    }

    public void init(){
        initData();
        initEvents();
    }

    public Micro_Music_Control_1 setData(MusicItem mItem){
        this.mItem = mItem;
        return this;
    }

    private void initData(){
        mmv_music.initDefaultView();  //初始化view
        try {
            // The title is the last path segment up to its first dot, e.g. a path ending in
            // track.mp3 gives "track", and a segment with no dot is kept whole.
            mmv_music.setTitleText(mTitle = Uri.parse(mItem.getMusicUrl()).getLastPathSegment().split("\\.")[0]);  //设置标题
            mmv_music.setAuthor("");   //设置作者
        } catch (Exception e) {
            // If the first attempt throws, this fallback shows the whole last segment, extension
            // included.
            mmv_music.setTitleText(mTitle = Uri.parse(mItem.getMusicUrl()).getLastPathSegment());  //设置标题
            mmv_music.setAuthor("");   //设置作者
        }
        mmv_music.setIconDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_bg)); //设置封面
        mmv_music.setPlayMusic(mItem.getMusicUrl());   //设置播放音乐路径
        // Logs the music URL at error level under the ReaderLog tag.
        Log.e("ReaderLog", mItem.getMusicUrl());
        mmv_music.setOnNextBtnClickListener(
                new MiniMusicView.OnNextButtonClickListener() {
                    @Override
                    public void OnClick() {
                        // Each press keeps the item's own title, author and cover and
                        // restarts the same URL. isChange alternates on each press.
                        if (!isChange) {
                            mmv_music.setTitleText(mTitle);
                            mmv_music.setAuthor("");
                            mmv_music.setIconDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_bg)); //设置封面
                            mmv_music.startPlayMusic(mItem.getMusicUrl());
                            isChange = true;
                        } else {
                            mmv_music.setTitleText(mTitle);
                            mmv_music.setAuthor("");
                            mmv_music.setIconDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_bg)); //设置封面
                            mmv_music.startPlayMusic(mItem.getMusicUrl());
                            isChange = false;
                        }
                    }
                }
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops playback before the superclass detaches, so sound does not continue after the
        // control is removed.
        mmv_music.stopPlayMusic();
        super.onDetachedFromWindow();
    }

    private void initEvents(){}
}
