/*
 * A search history entry that works both as a list row and as a database record in the table
 * "searchhistory". The name is the text shown and also the unique key. Setters return the item so
 * calls can be chained.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class SearchHistoryItem implements ICommonViewItem, IBaseModel {
    public String getName() {
        return name;
    }

    public SearchHistoryItem setName(String name) {
        this.name = name;
        return this;
    }

    public String name="";

    private int viewItemType=0;

    public SearchHistoryItem setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
        return this;
    }

    @Override
    public int getViewItemType() {
        return viewItemType;
    }

    @Override
    public String getTableName() {
        return "searchhistory";
    }

    @Override
    public String getUniqueFieldName() {
        return "name";
    }

    /**
     * The key value is the name itself, so two entries with the same name give the same key value.
     */
    @Override
    public String getUniqueValue() {
        return name;
    }
}
