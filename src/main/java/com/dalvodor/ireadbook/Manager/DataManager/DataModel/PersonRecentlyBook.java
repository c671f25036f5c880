/*
 * Holds one book from a person's reading history: a chapter id and name, a last read time, a user
 * id and the book's counts, all as raw strings. Unlike the tagged models it has no tag parsing,
 * only the raw tags string. Its cover is resolved through UrlUtil.getValidUrl on each read.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class PersonRecentlyBook implements ICommonViewItem {
    private String book_id;
    private String book_name;
    private String tags;
    private String chapter_id;
    private String word_cnt;
    /**
     * Stored as the raw string given, with no parsing or time handling here.
     */
    private String last_read_time;
    private String like_cnt;
    private String total_read_cnt;
    private String comment_cnt;
    private String info;
    private String cover;
    private String user_id;
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String chapter_name;

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    /**
     * Reports view type 0, like the other list models here.
     */
    @Override
    public int getViewItemType() {
        return 0;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    /**
     * The class has no setter for cover. Each call builds a new UrlUtil and returns getValidUrl of
     * the stored value with argument 1, so the raw value is never returned directly.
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

    /**
     * Returns the tag text unsplit, so callers that need separate tags must split it themselves.
     */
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

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * Returned exactly as stored, with no formatting.
     */
    public String getLast_read_time() {
        return last_read_time;
    }

    public void setLast_read_time(String last_read_time) {
        this.last_read_time = last_read_time;
    }
}
