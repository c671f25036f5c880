/*
 * Paging filter tied to one item object, held in mBook, which stays null until setBook is called.
 * setPageCount and setCount return MusicFilter to keep chains typed, while setPageSize still
 * returns ItemFilter.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;

public class  MusicFilter extends ItemFilter{

    public InterfaceItemBase getBook() {
        return mBook;
    }

    public MusicFilter setBook(InterfaceItemBase mBook) {
        this.mBook = mBook;
        return this;
    }
    public MusicFilter setPageCount(int pageCount){
        super.setPageCount(pageCount);
        return this;
    }
    public MusicFilter  setCount(int mCount){
        super.setCount(mCount);
        return this;
    }

    private InterfaceItemBase mBook = null;
}
