/*
 * Holds one collected book for a list and supplies its tags through ITags. Values are kept as the
 * strings given. The cover can only be read and is passed through UrlUtil.getValidUrl on each
 * call. Tags are split on demand from a single pipe-separated string.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionBook implements ICommonViewItem, ITags {
    private String id_field;
    private String book_name;
    private String tags;
    private String word_cnt;
    private String world_view_id;
    private String chapter_name;
    private String last_chapter_id;
    private String cover;
    private String bookID;
    private String is_top;
    private String last_chapter_name;

    public CollectionBook() {
    }

    @Override
    public int getViewItemType() {
        return 0;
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

    public String getWorld_view_id() {
        return world_view_id;
    }

    public void setWorld_view_id(String world_view_id) {
        this.world_view_id = world_view_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getLast_chapter_id() {
        return last_chapter_id;
    }

    public void setLast_chapter_id(String last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    /**
     * Builds a fresh UrlUtil on every call and returns getValidUrl of the stored cover with the
     * argument 1. The raw value is never exposed, and the class has no setter for it.
     */
    public String getCover() {
        return new UrlUtil().getValidUrl(cover,1);
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    @Override
    public List<String> getAllTags() {
        // Splits on a literal '|', escaped because split takes a regex. For example, "a|b" gives
        // [a, b], "a|b|" also gives [a, b] since split drops trailing empty pieces, and "" gives
        // one empty string.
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
        // If tags is null the split throws. The catch swallows the exception, so an empty list is
        // returned instead.
        return mResult;
    }

    public String getId_field() {
        return id_field;
    }

    public void setId_field(String id_field) {
        this.id_field = id_field;
    }
}
