/*
 * Supplies lists of Cosplay items to callers through callbacks, either from a fixed in-memory set
 * (getItems1) or from one of two server requests chosen by getItems. getItems sends a filter that
 * carries a book to getItems_For_Derive, which queries by that book's ID, and any other filter to
 * getItems_For_More, which queries the selected world view page by page. On success, both request
 * paths copy the response's list, cut it to the filter's count unless that count is -1, and hand
 * the response on; a failed response is forwarded as received. State comes from the superclass:
 * the manager field used for requests and getSelectedWorldView().
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.ImageItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CosplayFilter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends MediaManager, so callers of this class can also fetch a single media item's content by
 * ID.
 */
public class CosplayManager extends MediaManager {

    /**
     * Builds eight Cosplay entries synchronously from hard-coded content and delivers them to the
     * callback on the calling thread, with no request made. The filter must be non-null because
     * getBook() and getCount() are read inside the try; a null filter ends in the catch and the
     * callback never runs.
     */
    public void getItems1(CosplayFilter mCosplayFilter , Consumer<List<Cosplay>> mCallBack)
    {
        List<Cosplay> mList = new ArrayList<>();

        try
        {
            // One content sequence of four text items and five image items, in the order text,
            // image, text, image, image, text, image, image, text.
            List<IBaseData> mContent_Items = new ArrayList<>();

            mContent_Items.add(
                    new TextItem()
                            .setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));
            mContent_Items.add(new ImageItem().setUrl("http://images.example/20180208080314_FhzuAJ_Screenshot.jpeg"));
            mContent_Items.add(
                    new TextItem()
                            .setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));
            mContent_Items.add(new ImageItem().setUrl("http://images.example/20171227115959_lmlLZ3_Screenshot.jpeg"));
            mContent_Items.add(new ImageItem().setUrl("http://images.example/20180109085038_4A7atU_sampleuserone_9_1_2018_8_50_25_276.jpeg"));
            mContent_Items.add(
                    new TextItem()
                            .setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));
            mContent_Items.add(new ImageItem().setUrl("http://images.example/20180122090204_A4hNiG_Screenshot.jpeg"));
            mContent_Items.add(new ImageItem().setUrl("http://images.example/20171206084331_wylXWG_sampleusertwo_6_12_2017_8_43_16_390.jpeg"));
            mContent_Items.add(
                    new TextItem()
                            .setText("\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57\u6d4b\u8bd5\u6587\u5b57"));

            // All eight Cosplay objects are given the same mContent_Items list object, so mList
            // always holds 8 entries before trimming.
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));
            mList.add(new Cosplay().setContent_Items(mContent_Items));

            if(mCosplayFilter.getBook() != null)
            {

            }

            // A count of -1 means no limit. Otherwise the list is cut to the first count entries:
            // count 3 keeps indices 0 to 2 of the 8, count 0 gives an empty list, and count 10
            // leaves all 8 because size is not greater. A negative count other than -1 makes
            // subList throw, the catch absorbs it, and the callback is not called.
            if(mCosplayFilter.getCount() != -1 && mList.size() > mCosplayFilter.getCount())
            {
                // subList returns a view backed by the ArrayList built above rather than a
                // separate list.
                mList = mList.subList(0 , mCosplayFilter.getCount());
            }

            // A null callback is allowed; the list is then built and discarded.
            if(mCallBack != null)
            {
                mCallBack.accept(mList);
            }
        }
        catch (Exception e)
        {

        }


    }


    /**
     * Routes on whether the filter carries a book. mCosplayFilter must not be null because
     * getBook() is called on it directly, outside any try.
     */
    public void getItems(CosplayFilter mCosplayFilter , Consumer<WL_HttpResult<List<Cosplay>>> mCallBack)
    {
        if(mCosplayFilter.getBook() != null) //看衍生帖子
        {
            getItems_For_Derive(mCosplayFilter , mCallBack);
        }
        else //刷新帖子
        {
            getItems_For_More(mCosplayFilter , mCallBack);
        }
    }

    /**
     * Requests one page of cosplay posts for the currently selected world view and delivers the
     * response asynchronously through mCallBack. getSelectedWorldView() must return a non-null
     * value here, since it is read before the request and not inside a try.
     */
    public void getItems_For_More(CosplayFilter mCosplayFilter , Consumer<WL_HttpResult<List<Cosplay>>> mCallBack)
    {
        HashMap<String , String> mParams = new HashMap<>();
        mParams.put("worldID" , getSelectedWorldView().getId());
        // type is sent as the string 3 on both request paths in this class.
        mParams.put("type" , "3");
        mParams.put("pageSize" , String.valueOf(mCosplayFilter.getPageSize()));
        // Page size and page number, the latter from getPageCount(), are sent as decimal strings:
        // pageSize 20 and page 2 become "20" and "2".
        mParams.put("page" , String.valueOf(mCosplayFilter.getPageCount()));

        manager.getCosplay_List_For_More(mParams, new Consumer<WL_HttpResult<List<Cosplay>>>() {
            @Override
            public void accept(WL_HttpResult<List<Cosplay>> mCosplays) throws Exception {

                try
                {

                    // Success is read from the nested HTTP result; if getHttpResult() or
                    // getResult() is null, the exception is caught below and mCallBack is not
                    // called.
                    if(mCosplays.getHttpResult().getSuccess())
                    {
                        // Copying into a new ArrayList means the trim below works on this copy,
                        // leaving the list the response arrived with untouched until setResult
                        // replaces it.
                        List<Cosplay> mResult = new ArrayList<>();

                        for(Cosplay mItem : mCosplays.getResult())
                        {
                            mResult.add(mItem);
                        }

                        // Same count rule as getItems1: -1 keeps everything, otherwise at most
                        // count items remain; 12 results with count 5 leave the first 5.
                        if(mCosplayFilter.getCount() != -1 && mResult.size() > mCosplayFilter.getCount())
                        {
                            mResult = mResult.subList(0 , mCosplayFilter.getCount());
                        }

                        if(mCallBack != null)
                        {
                            // The trimmed list is written back through setResult, and whatever
                            // setResult returns is what the caller receives, so the HTTP status
                            // travels with the data.
                            mCallBack.accept(mCosplays.setResult(mResult));
                        }

                    }
                    else
                    {
                        // On failure the response goes out unchanged, so callers must check
                        // getHttpResult().getSuccess() before reading the result.
                        if(mCallBack != null)
                        {
                            mCallBack.accept(mCosplays);
                        }
                    }

                }
                catch (Exception e)
                {

                }
            }
        });
    }

    /**
     * Requests cosplay posts derived from the filter's book. No page or page size is sent, so only
     * count limits how many items are returned. Calling this directly with a filter whose book is
     * null throws before any request; getItems avoids that by checking getBook() first.
     */
    public void getItems_For_Derive(CosplayFilter mCosplayFilter , Consumer<WL_HttpResult<List<Cosplay>>> mCallBack)
    {
        HashMap<String , String> mParams = new HashMap<>();
        mParams.put("bookID" , mCosplayFilter.getBook().getID());
        mParams.put("type" , "3");

        manager.getCosplay_List_For_Derive(mParams, new Consumer<WL_HttpResult<List<Cosplay>>>() {
            @Override
            public void accept(WL_HttpResult<List<Cosplay>> mCosplays) throws Exception {

                try
                {
                    // Handling from here mirrors getItems_For_More: copy on success, trim by
                    // count, forward the response in either case, and drop any exception.
                    if(mCosplays.getHttpResult().getSuccess())
                    {
                        List<Cosplay> mResult = new ArrayList<>();

                        for(Cosplay mItem : mCosplays.getResult())
                        {
                            mResult.add(mItem);
                        }

                        if(mCosplayFilter.getCount() != -1 && mResult.size() > mCosplayFilter.getCount())
                        {
                            mResult = mResult.subList(0 , mCosplayFilter.getCount());
                        }

                        if(mCallBack != null)
                        {
                            mCallBack.accept(mCosplays.setResult(mResult));
                        }

                    }
                    else
                    {
                        if(mCallBack != null)
                        {
                            mCallBack.accept(mCosplays);
                        }
                    }

                }
                catch (Exception e)
                {

                }
            }
        });
    }
}
