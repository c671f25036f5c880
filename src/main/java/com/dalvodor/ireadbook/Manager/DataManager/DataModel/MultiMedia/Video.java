/*
 * Holds one video entry for list display, with the same id, title, cover, book, uploader, intro
 * and count fields as the cosplay model, plus a length, a video URL and a list of content items.
 * Its type defaults to ItemType.Vedio, and for the item-base contract the name is backed by title
 * and the ID by id_field. getFirstVideoItem scans the content list to pick out the first video
 * item.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频
 * -------------------------
 * <p/>
 *
 * <p/>
 * -------------------------
 */
public class Video implements InterfaceItemBase, ICommonViewItem {
    private String id_field = "";
    private String title = "";
    private String cover = "";
    private String book_id = "";
    private String nickname = "";
    private String head_img_url = "";
    private String book_name = "";
    private String total_pv = "";
    private String like_cnt = "";
    private String comment_cnt = "";
    private String info = "";

    /**
     * length starts at 0 and videoUrl at null, unlike the string fields above, which start empty.
     */
    private long length;
    private String videoUrl;

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getCover() {
        // The stored cover is passed through UrlUtil.getValidUrl with a second argument of 1
        // instead of being returned as is.
        return new UrlUtil().getValidUrl(cover,1);
    }

    /**
     * Walks the list in order and stops at the first element that is a VideoItem, skipping other
     * IBaseData kinds. Example: for [text, video A, video B] it returns A. Returns null when the
     * list is empty or holds no VideoItem; the list itself must not be null.
     */
    public VideoItem getFirstVideoItem() {
        VideoItem mResult = null;
        for (IBaseData mItem : mContent_Items) {
            if (mItem instanceof VideoItem) {
                mResult = (VideoItem) mItem;
                break;
            }
        }
        return mResult;
    }

    private List<IBaseData> mContent_Items;

    public List<IBaseData> getContent_Items() {
        return mContent_Items;
    }

    public Video setContent_Items(List<IBaseData> mContent_Items) {
        this.mContent_Items = mContent_Items;
        return this;
    }

    public Video() {
        this.mItemType = ItemType.Vedio;
        // Creating the list here lets getFirstVideoItem run on a new object and return null
        // instead of throwing.
        this.mContent_Items = new ArrayList<IBaseData>();
    }

    @Override
    public ItemType getItemType() {
        return mItemType;
    }

    @Override
    public Video setItemType(ItemType mItemType) {
        this.mItemType = mItemType;
        return this;
    }

    @Override
    public String getItemName() {
        return this.title;
    }

    @Override
    public Video setItemName(String mItemName) {
        this.title = mItemName;
        return this;
    }

    @Override
    public String getID() {
        return this.id_field;
    }

    @Override
    public Video setID(String mID) {
        this.id_field = mID;
        return this;
    }

    /**
     * Set to Vedio both here and in the constructor.
     */
    protected ItemType mItemType = ItemType.Vedio;

    @Override
    public int getViewItemType() {
        // Every Video reports list view type 0.
        return 0;
    }

    public String getTotal_pv() {
        return total_pv;
    }

    public void setTotal_pv(String total_pv) {
        this.total_pv = total_pv;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
