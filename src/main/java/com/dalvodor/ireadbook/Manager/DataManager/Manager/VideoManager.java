/*
 * Supplies lists of Video objects to callers through Consumer callbacks, either from a built-in
 * sample set or from one of two server list requests made through the inherited manager. getItems
 * picks the request: a filter with a book goes to the derive request keyed by that book's ID, and
 * any other filter goes to the paged request keyed by the selected world view. Both response
 * handlers copy the returned videos, cut the copy to the filter's count unless that count is -1,
 * and hand the same result wrapper back holding the shorter list.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.VideoFilter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses getSelectedWorldView and the manager request object without declaring them, so both come
 * from the parent classes.
 */
public class VideoManager extends MediaManager {

    // Builds a fixed local list of sample videos instead of querying the server.
    public void getItems1(VideoFilter mVideoFilter, final Consumer<List<Video>> mCallBack) {
        List<Video> mList = new ArrayList<>();
        try {

            // All three video entries below point at this single URL.
            String mHTMLUrl = "http://media.example/wps/wp-content/uploads/2017/05/2017-05-17_17-33-30.mp4";
            // This one list is shared by every Video built below, so a later change to it shows up
            // in all twelve.
            List<IBaseData> videoItems = new ArrayList<>();
            // Entries alternate video, text, video, text, video, text, so a Video's content has
            // three of each in that order.
            videoItems.add(new VideoItem().setVideoUrl(mHTMLUrl));
            videoItems.add(new TextItem().setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));
            videoItems.add(new VideoItem().setVideoUrl(mHTMLUrl));
            videoItems.add(new TextItem().setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));
            videoItems.add(new VideoItem().setVideoUrl(mHTMLUrl));
            videoItems.add(new TextItem().setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));
            // Twelve Video objects are added, each holding the same content list, which lets the
            // count cap below be seen to cut a list longer than a typical count.
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            mList.add(new Video().setContent_Items(videoItems));
            if (mVideoFilter.getBook() != null) {

            }
            // -1 means no limit, and the size test keeps subList in range. Example: count 5 gives
            // subList(0, 5), the first five of twelve; count 20 leaves all twelve; count 0 gives
            // an empty list. subList returns a view of the original list rather than a copy.
            if (mVideoFilter.getCount() != -1 && mList.size() > mVideoFilter.getCount()) {
                mList = mList.subList(0, mVideoFilter.getCount());
            }
            // A null callback is allowed; the list is still built but is then dropped.
            if (mCallBack != null) {
                mCallBack.accept(mList);
            }

        } catch (Exception e) {

        }
    }


    /**
     * mVideoFilter must not be null because getBook is read on it directly; the book's presence
     * alone decides which request is sent.
     */
    public void getItems(VideoFilter mVideoFilter, final Consumer<WL_HttpResult<List<Video>>> mCallBack) {

        if (mVideoFilter.getBook() != null) {
            getItems_For_Derive(mVideoFilter, mCallBack);
        } else {
            getItems_For_More(mVideoFilter, mCallBack);
        }

    }


    /**
     * Sends no book ID, so the results are scoped only by the selected world view and the page
     * fields.
     */
    public void getItems_For_More(final VideoFilter mVideoFilter, final Consumer<WL_HttpResult<List<Video>>> mCallBack) {
        HashMap<String, String> mParams = new HashMap<>();
        // The world ID comes from the currently selected world view at call time, so a different
        // selection between calls changes which list is fetched.
        mParams.put("worldID", getSelectedWorldView().getId());
        // The same type value "1" is sent by both list requests in this class.
        mParams.put("type", "1");
        // Paging values are sent as decimal strings built from the filter's page size and page
        // count.
        mParams.put("pageSize", String.valueOf(mVideoFilter.getPageSize()));
        mParams.put("page", String.valueOf(mVideoFilter.getPageCount()));
        manager.getVideo_List_For_More(mParams, new Consumer<WL_HttpResult<List<Video>>>() {
            @Override
            public void accept(WL_HttpResult<List<Video>> mVideos) throws Exception {
                try {
                    // Only a successful response has its list copied and cut; any other response
                    // skips the copy.
                    if (mVideos.getHttpResult().getSuccess()) {
                        List<Video> mResult = new ArrayList<>();
                        // The copy is a new ArrayList, so the cut below works on it and the
                        // response's own list is only swapped out by setResult.
                        for (Video mItem : mVideos.getResult()) {
                            mResult.add(mItem);
                        }
                        // Same cap as in getItems1. Example: 30 returned videos with count 10
                        // leave the first ten; count -1 keeps all 30.
                        if (mVideoFilter.getCount() != -1 && mResult.size() > mVideoFilter.getCount()) {
                            mResult = mResult.subList(0, mVideoFilter.getCount());
                        }
                        if (mCallBack != null) {
                            // setResult is used as an expression, so it hands back the wrapper
                            // itself, which goes to the caller with the cut list in place of the
                            // original.
                            mCallBack.accept(mVideos.setResult(mResult));
                        }
                    } else {
                        // A failed response is forwarded unchanged so the caller can read its
                        // status from the wrapper.
                        mCallBack.accept(mVideos);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches videos tied to one book; unlike getItems_For_More it sends no world ID and no paging
     * fields, only the book ID and the type.
     */
    public void getItems_For_Derive(final VideoFilter mVideoFilter, final Consumer<WL_HttpResult<List<Video>>> mCallBack) {
        HashMap<String, String> mParams = new HashMap<>();
        // getBook must be non-null here; getItems only routes here after checking that.
        mParams.put("bookID", mVideoFilter.getBook().getID());
        mParams.put("type", "1");
        manager.getVideo_List_For_Derive(mParams, new Consumer<WL_HttpResult<List<Video>>>() {
            @Override
            public void accept(WL_HttpResult<List<Video>> mVideos) throws Exception {
                try {
                    // Success handling matches getItems_For_More: copy, cut to count, then forward
                    // the same wrapper.
                    if (mVideos.getHttpResult().getSuccess()) {
                        List<Video> mResult = new ArrayList<>();
                        for (Video mItem : mVideos.getResult()) {
                            mResult.add(mItem);
                        }
                        // Example: a book with 8 videos and count 3 gives the first three; a count
                        // above 8 or -1 keeps all eight.
                        if (mVideoFilter.getCount() != -1 && mResult.size() > mVideoFilter.getCount()) {
                            mResult = mResult.subList(0, mVideoFilter.getCount());
                        }
                        if (mCallBack != null) {
                            mCallBack.accept(mVideos.setResult(mResult));
                        }
                    } else {
                        // Non-success results go back untouched, keeping the server's status for
                        // the caller.
                        mCallBack.accept(mVideos);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


}
