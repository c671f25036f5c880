/*
 * Adapts a list of card entries for an AdapterView deck: each card row is inflated once per
 * recycled view and pointed at its entry's cover picture through the shared image loader.
 */
package com.dalvodor.ireadbook.Pages.Launch.swipe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvodor.ireadbook.Pages.Launch.util.CardEntity;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import java.util.ArrayList;

/**
 * Cards of the launch deck, one per entry, each showing the entry's cover picture. The list is
 * the caller's own, so notifyDataSetChanged after changing it.
 */
public class UserAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<CardEntity> mList;

    public UserAdapter(Activity activity, ArrayList<CardEntity> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated; a recycled one is reused and just gets a new
        // picture. The view is not attached here, since the AdapterView adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_swipe_card, parent, false);
        }
        ImageView iv_card = (ImageView) convertView.findViewById(R.id.iv_card);
        ImageLoaderHandler.get().loadCardImage(mActivity, iv_card, null, mList.get(position).url, false);
        return convertView;
    }
}
