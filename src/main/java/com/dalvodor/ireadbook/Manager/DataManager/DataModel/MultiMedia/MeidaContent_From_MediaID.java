package com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia;

import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;

/**
 * A video, music or cosplay post to show, fetched by its ID; content is HTML. Every media type
 * shares the media comment, like and award endpoints, so the item type is Vedio for all of them.
 */
public class MeidaContent_From_MediaID implements InterfaceItemBase {

    /**
     * id_field has no getter of its own; it is read through getID.
     */
    private String id_field = "";

    private String title = "";

    private String content = "";

    private String created_at = "";

    /**
     * Counts stay strings and are empty when absent, so parse them with care.
     */
    private String like_cnt = "";

    private String total_pv = "";

    private String user_id = "";

    private String isLike = "";

    /**
     * setItemType can change this, and the type decides which endpoints the item's comments and
     * likes use.
     */
    protected ItemType mItemType = ItemType.Vedio;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public String getTotal_pv() {
        return total_pv;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Only "1" counts as liked.
     */
    public Boolean getIsLike() {
        return "1".equals(isLike);
    }

    @Override
    public MeidaContent_From_MediaID setID(String mID) {
        this.id_field = mID;
        return this;
    }

    @Override
    public String getID() {
        return id_field;
    }

    @Override
    public MeidaContent_From_MediaID setItemName(String mName) {
        // Writes title, so this also changes what getTitle returns.
        this.title = mName;
        return this;
    }

    @Override
    public String getItemName() {
        return title;
    }

    @Override
    public MeidaContent_From_MediaID setItemType(ItemType mType) {
        this.mItemType = mType;
        return this;
    }

    @Override
    public ItemType getItemType() {
        return mItemType;
    }
}
