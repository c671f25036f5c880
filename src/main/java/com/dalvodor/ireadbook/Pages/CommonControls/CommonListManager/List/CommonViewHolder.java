/*
 * Wraps a list item view and caches its child views by id, so repeated lookups during binding
 * return the same View object.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * RecyclerView.ViewHolder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private HashMap<Integer, View> mView_HashMap = new HashMap<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
        mView_HashMap = new HashMap<>();
    }

    private void addView(int mViewId, View mView) {
        if (!mView_HashMap.containsKey(mViewId)) {
            mView_HashMap.put(mViewId, mView);
        }
    }

    /**
     * findViewById runs on every call, but only the first result for an id is kept; a null result
     * is cached too, so that id keeps returning null.
     */
    public View getView(int mViewId) {
        addView(mViewId, itemView.findViewById(mViewId));
        return mView_HashMap.get(mViewId);
    }

    public View getView() {
        return this.itemView;
    }


}
