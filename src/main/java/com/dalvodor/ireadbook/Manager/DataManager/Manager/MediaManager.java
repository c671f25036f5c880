/*
 * Puts a media ID into a request parameter map and hands it to the inherited manager, together
 * with the caller's two-argument callback, whose type takes the response and a list of IBaseData
 * content items.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.MeidaContent_From_MediaID;

import io.reactivex.functions.BiConsumer;

import java.util.HashMap;
import java.util.List;

public class MediaManager extends BaseManager {


    /**
     * The callback goes to manager as given, with no wrapping or null check at this level.
     */
    public void getMediaContent_By_MediaID(String mMediaID , BiConsumer<WL_HttpResult<MeidaContent_From_MediaID> , List<IBaseData>> mResultCallBack)
    {
        HashMap<String , String> mParams = new HashMap<>();

        mParams.put("mediaID" , mMediaID);

        manager.getMediaContent_By_MediaID(mParams , mResultCallBack);
    }

}
