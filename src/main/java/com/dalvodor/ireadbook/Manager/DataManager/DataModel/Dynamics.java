package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * One entry of a user's activity. object_type names what object_id is: "图片" a cosplay, "音乐"
 * music, "视频" a video, "作品" a book or "书评" an article.
 */
public class Dynamics implements ICommonViewItem {

    private String head_img_url = "";

    /**
     * Kept as sent; the time is not parsed here.
     */
    private String updated_at = "";

    private String nickname = "";

    private String title = "";

    private String content = "";

    private String object_type = "";

    private String object_id = "";

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getObject_type() {
        return object_type;
    }

    public String getObject_id() {
        return object_id;
    }

    @Override
    public int getViewItemType() {
        // One layout for every activity entry, since the Attention, Comment and Notice subclasses
        // do not override this.
        return 0;
    }
}
