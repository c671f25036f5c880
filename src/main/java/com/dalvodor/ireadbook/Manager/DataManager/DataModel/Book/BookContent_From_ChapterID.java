/*
 * Holds one chapter's text and flags, and also serves as a likeable, commentable item through
 * InterfaceItemBase, whose ID and name map onto id_field and chapter_name. The three Boolean
 * getters turn string flags into values, while isNeedBuy and hasBuy are handed on raw.
 * BookContent_From_ChapterNo inherits all of this unchanged.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;

/**
 * A chapter to read, fetched by its ID; content is HTML. The flags are strings, and only "1" counts
 * as set.
 */
public class BookContent_From_ChapterID implements InterfaceItemBase {

    private String id_field = "";

    private String chapter_no = "";

    private String chapter_name = "";

    private String content = "";

    private String isNeedBuy = "";

    private String hasBuy = "";

    private String isLike = "";

    private String isFirst = "";

    private String isLast = "";

    /**
     * A chapter is a Book item, so likes on it go to the chapter endpoint.
     */
    protected ItemType mItemType = ItemType.Book;

    /**
     * Reads the same field as getID, so a value given to setID shows up in both.
     */
    public String getId() {
        return id_field;
    }

    public String getChapter_no() {
        return chapter_no;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returned as the raw string, unlike the flags below, so callers must compare it themselves.
     */
    public String getIsNeedBuy() {
        return isNeedBuy;
    }

    public String getHasBuy() {
        return hasBuy;
    }

    /**
     * Any value other than "1", the empty string included, gives false, so the result is never
     * null.
     */
    public Boolean getIsLike() {
        return "1".equals(isLike);
    }

    public Boolean getIsFirst() {
        return "1".equals(isFirst);
    }

    public Boolean getIsLast() {
        return "1".equals(isLast);
    }

    @Override
    public BookContent_From_ChapterID setID(String mID) {
        this.id_field = mID;
        return this;
    }

    @Override
    public String getID() {
        return id_field;
    }

    @Override
    public BookContent_From_ChapterID setItemName(String mName) {
        // Renaming the item overwrites chapter_name, so getChapter_name returns the new name too.
        this.chapter_name = mName;
        return this;
    }

    @Override
    public String getItemName() {
        return chapter_name;
    }

    @Override
    public BookContent_From_ChapterID setItemType(ItemType mType) {
        this.mItemType = mType;
        return this;
    }

    @Override
    public ItemType getItemType() {
        return mItemType;
    }
}
