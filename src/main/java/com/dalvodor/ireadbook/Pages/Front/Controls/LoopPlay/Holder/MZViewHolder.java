/*
 * Page holder contract: createView builds one page's view, and onBind then fills it with item T at
 * a given position.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.Holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
