/*
 * Holds one listed work, keeping its counts, description and status fields as raw strings. It
 * exposes its tags through ITags by splitting one pipe-separated string on each call. The cover
 * can only be read and is resolved on every call through UrlUtil.getValidUrl.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

public class OtherWork implements ICommonViewItem,ITags {
    private String id_field;
    private String book_name;
    private String tags;
    private String word_cnt;
    private String like_cnt;
    private String total_read_cnt;
    private String comment_cnt;
    private String info;
    private String world_view_id;
    /**
     * Kept as a raw string; nothing here turns it into a boolean.
     */
    private String isStore;
    private String serial_status;
    private String cover;


    public String getIsStore() {
        return isStore;
    }

    public void setIsStore(String isStore) {
        this.isStore = isStore;
    }

    @Override
    public int getViewItemType() {
        return 0;
    }

    public String getId_field() {
        return id_field;
    }

    public void setId_field(String id_field) {
        this.id_field = id_field;
    }

    /**
     * Creates a new UrlUtil on each call and returns getValidUrl of the stored cover with argument
     * 1. The class has no setter for cover.
     */
    public String getCover() {
        return new UrlUtil().getValidUrl(cover,1);
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getWord_cnt() {
        return word_cnt;
    }

    public void setWord_cnt(String word_cnt) {
        this.word_cnt = word_cnt;
    }

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
    }

    public String getTotal_read_cnt() {
        return total_read_cnt;
    }

    public void setTotal_read_cnt(String total_read_cnt) {
        this.total_read_cnt = total_read_cnt;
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

    @Override
    public List<String> getAllTags() {
        // Splits on a literal '|'. For example, "x|y" gives [x, y], trailing empty pieces are
        // dropped, and an empty string gives a single empty entry.
        List<String> mResult = new ArrayList<>();
        try
        {
            String[] mTags_Str = tags.split("\\|");
            for(String mItem :mTags_Str)
            {
                mResult.add(mItem);
            }
        }
        catch (Exception e)
        {

        }
        // A null tags field makes split throw. The swallowed exception leaves the list empty, so
        // callers always get a non-null list.
        return mResult;
    }

    public String getWorld_view_id() {
        return world_view_id;
    }

    public void setWorld_view_id(String world_view_id) {
        this.world_view_id = world_view_id;
    }

    /**
     * Serial status is returned as stored, with no mapping of its values.
     */
    public String getSerial_status() {
        return serial_status;
    }

    public void setSerial_status(String serial_status) {
        this.serial_status = serial_status;
    }
}
