package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * A piece of music in content; view type 2, after TextItem's 0 and ImageItem's 1.
 */
public class MusicItem implements IBaseData, ICommonViewItem {

    private String musicUrl = "";

    public String getMusicUrl() {
        return musicUrl;
    }

    public MusicItem setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
        return this;
    }

    @Override
    public int getViewItemType() {
        // Picks the row layout, so it must stay distinct from the other content items' view types.
        return 2;
    }
}
