/*
 * Groups a flat list of items by the string each returns from getViewGroupType and exposes the
 * result as an expandable list adapter. The inner DataManager builds an ordered map from a
 * prefixed type key to the wrapped items of that type, and every count, group and child query
 * resolves a position by indexing into that map's key order. Row views are created and filled by
 * an ICommonGroupViewHolderCallback, and the CommonGroupViewHolder made for a view is kept as that
 * view's tag so recycled views skip creation. ResetData swaps in a freshly built DataManager and
 * then asks the list to redraw.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class CommonGroupListNormalAdapter<DataItemType extends ICommonGroupViewItem>
        extends BaseExpandableListAdapter {


    //数据管理器
    private DataManager mDataManager;

    //数据填充回调接口
    private ICommonGroupViewHolderCallback mICommonGroupViewHolderCallback;

    /**
     * 获取数据管理器
     *
     * @return
     */
    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Every map lookup must go through this same prefixing or keys will not match; for example,
     * type "x" is stored under "groupx".
     */
    private String generate_GroupKey(String mGroupType) {
        return "group" + mGroupType;
    }


    /**
     * The list must be non-null because initData iterates it straight away.
     */
    public CommonGroupListNormalAdapter(List<DataItemType> data,
                                        ICommonGroupViewHolderCallback mICommonGroupViewHolderCallback) {

        mDataManager = new DataManager().initData(data);
        this.mICommonGroupViewHolderCallback = mICommonGroupViewHolderCallback;
    }


    /**
     * 重置数据
     *
     * @param data
     */
    public void ResetData(List<DataItemType> data) {
        // notifyDataSetChanged makes the list re-query group and child counts against the new
        // manager.
        mDataManager = new DataManager().initData(data);
        //刷新界面
        notifyDataSetChanged();
    }

    /**
     * 刷新界面
     */
    public void Refresh() {
        //刷新界面
        notifyDataSetChanged();
    }

    /**
     * Returns the group's position in first-appearance order, or -1 when no item has that type.
     */
    public int getGroupIndex(String mViewItemGroupType)
    {
        return mDataManager.getGroupIndex(mViewItemGroupType);
    }
    /**
     * 获取组个数
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return mDataManager.getGroupCount();
    }

    /**
     * 获取指定子项个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mDataManager.getChildrenCount(groupPosition);
    }

    /**
     * 获取指定组信息
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mDataManager.getGroup(groupPosition);
    }

    /**
     * 获取指定子项信息
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDataManager.getChild(groupPosition, childPosition);
    }

    /**
     * 获取指定组项编号
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, which fits hasStableIds returning false, since positions shift
        // whenever the data is reset.
        return groupPosition;
    }

    /**
     * 获取指定子项编号
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart in every group, so child 0 of each group has id 0.
        return childPosition;
    }

    /**
     * 指示基础数据的更改是否会在ID中引用特定的stableID
     *
     * @return
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取指定具体组项的视图
     *
     * @param groupPosition 组编号
     * @param isExpanded    是否展开
     * @param view          视图对象
     * @param parent        父控件
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Any exception inside, such as a throwing callback or a tag that is not a
        // CommonGroupViewHolder, is swallowed and the view is returned as it stands, possibly
        // null.
        try {
            CommonGroupViewHolder viewHolder = null;
            //如果View为空
            if (view == null) {
                if (mICommonGroupViewHolderCallback != null) {
                    //创建新的视图
                    viewHolder = new CommonGroupViewHolder(
                            mICommonGroupViewHolderCallback.getGroupView(parent,
                                    mDataManager.getChildItem(groupPosition, 0).getDataItem().getViewGroupType()));
                    // If the callback returned a null view, setTag throws here and the method
                    // returns null.
                    try {
                        view = viewHolder.getView();
                        //设置标记
                        view.setTag(viewHolder);
                    } catch (Exception ex) {
                        return view;
                    }
                }
            } else {
                //直接从标记中取值
                viewHolder = (CommonGroupViewHolder) view.getTag();
            }
            //填充数据
            if (mICommonGroupViewHolderCallback != null) {
                // The callback gets a fresh list of every item in the group, so it can summarise
                // the group, for instance by showing how many items it holds.
                mICommonGroupViewHolderCallback.fill_GroupView_With_Data(viewHolder, viewHolder.getView(),
                        mDataManager.getChildItemList(groupPosition));
            }
        } catch (Exception ex) {

        }
        //返回视图
        return view;

    }

    /**
     * 获取指定子项具体的视图
     *
     * @param groupPosition 组编号
     * @param childPosition 子项编号
     * @param isLastChild   是否为最后一项
     * @param view          视图对象
     * @param parent        根容器
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        try {
            CommonGroupViewHolder viewHolder = null;
            if (view == null) {
                if (mICommonGroupViewHolderCallback != null) {
                    // The child's layout is chosen by that child's own getViewGroupItemType, not
                    // by its group type.
                    viewHolder = new CommonGroupViewHolder(
                            mICommonGroupViewHolderCallback.getItemView(parent,
                                    mDataManager.getChildItem(groupPosition, childPosition).getDataItem().getViewGroupItemType()));
                    try {
                        view = viewHolder.getView();
                        view.setTag(viewHolder);
                    } catch (Exception ex) {
                        return view;
                    }
                }
            } else {
                //直接从标记中取值
                viewHolder = (CommonGroupViewHolder) view.getTag();
            }
            //填充数据
            if (mICommonGroupViewHolderCallback != null) {
                // Only the unwrapped data item is passed, so callbacks never see the group-header
                // flag.
                mICommonGroupViewHolderCallback.fill_ItemView_With_Data(viewHolder, viewHolder.getView(),
                        mDataManager.getChildItem(groupPosition, childPosition).getDataItem());

            }
        } catch (Exception ex) {

        }
        // Null when no callback is set and no recycled view was supplied.
        return view;
    }

    /**
     * 获取指定的子项是否可选中
     *
     * @param groupPosition 当前组编号
     * @param childPosition 当前子项编号
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked or selected, whatever its group.
        return true;
    }

    /**
     * 数据管理器
     * 负责对数据的管理
     */
    public class DataManager {

        //普通数据列表
        private List<DataItemType> m_Source_DataList;

        //带分组信息的数据列表
        private List<DataItemTypeWrapper> m_Group_DataList;

        /**
         * A LinkedHashMap keeps keys in the order each type first appears, and group position N is
         * the Nth key.
         */
        private LinkedHashMap<String, List<DataItemTypeWrapper>> mGroup_Map;

        /**
         * 数据初始化
         *
         * @param data
         * @return
         */
        public DataManager initData(List<DataItemType> data) {
            // For items A (type x), B (type y) and C (type x), the map becomes groupx to [A, C]
            // and groupy to [B], and the flat list becomes [header A, A, C, header B, B], giving 2
            // groups with 2 and 1 children.
            mGroup_Map = new LinkedHashMap<String, List<DataItemTypeWrapper>>();
            //任何时候都应该设置原始数据列表
            m_Source_DataList = data;

            //重设m_Group_DataList
            m_Group_DataList = new LinkedList<DataItemTypeWrapper>();

            // An empty list yields zero groups, while a null list throws here.
            for (DataItemType mItem : data) {
                if (mGroup_Map.containsKey(CommonGroupListNormalAdapter.this.generate_GroupKey(mItem.getViewGroupType()))) {
                    mGroup_Map.get(CommonGroupListNormalAdapter.this.generate_GroupKey(mItem.getViewGroupType())).
                            add(new DataItemTypeWrapper(false, mItem));
                } else {
                    List<DataItemTypeWrapper> mTmp_List = new ArrayList<DataItemTypeWrapper>();
                    mTmp_List.add(new DataItemTypeWrapper(false, mItem));
                    mGroup_Map.put(CommonGroupListNormalAdapter.this.generate_GroupKey(mItem.getViewGroupType()), mTmp_List);
                }
            }

            for (String mGroupKey : mGroup_Map.keySet()) {
                // The header wrapper reuses the first item's data with the group flag set, and it
                // goes only into the flat list, never into the map.
                DataItemTypeWrapper mGroupItem = new DataItemTypeWrapper(true, mGroup_Map.get(mGroupKey).get(0).getDataItem());
                m_Group_DataList.add(mGroupItem);
                for (DataItemTypeWrapper mItem : mGroup_Map.get(mGroupKey)) {
                    m_Group_DataList.add(mItem);
                }
            }
            // Returning this lets the constructor and ResetData build and initialise the manager
            // in one expression.
            return this;

        }

        /**
         * 获取数据项
         *
         * @param position
         * @return
         */
        public DataItemTypeWrapper getDataItem(int position) {
            // The position indexes the flat list, so headers count; in the A, B, C example,
            // position 3 is the header for B.
            return m_Group_DataList.get(position);
        }


        /**
         * 获取某一项所在分组的数据项
         *
         * @param mItem
         * @return
         */
        public List<DataItemType> getDataItemList(DataItemType mItem) {

            List<DataItemType> mTmp_Lis = new ArrayList<DataItemType>();
            // If the item's type has no group, the map lookup yields null and the loop throws.
            for (DataItemTypeWrapper mTmp_Item : mGroup_Map.get(CommonGroupListNormalAdapter.this.generate_GroupKey(mItem.getViewGroupType()))) {
                mTmp_Lis.add(mTmp_Item.getDataItem());
            }
            return mTmp_Lis;
        }

        /**
         * 获取数据总个数
         *
         * @return
         */
        public int getSize() {
            // Headers are included, so the A, B, C example gives 5 rather than 3.
            return m_Group_DataList.size();
        }

        /**
         * 获取组个数
         *
         * @return
         */
        public int getGroupCount() {
            return mGroup_Map.size();
        }

        /**
         * 获取指定子项个数
         *
         * @param groupPosition
         * @return
         */
        public int getChildrenCount(int groupPosition) {
            // The key set is copied to an array on each call, and a position past the last group
            // throws an index exception.
            return mGroup_Map.get(mGroup_Map.keySet().toArray()[groupPosition]).size();
        }

        /**
         * 获取指定组信息
         *
         * @param groupPosition
         * @return
         */
        public Object getGroup(int groupPosition) {
            // Returns the group's list of wrappers, not a single data item.
            return mGroup_Map.get(mGroup_Map.keySet().toArray()[groupPosition]);
        }

        /**
         * 获取指定子项信息
         *
         * @param groupPosition
         * @param childPosition
         * @return
         */
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the wrapper; getChildDataItem returns the unwrapped item for the same
            // position.
            return mGroup_Map.get(mGroup_Map.keySet().toArray()[groupPosition]).get(childPosition);
        }

        /**
         * 获取指定子项数据项
         *
         * @param groupPosition
         * @param childPosition
         * @return
         */
        public DataItemType getChildDataItem(int groupPosition, int childPosition) {
            return mGroup_Map.get(mGroup_Map.keySet().toArray()[groupPosition]).get(childPosition).getDataItem();
        }

        /**
         * 获取子项数据项列表
         *
         * @param groupPosition
         * @return
         */
        public List<DataItemType> getChildItemList(int groupPosition) {
            // Builds a new list on each call, so callers may change it without touching the map.
            List<DataItemType> mTmp_List = new ArrayList<DataItemType>();

            for (DataItemTypeWrapper mTmp_Item : mGroup_Map.get(mGroup_Map.keySet().toArray()[groupPosition])) {
                mTmp_List.add(mTmp_Item.getDataItem());
            }

            return mTmp_List;
        }


        /**
         * 获取子项数据项
         *
         * @param groupPosition
         * @param childPosition
         * @return
         */
        public DataItemTypeWrapper getChildItem(int groupPosition, int childPosition) {
            return mGroup_Map.get(mGroup_Map.keySet().toArray()[groupPosition]).get(childPosition);
        }

        public int getGroupIndex(String mViewItemGroupType) {
            // For type "y" in the A, B, C example, the key "groupy" sits at index 1 of the key
            // order.
            return mGroup_Map.containsKey(CommonGroupListNormalAdapter.this.generate_GroupKey(mViewItemGroupType)) ?
                    Arrays.asList(mGroup_Map.keySet().toArray()).
                            indexOf(CommonGroupListNormalAdapter.this.generate_GroupKey(mViewItemGroupType)) :
                    -1;
        }
    }

    /**
     * 数据项包装类，主要对数据项做一些附带信息
     */
    private class DataItemTypeWrapper {


        /**
         * Created only by initData; mIsGroup is true just for the header entries in the flat list.
         */
        public DataItemTypeWrapper(Boolean mIsGroup, DataItemType mDataItem) {
            this.mIsGroup = mIsGroup;
            this.mDataItem = mDataItem;
        }

        private Boolean mIsGroup = false;

        public Boolean getIsGroup() {
            return mIsGroup;
        }

        public DataItemTypeWrapper setIsGroup(Boolean mIsGroup) {
            this.mIsGroup = mIsGroup;
            return this;
        }

        private DataItemType mDataItem;

        public DataItemType getDataItem() {
            return mDataItem;
        }

        public void setDataItem(DataItemType mDataItem) {
            this.mDataItem = mDataItem;
        }

    }

}
