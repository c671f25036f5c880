package com.dalvodor.ireadbook.Pages.BookShelf.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用的ViewHolder，按id查找并缓存条目中的控件
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks the view up in the item once and keeps it; null when the item has no such id.
     */
    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, which reads as absent, so it is searched again on every
            // call.
            mViews.put(id, view);
        }
        return view;
    }

    public BaseRecyclerViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
