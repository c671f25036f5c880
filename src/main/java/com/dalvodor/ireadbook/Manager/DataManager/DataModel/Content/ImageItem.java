/*
 * Wraps one image URL as a content item; setUrl returns this for chaining, and view type 1 sets it
 * apart from TextItem's 0.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class ImageItem implements IBaseData, ICommonViewItem {

    String url = "";

    public String getUrl() {
        return url;
    }

    public ImageItem setUrl(String url) {
        this.url = url;
        return this;
    }


    @Override
    public int getViewItemType() {
        return 1;
    }
}
