/*
 * Wraps one piece of text as a content item; setText returns this for chaining, and it reports
 * view type 0 where ImageItem reports 1.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class TextItem implements IBaseData, ICommonViewItem {

    private String mText = "";

    public String getText() {
        return mText;
    }

    public TextItem setText(String mText) {
        this.mText = mText;
        return this;

    }

    @Override
    public int getViewItemType() {
        return 0;
    }
}
