package com.dalvodor.ireadbook.Manager.DataManager.DataModel.message;

import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * One private message; updated_at is "yyyy-MM-dd HH:mm:ss".
 */
public class Message implements ICommonViewItem {

    /**
     * Public, unlike the other fields, so it can be read or set directly.
     */
    public String updated_at = "";

    private String content = "";

    private String from_user_id = "";

    public String getUpdated_at() {
        return updated_at;
    }

    public String getContent() {
        return content;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    /**
     * 1 lays the message out as the signed-in user's own (on the right), 0 as the other user's
     * (on the left).
     */
    @Override
    public int getViewItemType() {
        // Compared with the signed-in user's ID on every call, so the side follows whoever is
        // signed in now.
        return from_user_id.equals(iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getId()) ? 1 : 0;
    }
}
