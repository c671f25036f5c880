/*
 * Contract the adapter uses to build an item view for a view type and then fill it from one item.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List;

import android.view.View;
import android.view.ViewGroup;

public  interface ICommonViewHolderCallback<DataItemType> {
    View getView(ViewGroup parent, int viewType);
    void fill_View_With_Data(CommonViewHolder holder, final View itemView, final   DataItemType model );
}
