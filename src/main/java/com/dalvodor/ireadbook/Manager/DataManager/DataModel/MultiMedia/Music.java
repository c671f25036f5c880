/*
 * Represents a music post both as a list row and as an InterfaceItemBase item, so the same object
 * can be opened, liked and commented on. ID and name map onto id_field and title. The type starts
 * as Music, but setItemType can change it. Counts are kept as strings and passed on unchanged.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * 音乐
 * A music post in a list, the sibling of Video and Cosplay.
 */
public class Music implements InterfaceItemBase, ICommonViewItem {
    private String id_field = "";
    private String title = "";
    private String cover = "";
    private String nickname = "";
    private String head_img_url = "";
    private String book_name = "";
    private String total_pv = "";
    private String like_cnt = "";
    private String comment_cnt = "";
    private String info = "";

    protected ItemType mItemType = ItemType.Music;

    /**
     * Only the cover goes through UrlUtil with mode 1; head_img_url is returned as stored. A new
     * UrlUtil is built on each call, so nothing is cached.
     */
    public String getCover() {
        return new UrlUtil().getValidUrl(cover, 1);
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getBook_name() {
        return book_name;
    }

    /**
     * Like the other counts, this is a string, and an empty one will not parse as a number.
     */
    public String getTotal_pv() {
        return total_pv;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public ItemType getItemType() {
        return mItemType;
    }

    /**
     * Returns this so setters can be chained, e.g. new Music().setID(id).setItemName(name).
     */
    @Override
    public Music setItemType(ItemType mItemType) {
        this.mItemType = mItemType;
        return this;
    }

    @Override
    public String getItemName() {
        return this.title;
    }

    @Override
    public Music setItemName(String mItemName) {
        this.title = mItemName;
        return this;
    }

    @Override
    public String getID() {
        return this.id_field;
    }

    @Override
    public Music setID(String mID) {
        this.id_field = mID;
        return this;
    }

    @Override
    public int getViewItemType() {
        // Every music row uses view type 0.
        return 0;
    }
}
