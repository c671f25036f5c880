/*
 * Loads the recently read books from the inherited manager, copies them into a new list, and trims
 * that list to the BookFilter's count when the count is not -1 before calling back.
 * getRecentlyRead is the public entry point and only delegates to the private getRecently.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.RecentlyReadBook;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookFilter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReadRecentlyManager extends BaseManager {
    public void getRecentlyRead(BookFilter bookFilter, final Consumer<List<RecentlyReadBook>> mCallBack){
        getRecently(bookFilter,mCallBack);
    }

    private void getRecently(final BookFilter mBookFilter, final Consumer<List<RecentlyReadBook>> mCallBack){
        final List<RecentlyReadBook> mCurrentRecently = new ArrayList<>();

        // The request carries no parameters, and the filter limits the reply only after it
        // arrives: a count of 2 on a reply of 6 books yields the first two, while -1 keeps all
        // six.
        manager.getRecentlyRead(new Consumer<List<RecentlyReadBook>>() {
            @Override
            public void accept(List<RecentlyReadBook> books) throws Exception {
                try{
                    List<RecentlyReadBook> mResult = new ArrayList<RecentlyReadBook>();
                    for(RecentlyReadBook rrBook : books){
                        mResult.add(rrBook);
                    }
                    /** 移除多余数据*/
                    if(mBookFilter.getCount() != -1){
                        if(mResult.size()>mBookFilter.getCount()){
                            mResult = mResult.subList(0,mBookFilter.getCount());
                        }
                    }
                    if(mCallBack != null){
                        mCallBack.accept(mResult);
                    }
                }catch (Exception e){

                }
            }
        });
    }
}
