/*
 * Holds one catalogue row for a book: chapter id, name, number and word count as strings, a read
 * flag and two purchase-status strings. It always reports view type 0 to list code. setName and
 * setIsReaded return this for chaining, while the other setters return nothing.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

public class BookCatalogueItem implements ICommonViewItem {

    String id_field = "";

    String chapter_name = "";

    String chapter_no = "";

    String word_cnt = "";

    /**
     * Boxed, so setIsReaded(null) is accepted and getIsReaded then returns null; unboxing that
     * result throws.
     */
    Boolean mIsReaded = false;

    private String isNeedBuy = "";

    private String hasBuy = "";

    public String getId() {
        return id_field;
    }

    public void setId(String id) {
        this.id_field = id;
    }

    public String getChapter_no() {
        return chapter_no;
    }

    public void setChapter_no(String chapter_no) {
        this.chapter_no = chapter_no;
    }

    public String getWord_cnt() {
        return word_cnt;
    }

    public void setWord_cnt(String word_cnt) {
        this.word_cnt = word_cnt;
    }

    public BookCatalogueItem setName(String mName) {
        this.chapter_name = mName;
        return this;
    }

    public Boolean getIsReaded() {
        return mIsReaded;
    }

    public BookCatalogueItem setIsReaded(Boolean mIsReaded) {
        this.mIsReaded = mIsReaded;
        return this;
    }

    public String getIsNeedBuy() {
        return isNeedBuy;
    }

    public String getName() {
        return chapter_name;
    }

    public String getHasBuy() {
        return hasBuy;
    }

    @Override
    public int getViewItemType() {
        return 0;
    }

}
