/*
 * Holds one recently read book for a list, with tags split on demand through ITags and a cover
 * resolved through UrlUtil.getValidUrl. Book id, chapter name, last chapter name, cover and world
 * view id have getters but no setters here.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

public class RecentlyReadBook implements ICommonViewItem,ITags {
    private String bookID;
    private String book_name;
    private String tags;
    private String chapter_name;
    private String cover;
    private String word_cnt;
    private String world_view_id;
    private String last_chapter_name;

    public RecentlyReadBook() {
    }

    @Override
    public int getViewItemType() {
        return 0;
    }

    /**
     * Returns the bookID field under the book_id name.
     */
    public String getBook_id() {
        return bookID;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getWord_cnt() {
        return word_cnt;
    }

    public void setWord_cnt(String word_cnt) {
        this.word_cnt = word_cnt;
    }

    /**
     * Resolved anew on every call, through a fresh UrlUtil with argument 1.
     */
    public String getCover() {
        return new UrlUtil().getValidUrl(cover,1);
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getWorld_view_id() {
        return world_view_id;
    }

    @Override
    public List<String> getAllTags() {
        // Splits tags on a literal '|'; for example, "a||b" yields [a, , b] with the empty middle
        // entry kept. A null tags field is caught and yields an empty list.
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
        return mResult;
    }
}
