package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * A system notice, stored in the "systemnotice" table and keyed by id_field so that its read flag
 * is kept. Every public field is a column, so all of them are strings.
 */
public class SystemNotice implements ICommonViewItem, IBaseModel {
    public String id_field = "";
    public String title = "";
    public String created_at = "";
    /**
     * Defaults to "0", so a notice not yet stored reads as unread.
     */
    public String isRead = "0";

    public String getId_field() {
        return id_field;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * 1 once the notice has been opened.
     */
    public void setIsRead(int isRead) {
        // The column is a string, so 1 is stored as "1". Any int is accepted.
        this.isRead = String.valueOf(isRead);
    }

    @Override
    public int getViewItemType() {
        return 0;
    }

    @Override
    public String getTableName() {
        return "systemnotice";
    }

    @Override
    public String getUniqueFieldName() {
        // Must name the field that getUniqueValue returns.
        return "id_field";
    }

    @Override
    public String getUniqueValue() {
        return id_field;
    }
}
