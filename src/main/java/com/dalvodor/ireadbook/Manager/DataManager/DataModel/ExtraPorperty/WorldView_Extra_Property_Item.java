/*
 * Holds one lore entry as received, plus a list of parsed content items that other code fills
 * through the setter from the HTML in content.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry under a lore heading. content is HTML; its parsed items are kept in mContent_Items,
 * which the server never sends.
 */
public class WorldView_Extra_Property_Item implements ICommonViewItem {

    private String id_field = "";

    private String title = "";

    private String content = "";

    /**
     * Starts as an empty list, not null, so it can be iterated before anything is parsed;
     * setContent_Items replaces the whole list, even with null.
     */
    private List<IBaseData> mContent_Items = new ArrayList<IBaseData>();

    public String getId_field() {
        return id_field;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so adding to it changes this item.
     */
    public List<IBaseData> getContent_Items() {
        return mContent_Items;
    }

    public WorldView_Extra_Property_Item setContent_Items(List<IBaseData> mContent_Items) {
        this.mContent_Items = mContent_Items;
        return this;
    }

    @Override
    public int getViewItemType() {
        // Every entry uses the same layout, type 0.
        return 0;
    }
}
