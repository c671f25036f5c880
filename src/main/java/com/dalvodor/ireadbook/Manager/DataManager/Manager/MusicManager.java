/*
 * Fetches lists of Music for a MusicFilter through the inherited manager and passes them to a
 * Consumer. getItems routes on the filter's book: with a book it requests music derived from that
 * book's ID, and without one it requests a page of music for the selected world view. Both request
 * paths copy the returned list and, when the filter's count is not -1, cut it to that many items
 * before calling back. getItems1 applies the same trimming to seven locally created Music objects
 * and answers synchronously.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.MusicFilter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicManager extends MediaManager {

    /**
     * Sends no request and delivers seven blank Music objects, trimmed by the filter's count: a
     * count of 3 passes on the first three, while -1 or any count of 7 or more leaves all seven.
     */
    public void getItems1(final MusicFilter mMusicFilter, final Consumer<List<Music>> mCallBack) {
                    List<Music> mList = new ArrayList<>();
                try {
                        mList.add(new Music());
                        mList.add(new Music());
                        mList.add(new Music());
                        mList.add(new Music());
                        mList.add(new Music());
                        mList.add(new Music());
                        mList.add(new Music());
                    if(mMusicFilter.getBook() != null){
                    }
                    /** 设置默认现在数量*/
                    if(mMusicFilter.getCount() != -1){
                        if(mList.size()>mMusicFilter.getCount()){
                            // subList returns a view backed by the list built above, not a
                            // separate copy.
                            mList = mList.subList(0,mMusicFilter.getCount());
                        }
                    }
                    if(mCallBack != null){
                        mCallBack.accept(mList);
                    }
                }catch (Exception ex){

                }
    }

    /**
     * A non-null book selects the book-derived query and a null book selects the paged query, and
     * both answer through the same callback type.
     */
    public void getItems(final MusicFilter mMusicFilter, final Consumer<WL_HttpResult<List<Music>>> mCallBack) {
        if(mMusicFilter.getBook() != null){
            getItems_For_Derive(mMusicFilter,mCallBack);
        }else{
            getItems_For_More(mMusicFilter,mCallBack);
        }
    }

    public void getItems_For_More(final MusicFilter mMusicFilter, final Consumer<WL_HttpResult<List<Music>>> mCallBack) {
        HashMap<String,String> mParams = new HashMap<>();
        // The world ID comes from the inherited getSelectedWorldView, and paging comes from the
        // filter, so a page size of 10 and a page count of 2 are sent as the strings "10" and "2".
        mParams.put("worldID",getSelectedWorldView().getId());
        mParams.put("type","2");
        mParams.put("pageSize",String.valueOf(mMusicFilter.getPageSize()));
        mParams.put("page",String.valueOf(mMusicFilter.getPageCount()));
        manager.getMusic_List_For_More(mParams, new Consumer<WL_HttpResult<List<Music>>>() {
            @Override
            public void accept(WL_HttpResult<List<Music>> mMusics) throws Exception {
                try{
                    // On success the server list is copied into a new ArrayList so that trimming
                    // never touches the response's own list, and the same response object is
                    // passed on with its result replaced through setResult. On failure the
                    // untouched response is forwarded so the caller can read its status.
                    if(mMusics.getHttpResult().getSuccess()){
                        List<Music> mResult = new ArrayList<Music>();
                        for (Music mItem :
                                mMusics.getResult()) {
                            mResult.add(mItem);
                        }
                        /** 移除多余数据*/
                        if(mMusicFilter.getCount() != -1){
                            // Trims only when a limit is set and exceeded: a count of 5 with 8
                            // items keeps items 0 to 4, and a count of 5 with 3 items keeps all
                            // three.
                            if(mResult.size()>mMusicFilter.getCount()){
                                mResult = mResult.subList(0,mMusicFilter.getCount());
                            }
                        }
                        if(mCallBack != null){
                            mCallBack.accept(mMusics.setResult(mResult));
                        }
                    }else{
                        if(mCallBack != null){
                            mCallBack.accept(mMusics);
                        }
                    }
                }catch (Exception ex){

                }
            }
        });
    }

    /**
     * Follows the same flow as getItems_For_More, but the request is keyed by the book's ID and
     * carries no paging values. getBook() must be non-null, which getItems guarantees when it
     * routes here.
     */
    public void getItems_For_Derive(final MusicFilter mMusicFilter, final Consumer<WL_HttpResult<List<Music>>> mCallBack) {
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("bookID",mMusicFilter.getBook().getID());
        mParams.put("type","2");
        manager.getMusic_List_For_Derive(mParams, new Consumer<WL_HttpResult<List<Music>>>() {
            @Override
            public void accept(WL_HttpResult<List<Music>> mMusics) throws Exception {
                try{
                    if(mMusics.getHttpResult().getSuccess()){
                        List<Music> mResult = new ArrayList<Music>();
                        for (Music mItem :
                                mMusics.getResult()) {
                            mResult.add(mItem);
                        }
                        /** 移除多余数据*/
                        if(mMusicFilter.getCount() != -1){
                            if(mResult.size()>mMusicFilter.getCount()){
                                mResult = mResult.subList(0,mMusicFilter.getCount());
                            }
                        }
                        if(mCallBack != null){
                            mCallBack.accept(mMusics.setResult(mResult));
                        }
                    }else{
                        if(mCallBack != null){
                            mCallBack.accept(mMusics);
                        }
                    }
                }catch (Exception ex){

                }
            }
        });
    }
}
