/*
 * Chainable query settings for a book list: the list kind plus a world-view id and a
 * sub-world-view id, on top of ItemFilter's count and paging. setPageCount and setCount are
 * redeclared to return BookFilter so chains keep this type. setPageSize is not redeclared, so it
 * yields a plain ItemFilter.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter;

public class BookFilter extends ItemFilter {

    public    BookListType   getBookListType(){
        return mBookListType;
    }
    public BookFilter    setBookListType(BookListType mBookListType){
        this.mBookListType=mBookListType;
        return this;
    }
    public BookFilter setPageCount(int pageCount){
        super.setPageCount(pageCount);
        return this;
    }
    public BookFilter  setCount(int mCount){
        super.setCount(mCount);
        return this;
    }
    /**
     * Empty by default, so an unset id is never null unless a caller passes null.
     */
    private String mWorldViewID="";
    public String getWorldViewID() {
        return mWorldViewID;
    }
    public BookFilter  setWorldViewID(String mWorldViewID) {
        this.mWorldViewID = mWorldViewID;
        return this;
    }

    /**
     * Null until setBookListType is called, since there is no default list kind.
     */
    private   BookListType  mBookListType;

    public String getSubWorldViewID() {
        return subWorldViewID;
    }

    public BookFilter setSubWorldViewID(String subWorldViewID) {
        this.subWorldViewID = subWorldViewID;
        return this;
    }

    private String subWorldViewID = "";
}
