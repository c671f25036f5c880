package com.dalvodor.ireadbook.Pages.Launch.test;

import android.content.Context;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Launch.util.CardEntity;

import java.util.ArrayList;

/**
 * Local cards for the launch deck when the card service cannot be reached: one per world view
 * already held by the app, empty when none has been loaded yet.
 */
public class TestData {

    public static ArrayList<CardEntity> getApiData(Context context) {
        ArrayList<CardEntity> mList = new ArrayList<>();
        // The context's application must be the iReadBookApplication, or this cast throws.
        for (WorldView mItem : ((iReadBookApplication) context.getApplicationContext()).getItemManager().getWorldViewManager().getWorldViewTypes()) {
            CardEntity mCardEntity = new CardEntity();
            mCardEntity.url = mItem.getCover_file_path();
            mCardEntity.desc = mItem.getTitle();
            // Local cards have no author.
            mCardEntity.who = "";
            mCardEntity.musicurl = mItem.getMusic_file_path();
            mList.add(mCardEntity);
        }
        return mList;
    }
}
