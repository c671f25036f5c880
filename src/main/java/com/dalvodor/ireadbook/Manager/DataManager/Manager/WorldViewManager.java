/*
 * Holds world-view data in memory and fronts its requests: it caches the list of world-view types
 * and the currently selected world view, and passes lookups to WL_HttpManager as string parameter
 * maps. Most request methods put one id into a map under the key the server call expects and hand
 * the caller's consumer straight through. Two calls handle the response first: the type list
 * replaces the cached mWorldViewTypes, which getWorldViewTpyeById later searches, and a successful
 * extra-property list is stored on the selected world view. One method builds a fixed local sample
 * and makes no request.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import android.text.TextUtils;

import com.dalvodor.ireadbook.HttpBusiness.Manager.WL_HttpManager;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.ImageItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.VideoItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.SubWorldView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property_Item;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory.WorldViewHistory;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.WorldViewFilter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorldViewManager {

    private HashMap<String, String> mRecommendMap = new HashMap<>();
    /**
     * Starts as an empty list, so name lookups made before the type request returns find nothing
     * and yield an empty string; getWorldViewTpyes replaces the whole reference rather than adding
     * to it.
     */
    private List<WorldView> mWorldViewTypes = new ArrayList<>();
    /**
     * Set only through setSelectedWorldView; getWorldView_Extra_Property_List writes its result
     * onto this object, so it must be set before that response arrives.
     */
    private WorldView mSelectedWorldView = null;
    private SubWorldView mSelectedSubWorldView = null;
    /**
     * Each manager instance owns its own HTTP manager, and every network call in this class goes
     * through it.
     */
    private WL_HttpManager manager = new WL_HttpManager();

    public List<WorldView> getWorldViewTypes() {
        return mWorldViewTypes;
    }

    public SubWorldView getSelectedSubWorldView() {
        return mSelectedSubWorldView;
    }

    public WorldView getSelectedWorldView() {
        return mSelectedWorldView;
    }

    /**
     * Stores the reference as given; later property-list responses mutate this same object.
     */
    public void setSelectedWorldView(WorldView mSelectedWorldView) {
        this.mSelectedWorldView = mSelectedWorldView;
    }

    // Builds fixed sample content; the filter is not used.
    public void getWorldView_Extra_Property_Items_1(WorldViewFilter mWorldViewFilter, Consumer<List<WorldView_Extra_Property_Item>> mCallBack) {
        // Result list handed to the callback; it is only delivered if building the whole sample
        // completes without throwing.
        List<WorldView_Extra_Property_Item> mList = new ArrayList<>();
        try {
            // Mixed content sequence of video, text and image entries in a fixed order, shared by
            // every item built below.
            List<IBaseData> mContent_Items = new ArrayList<>();
            mContent_Items.add(new VideoItem().setVideoUrl("http://zhangmenshiting.qianqian.com/data2/music/f1fa67af692ed485e8615638490be0eb/573313339/573313339.mp3?xcode=062939b2f001647eb169a51e193c0fa9\")"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new VideoItem().setVideoUrl("http://zhangmenshiting.qianqian.com/data2/music/f1fa67af692ed485e8615638490be0eb/573313339/573313339.mp3?xcode=062939b2f001647eb169a51e193c0fa9\")"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new ImageItem().setUrl("http://7xi8d6.com1.z0.glb.clouddn.com/20180208080314_FhzuAJ_Screenshot.jpeg"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new ImageItem().setUrl("http://7xi8d6.com1.z0.glb.clouddn.com/20171227115959_lmlLZ3_Screenshot.jpeg"));
            mContent_Items.add(new ImageItem().setUrl("http://7xi8d6.com1.z0.glb.clouddn.com/20180109085038_4A7atU_sampleuser_9_1_2018_8_50_25_276.jpeg"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            mContent_Items.add(new ImageItem().setUrl("http://7xi8d6.com1.z0.glb.clouddn.com/20180122090204_A4hNiG_Screenshot.jpeg"));
            mContent_Items.add(new ImageItem().setUrl("http://7xi8d6.com1.z0.glb.clouddn.com/20171206084331_wylXWG_demouser_6_12_2017_8_43_16_390.jpeg"));
            mContent_Items.add(new TextItem().setText("测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字测试文字"));
            // All twelve items receive the same mContent_Items list object, so the sample holds
            // twelve entries with identical content.
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            mList.add(new WorldView_Extra_Property_Item().setContent_Items(mContent_Items));
            // The callback runs synchronously on the caller's thread before this method returns,
            // and anything it throws is caught by the surrounding catch.
            if (mCallBack != null) {
                mCallBack.accept(mList);
            }
        } catch (Exception e) {

        }
    }

    public void getWorldView_Extra_Property_Items(String mTitleID, Consumer<WL_HttpResult<List<WorldView_Extra_Property_Item>>> mCallBack) {
        HashMap<String, String> mParas = new HashMap<>();
        // The title id is sent under the key "titleID"; the caller's consumer receives the raw
        // wrapped result unchanged.
        mParas.put("titleID", mTitleID);
        manager.getWorldViewPartsDetails(mParas, mCallBack);
    }

    public void getWorldViewItemHistoryModifyCount(String mTitleID, Consumer<WL_HttpResult<String>> mResultCallBack) {
        HashMap<String, String> mParas = new HashMap<>();
        // The value passed as mTitleID is sent under the key "detailsID", so callers must pass the
        // id of a details entry.
        mParas.put("detailsID", mTitleID);
        manager.getWorldViewItemHistoryModifyCount(mParas, mResultCallBack);
    }

    /**
     * Wraps the caller's consumer so the cache is refreshed before the caller sees the result.
     */
    public void getWorldViewTpyes(Consumer<WL_HttpResult<List<WorldView>>> mResultCallBack) {
        manager.getWorldViewTypes(new Consumer<WL_HttpResult<List<WorldView>>>() {
            @Override
            public void accept(WL_HttpResult<List<WorldView>> worldViews) throws Exception {
                // Replaces the cached list with whatever the result holds, regardless of the
                // success flag, so a failed response can leave the cache empty or null;
                // getWorldViewTpyeById checks for null for this reason.
                mWorldViewTypes = worldViews.getResult();
                // A null consumer is allowed: the request then only refreshes the cache.
                if (mResultCallBack != null) {
                    mResultCallBack.accept(worldViews);
                }
            }
        });
    }

    /**
     * No parameters and no caching; the sub-type list goes only to the caller.
     */
    public void getSubWorldViewTypes(Consumer<WL_HttpResult<List<SubWorldView>>> mResultCallBack) {
        manager.getSubWorldViewTypes(mResultCallBack);
    }

    public void getWorldView_Extra_Property_List(String mWorldViewID, Consumer<WL_HttpResult<List<WorldView_Extra_Property>>> mResultCallBack) {
        HashMap<String, String> mParas = new HashMap<>();
        mParas.put("worldID", mWorldViewID);
        // Unlike the other pass-through calls, the response is intercepted here before the caller
        // sees it.
        manager.getWorldView_Extra_Property_List(mParas, new Consumer<WL_HttpResult<List<WorldView_Extra_Property>>>() {
            @Override
            public void accept(WL_HttpResult<List<WorldView_Extra_Property>> listWL_httpResult) throws Exception {
                // Only a successful response is acted on; on failure neither the selected world
                // view nor the caller's consumer is touched, so callers get no callback at all.
                if (listWL_httpResult.getHttpResult().getSuccess()) {
                    // Stores the property list on the selected world view before notifying the
                    // caller, so the callback can read it from getSelectedWorldView.
                    mSelectedWorldView.setPropertyList(listWL_httpResult.getResult());
                    // Exceptions thrown by the caller's consumer stop here and do not leave this
                    // accept.
                    try {
                        if (mResultCallBack != null) {
                            mResultCallBack.accept(listWL_httpResult);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    public void getWorldViewHistory(String mWorldViewID, Consumer<WL_HttpResult<WorldViewHistory>> mResultCallBack) {
        HashMap<String, String> mParas = new HashMap<>();
        // Same "worldID" key as the property-list request, so both take the same world-view id.
        mParas.put("worldID", mWorldViewID);
        manager.getWorldViewHistory(mParas, mResultCallBack);
    }

    /**
     * Linear search of the cached types by id, returning the matching title or an empty string.
     * Example: cached types {id "1", title "A"} and {id "2", title "B"}: id "2" gives "B", id "3"
     * gives "".
     */
    public String getWorldViewTpyeById(String worldId) {
        String worldViewName = "";
        // Null or empty ids skip the search and return the empty default.
        if (!TextUtils.isEmpty(worldId)) {
            List<WorldView> worldViewTypes = getWorldViewTypes();
            // Covers both the null the response can leave in the cache and the empty list before
            // any response.
            if (worldViewTypes != null && worldViewTypes.size() > 0) {
                for (WorldView mWorldViewTypeItem : worldViewTypes) {
                    // Comparing from worldId avoids calling equals on an item's possibly null id;
                    // the first match wins when ids repeat.
                    if (worldId.equals(mWorldViewTypeItem.getId())) {
                        worldViewName = mWorldViewTypeItem.getTitle();
                        break;
                    }
                }
            }
        }
        // An empty string means no match or no data, never null, so callers can display it
        // directly.
        return worldViewName;
    }
}
