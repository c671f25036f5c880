/*
 * Models one book entry for lists and item lookups: an id, name, cover, word count, introduction
 * text, a tag string and an optional attached BookIntrodution. Most setters return this, so fields
 * can be filled in one chained expression. Item type and view type are held as plain state that
 * list code reads back through the interface getters. Stored strings default to empty rather than
 * null.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ITags;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

import java.util.ArrayList;
import java.util.List;

public class Book implements InterfaceItemBase, ICommonViewItem, ITags {

    protected String id_field = "";

    protected String book_name = "";

    private String cover = "";

    private String tags = "";

    private String word_cnt = "";

    private String mIntroduction = "";

    private String last_chapter_name = "";

    @Override
    public List<String> getAllTags() {
        // Splits the stored tag string on a literal '|', which is escaped because split takes a
        // regex. For example, "a||b" gives ["a", "", "b"], and "a|b|" gives ["a", "b"] because
        // trailing empties are dropped. An empty tags string gives one empty element, and a null
        // tags string throws inside the try and yields an empty list.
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

    private BookIntrodution mBookIntrodution;

    protected ItemType mItemType = ItemType.Book;

    /**
     * Defaults to 0 and changes only through setViewItemType; it is the value getViewItemType
     * reports to list code.
     */
    private int mViewItemType = 0;

    public Book() {
        mItemType = ItemType.Book;
    }

    public BookIntrodution getBookIntrodution() {
        return mBookIntrodution;
    }

    public void setBookIntrodution(BookIntrodution mBookIntrodution) {
        this.mBookIntrodution = mBookIntrodution;
    }

    public String getCover() {
        // The raw value stays in cover and is passed through UrlUtil.getValidUrl with mode 1 on
        // each read.
        return new UrlUtil().getValidUrl(cover, 1);
    }

    public Book setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public Book setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public String getWord_cnt() {
        return word_cnt;
    }

    public Book setWord_cnt(String word_cnt) {
        this.word_cnt = word_cnt;
        return this;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public Book setIntroduction(String mIntroduction) {
        this.mIntroduction = mIntroduction;
        return this;
    }

    @Override
    public ItemType getItemType() {
        return mItemType;
    }

    @Override
    public Book setItemType(ItemType mItemType) {
        this.mItemType = mItemType;
        return this;
    }

    @Override
    public String getItemName() {
        return book_name;
    }

    @Override
    public Book setItemName(String mItemName) {
        this.book_name = mItemName;
        return this;
    }

    @Override
    public String getID() {
        return id_field;
    }

    @Override
    public Book setID(String mID) {
        this.id_field = mID;
        return this;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setViewItemType(int mViewItemType) {
        this.mViewItemType = mViewItemType;
    }

    @Override
    public int getViewItemType() {
        return mViewItemType;
    }
}
