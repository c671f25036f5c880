package com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;
import com.dalvodor.ireadbook.R;

/**
 * Plays the embedded player page of a VideoItem (the src of an iframe) in a WebView, 80% of the
 * screen wide at 16:9. Call setData before init.
 */
public class Micro_Video_Control_1 extends RelativeLayout {

    @BindView(R.id.wv_video)
    WebView wv_video;

    private VideoItem mItem;

    public Micro_Video_Control_1(@NonNull Context context) {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.control_basedata_video, this);
        ButterKnife.bind(this, mView);
    }

    public void init(){
        initData();
    }

    /**
     * Returns this so the call can be chained as setData(item).init().
     */
    public Micro_Video_Control_1 setData(VideoItem mItem){
        this.mItem = mItem;
        return this;
    }

    private void initData(){
        // On a 1080 px wide screen this gives a player of 864 x 486 px.
        float mWidth = QMUIDisplayHelper.getScreenWidth(getContext()) * 0.8f;
        wv_video.setLayoutParams(new LayoutParams((int) mWidth, (int) (mWidth * 9 / 16)));
        // Player pages need JavaScript, and a chrome client to play their video inline.
        wv_video.getSettings().setJavaScriptEnabled(true);
        wv_video.setWebChromeClient(new WebChromeClient());
        // Every init call loads the page again; with no item set this throws.
        wv_video.loadUrl(mItem.getVideoUrl());
    }
}
