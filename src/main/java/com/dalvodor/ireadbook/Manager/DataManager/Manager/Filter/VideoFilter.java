/*
 * Paging filter tied to one item object, held in mBook, which stays null until setBook is called.
 * setPageCount and setCount return VideoFilter to keep chains typed, while setPageSize still
 * returns ItemFilter.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;

public class VideoFilter extends  ItemFilter{

    public InterfaceItemBase getBook() {
        return mBook;
    }

    public VideoFilter setBook(InterfaceItemBase mBook) {
        this.mBook = mBook;
        return this;
    }
    public VideoFilter setPageCount(int pageCount){
        super.setPageCount(pageCount);
        return this;
    }
    public VideoFilter  setCount(int mCount){
        super.setCount(mCount);
        return this;
    }

    private InterfaceItemBase mBook = null;
}
