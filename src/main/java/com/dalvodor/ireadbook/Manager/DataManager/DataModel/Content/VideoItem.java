/*
 * Carries one video URL, and its setter returns this so calls can be chained.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * A video in content; view type 3, after MusicItem's 2.
 */
public class VideoItem implements IBaseData, ICommonViewItem {

    private String videoUrl = "";

    public String getVideoUrl() {
        return videoUrl;
    }

    public VideoItem setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }

    @Override
    public int getViewItemType() {
        // The type differs from MusicItem's 2, so a list can give a video its own row layout.
        return 3;
    }
}
