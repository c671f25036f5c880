/*
 * Carries the detail view of one book: counts and ids kept as strings, author fields, a cover URL,
 * a tag string and a list of comments. It satisfies InterfaceItemBase read-only: the name and id
 * getters delegate to getBook_name and getId, getItemType always answers Book, and the three
 * interface setters change nothing. Changes to the id go through setId, and the author fields and
 * several counts have no setters at all.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ITags;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;

import java.util.ArrayList;
import java.util.List;

public class BookIntrodution implements InterfaceItemBase, ITags {

    private String id_field = "";

    private String cover = "";

    private String book_name = "";

    private String tags = "";

    private String word_cnt = "";

    private String like_cnt = "";

    private String total_read_cnt = "";

    private String comment_cnt = "";

    private String info = "";

    private String chapterCount = "";

    private String curChapterID = "";

    private String articleCount = "";

    private String curChapterNo = "";

    private String nickname = "";

    private String user_id = "";

    private String isFollowing = "";

    private String head_img_url = "";

    private String isStore = "";

    private String barrage_cnt = "";

    /**
     * Starts as an empty list, so getComments returns null only after setComments(null);
     * setComments stores the given list itself, not a copy.
     */
    private List<Comment> comments = new ArrayList<>();

    public String getBarrage_cnt() {
        return barrage_cnt;
    }

    public String getHead_img_url() {
        return head_img_url;
    }


    public String getArticleCount() {
        return articleCount;
    }

    public String getCurChapterNo() {
        return curChapterNo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getId() {
        return id_field;
    }

    public void setId(String id) {
        this.id_field = id;
    }

    public String getCover() {
        // Only the cover is passed through UrlUtil.getValidUrl with mode 1 on read; head_img_url
        // is returned exactly as stored.
        return new UrlUtil().getValidUrl(cover, 1);
    }


    public String getBook_name() {
        return book_name;
    }

    public String getTags() {
        return tags;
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

    public String getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(String chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getCurChapterID() {
        return curChapterID;
    }

    public void setCurChapterID(String curChapterID) {
        this.curChapterID = curChapterID;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public String getIsFollowing() {
        return isFollowing;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.Book;
    }

    @Override
    public InterfaceItemBase setItemType(ItemType mItemType) {
        // Ignores the argument and returns this, so chained calls still work but the type stays
        // Book.
        return this;
    }

    @Override
    public String getItemName() {
        return this.getBook_name();
    }

    @Override
    public InterfaceItemBase setItemName(String mItemName) {
        // Leaves book_name unchanged, so getItemName keeps returning the stored name.
        return this;
    }

    @Override
    public String getID() {
        return this.getId();
    }

    @Override
    public InterfaceItemBase setID(String mID) {
        // Does not touch id_field; callers that need a new id must use setId.
        return this;
    }

    @Override
    public List<String> getAllTags() {
        // Splits the same way as Book.getAllTags: the tag string is split on a literal '|', so
        // "x|y" gives ["x", "y"] and "" gives [""]. A null tag string is caught and yields an
        // empty list.
        List<String> mResult = new ArrayList<>();
        try {
            String[] mTags_Str = tags.split("\\|");
            for (String mItem : mTags_Str) {
                mResult.add(mItem);
            }
        } catch (Exception ignored) {
        }
        return mResult;
    }

    public String getIsStore() {
        return isStore;
    }

    public void setIsStore(String isStore) {
        this.isStore = isStore;
    }
}
