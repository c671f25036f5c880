/*
 * Holds one search hit: a book with its cover, name, tags, counts, author and chapter details, all
 * kept as strings that start empty. It serves as a list row with a fixed view type and gives its
 * tags as a list split from one pipe-delimited string. Only some fields have setters here; the
 * others are only read.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ITags;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultItem implements ICommonViewItem, ITags {
    /**
     * Every search result uses view type 0, and there is no setter to change it.
     */
    @Override
    public int getViewItemType() {
        return 0;
    }

    public String getWorld_view_id() {
        return world_view_id;
    }

    public String getChapter_no() {
        return chapter_no;
    }

    public String getInfo() {
        return info;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCurChapterID() {
        return curChapterID;
    }

    public String getCurChapterName() {
        return curChapterName;
    }

    public String getId() {
        return id_field;
    }

    public void setId(String id) {
        this.id_field = id;
    }

    private String id_field = "";

    private String cover = "";

    private String book_name = "";

    /**
     * The stored cover string is not returned as is but passed through UrlUtil.getValidUrl with a
     * second argument of 1, building a new UrlUtil on each call.
     */
    public String getCover() {
        return new UrlUtil().getValidUrl(this.cover, 1);
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    private String tags = "";

    /**
     * Splits the tags on the pipe character, which must be escaped because split takes a regular
     * expression. For example "fantasy|war" gives ["fantasy", "war"]. An empty tags string gives a
     * list holding one empty string, and trailing empty pieces such as the one in "a|" are dropped
     * by split. A null tags value throws inside the try and yields an empty list.
     */
    @Override
    public List<String> getAllTags() {
        List<String> mResult = new ArrayList<>();
        try {
            String[] mTags_Str = this.tags.split("\\|");
            for (String mItem : mTags_Str) {
                mResult.add(mItem);
            }
        } catch (Exception ex) {
        }

        return mResult;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    private String word_cnt = "";

    public String getWord_cnt() {
        return word_cnt;
    }

    public void setWord_cnt(String word_cnt) {
        this.word_cnt = word_cnt;
    }

    private String like_cnt = "";

    public String getLike_cnt() {
        return like_cnt;
    }

    public void setLike_cnt(String like_cnt) {
        this.like_cnt = like_cnt;
    }

    private String total_read_cnt = "";

    public String getTotal_read_cnt() {
        return total_read_cnt;
    }

    public void setTotal_read_cnt(String total_read_cnt) {
        this.total_read_cnt = total_read_cnt;
    }

    private String comment_cnt = "";

    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    private String info = "";

    private String nickname = "";

    private String user_id = "";

    private String curChapterID = "";

    private String curChapterName = "";

    private String chapter_no = "";

    private String lastChapter = "";

    private String world_view_id="";
}
