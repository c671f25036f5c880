/*
 * Declares three callbacks that each take an item position; only onItemClick also receives the
 * clicked View.
 */
package com.dalvodor.ireadbook.Pages.BookShelf.view;

import android.view.View;

/**
 * recycleView的点击事件监听器
 *
 */
public interface DeleteRecyclerViewOnItemClickListener {

    void onItemClick(View view, int position);

    void onDeleterClick(int position);
    void onSetupTop(int position);
}
