/*
 * A read-only list row for one of the user's own reviews. Every field starts as an empty string
 * and has no setter, so nothing in the class changes it.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * One of the signed-in user's own articles (reviews). content is HTML; good_status and status are
 * "0", "1" or "2".
 */
public class MyComment implements ICommonViewItem {

    private String id_field = "";

    private String title = "";

    private String content = "";

    private String created_at = "";

    /**
     * Counts are strings, so sorting or adding them needs a parse, and an empty value does not
     * parse.
     */
    private String comment_cnt = "";

    private String like_cnt = "";

    private String good_status = "";

    private String status = "";

    public String getId_field() {
        return id_field;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    /**
     * Returned as the raw code; the class gives no meaning to any of its values.
     */
    public String getGood_status() {
        return good_status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getViewItemType() {
        // Every review row uses the same layout, type 0.
        return 0;
    }
}
