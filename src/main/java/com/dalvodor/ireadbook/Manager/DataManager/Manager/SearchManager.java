/*
 * Supplies search data from two sources: hot terms and search results come from the inherited
 * manager over the network, while searched keys live in a local history table reached through a
 * Common_Dao. Each successful result search writes its key into that table with replace.
 * getHistoryItems reads the table back, and clearHistoryItems asks the DAO to delete all of its
 * data.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHistoryItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHotItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchResultItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchManager extends BaseManager {
    /**
     * A single DAO instance per manager serves the reads, writes and deletes of SearchHistoryItem
     * rows.
     */
    private Common_Dao<SearchHistoryItem> common_dao = new Common_Dao<>();

    public void getHotItems(final Consumer<List<SearchHotItem>> mCallBack) {
            List<SearchHotItem> mResult = new ArrayList<SearchHotItem>();

            try{
                manager.getSearchHotItem_List(new HashMap<String, String>(), new Consumer<WL_HttpResult<List<SearchHotItem>>>() {
                    @Override
                    public void accept(WL_HttpResult<List<SearchHotItem>> mSearchHotItems) throws Exception {
                        try{
                            // Hot items are forwarded only on success, so a failed response
                            // produces no callback from this listener.
                            if(mSearchHotItems.getHttpResult().getSuccess()){
                                if(mCallBack != null){
                                    mCallBack.accept(mSearchHotItems.getResult());
                                }
                            }
                        }catch (Exception ex){

                        }
                    }
                });

                if(mCallBack != null){
                    mCallBack.accept(mResult);
                }
            }catch (Exception ex){

            }
    }
    public void getHistoryItems(final Consumer<List<SearchHistoryItem>> mCallBack) {
            List<SearchHistoryItem> mResult = new ArrayList<SearchHistoryItem>();

            try{
                // The query selects every column of the table named by a throwaway
                // SearchHistoryItem, as in "select * from" followed by that name. It sets no
                // ordering or limit, so rows come back in whatever order the database returns
                // them.
                mResult = common_dao.queryByCustomSql(SearchHistoryItem.class,
                        String.format("select * from %s",new SearchHistoryItem().getTableName()));
                if(mCallBack != null){
                    mCallBack.accept(mResult);
                }
            }catch (Exception ex){

            }
    }
    public void clearHistoryItems() {
        try{
            common_dao.deleteAllData(new SearchHistoryItem());
        }catch (Exception ex){

        }
    }
    /**
     * The key is sent unmodified as the "search" parameter.
     */
    public void getItems(final String mKey, final Consumer<List<SearchResultItem>> mCallBack) {
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("search",mKey);
        manager.getSearchResult_List(mParams, new Consumer<WL_HttpResult<List<SearchResultItem>>>() {
            @Override
            public void accept(WL_HttpResult<List<SearchResultItem>> mSearchResultItems) throws Exception {
                try{
                    if(mSearchResultItems.getHttpResult().getSuccess()){
                        List<SearchResultItem> mResult = new ArrayList<SearchResultItem>();
                        for (SearchResultItem mItem :
                                mSearchResultItems.getResult()) {
                            mResult.add(mItem);
                        }
                        // History is written only after a successful response and before the
                        // callback, so every successful search of a key runs replace for that name
                        // again.
                        SearchHistoryItem searchHistoryItem = new SearchHistoryItem();
                        searchHistoryItem.setName(mKey);
                        common_dao.replace(searchHistoryItem);
                        if(mCallBack != null){
                            mCallBack.accept(mResult);
                        }
                    }
                }catch (Exception ex){

                }
            }
        });
    }
}
