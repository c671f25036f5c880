/*
 * Abstract base for list filters, holding a count, a page size and a page number, which default to
 * -1, 10 and 1. Each setter returns this so calls chain. Subclasses redeclare some setters with
 * narrower return types.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

public abstract class ItemFilter {

    public int getPageSize() {
        return pageSize;
    }

    public ItemFilter setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ItemFilter setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    private int mCount = -1;
    private int pageSize = 10;
    private int pageCount = 1;
    public int getCount() {
        return mCount;
    }

    public ItemFilter setCount(int mCount) {
        this.mCount = mCount;
        return this;
    }
}
