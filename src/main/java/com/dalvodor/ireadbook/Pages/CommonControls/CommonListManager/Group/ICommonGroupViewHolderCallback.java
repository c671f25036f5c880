package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Group;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies layouts and binds data; item and group layouts are chosen by the type strings taken
 * from ICommonGroupViewItem.
 */
public interface ICommonGroupViewHolderCallback<DataItemType> {

    /**
     * 获取具体数据项的布局（视图）
     */
    View getItemView(ViewGroup parent, String mViewItemType);


    /**
     * 获取数据组的布局视图
     *
     * @param parent
     * @param mViewGroupType
     * @return
     */
    View getGroupView(ViewGroup parent, String mViewGroupType);


    /**
     * 填充具体数据项
     *
     * @param mItemViewHolder
     * @param mItemView
     * @param mData
     */
    void fill_ItemView_With_Data(CommonGroupViewHolder mItemViewHolder, View mItemView, DataItemType mData);


    /**
     * 填充数据组视图
     *
     * @param mGroupViewHolder
     * @param mGroupView
     * @param mDatas
     */
    void fill_GroupView_With_Data(CommonGroupViewHolder mGroupViewHolder, View mGroupView, List<DataItemType> mDatas);


}
