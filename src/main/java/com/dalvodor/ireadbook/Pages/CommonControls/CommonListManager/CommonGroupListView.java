/*
 * Shows grouped data in an ExpandableListView placed inside a header/footer container layout, and
 * keeps every group expanded after data is set or replaced. `setData` must run before `Refresh`,
 * `setSelectedGroup` or any row callback, because all of them read `mCommonGroupListAdapter`,
 * which only `setData` creates. `initViews` hands the container this view through
 * `setIRLayoutChildRefresh`, so the container can read positions and geometry through the
 * `IRLayoutRefresh` getters at the bottom. The container's load-more request is passed on to the
 * caller's `ILoadMoreListener`. Click and context-menu listeners receive the data item found by
 * group and child position.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter.IRLayoutRefresh;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter.RLayoutWithHeaderAndFooterForRecycleViewer;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.CallBack;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.ILoadMoreListener;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.InvokeCall;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Group.CommonGroupListNormalAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Group.ICommonGroupViewHolderCallback;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class CommonGroupListView extends LinearLayout implements IRLayoutRefresh {
    private Context mContext = null;
    private ExpandableListView elv;
    private CommonGroupListNormalAdapter mCommonGroupListAdapter;
    private RLayoutWithHeaderAndFooterForRecycleViewer mRLayoutWithHeaderAndFooterForRecycleViewer;
    /**
     * Stays white unless the two-argument constructor reads a color from XML; `initViews` then
     * paints both this view and the list with it.
     */
    private int mColor = Color.WHITE;

    public CommonGroupListView(Context context) {
        super(context);
        this.mContext = context;
        // Inflating with this view as root attaches the layout's children, so `initViews` can find
        // `elv` and `rlw`.
        LayoutInflater.from(context).inflate(R.layout.control_commongrouplistview, this);
        initViews();
    }

    public CommonGroupListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.control_commongrouplistview, this);
        // Must precede `initViews`, which applies `mColor`; swapping the two would always paint
        // white.
        initAttributes(attrs);
        initViews();
    }

    public <DataItemType> void setItemClickListener(CommonItemClickListener<DataItemType> mCommonItemClickListener) {
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Unchecked cast: `DataItemType` must match the item type of the list given to
                // `setData`. The handler returns true even when no listener is set, so the click
                // always counts as handled.
                DataItemType mItem = (DataItemType) mCommonGroupListAdapter.getDataManager().getChildDataItem(groupPosition, childPosition);
                if (mCommonItemClickListener != null) {
                    mCommonItemClickListener.CallBack(mItem);
                }
                return true;
            }
        });
    }

    public void addHeaderView(View mView) {
        // Header rows carry null data and are selectable.
        this.elv.addHeaderView(mView, null, true);
    }

    public void setHeaderDividersEnabled(Boolean IsEnable) {
        this.elv.setHeaderDividersEnabled(IsEnable);
    }

    public void setFooterDividersEnabled(Boolean IsEnable) {
        this.elv.setFooterDividersEnabled(IsEnable);
    }

    public <DataItemType> void setOnCreateContextMenuListener(final CommonGroupContextMenuListener<DataItemType> mCommonGroupContextMenuListener) {
        this.elv.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                // Only child rows reach the listener; a long press on a group header decodes to
                // `PACKED_POSITION_TYPE_GROUP` and is ignored.
                if (contextMenuInfo instanceof ExpandableListView.ExpandableListContextMenuInfo) {
                    ExpandableListView.ExpandableListContextMenuInfo acm = (ExpandableListView.ExpandableListContextMenuInfo) contextMenuInfo;
                    long packedPos = acm.packedPosition;
                    int type = ExpandableListView.getPackedPositionType(packedPos);
                    int group = ExpandableListView.getPackedPositionGroup(packedPos);
                    int child = ExpandableListView.getPackedPositionChild(packedPos);
                    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                        if (mCommonGroupContextMenuListener != null) {
                            DataItemType mItem = (DataItemType) mCommonGroupListAdapter.getDataManager().getChildDataItem(group, child);
                            mCommonGroupContextMenuListener.CallBack(contextMenu, mItem);
                        }
                    }
                }
            }
        });
    }

    public void setSelectedGroup(String mViewItemGroupType) {
        // An index of -1 is skipped, so an unknown group key leaves the selection unchanged.
        int index = mCommonGroupListAdapter.getGroupIndex(mViewItemGroupType);
        if(index!=-1){
            this.elv.setSelectedGroup(index);
        }
    }

    /**
     * Replaces the data and re-expands every group, because groups added by the new data would
     * otherwise show collapsed.
     */
    public <DataItemType> void Refresh(List<DataItemType> mDataSourceList) {
        mCommonGroupListAdapter.ResetData(mDataSourceList);
        for (int i = 0; i < mCommonGroupListAdapter.getGroupCount(); i++) {
            this.elv.expandGroup(i);
        }
    }

    /**
     * Redraws the current data without touching which groups are expanded.
     */
    public void Refresh() {
        mCommonGroupListAdapter.Refresh();
    }

    private void initAttributes(AttributeSet attrs) {
        // Index 0 is the first attribute in the `CommonGroupListView` styleable array, the
        // background color, which defaults to white.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonGroupListView);
        mColor = typedArray.getColor(0, Color.WHITE);
    }

    /**
     * Each call builds a new adapter and replaces the previous one, so listeners set earlier still
     * work because they look items up through `mCommonGroupListAdapter`.
     */
    public <DataItemType> void setData(List<DataItemType> mDataSourceList, ICommonGroupViewHolderCallback<DataItemType> mICommonGroupViewHolderCallback, ILoadMoreListener mLoadMoreListener) {
        mCommonGroupListAdapter = new CommonGroupListNormalAdapter(mDataSourceList, mICommonGroupViewHolderCallback);
        this.elv.setAdapter(mCommonGroupListAdapter);
        // When the container asks for more data, the listener gets a callback whose data is
        // ignored; calling it signals the container with an empty string. With a null listener the
        // container's callback is never called.
        mRLayoutWithHeaderAndFooterForRecycleViewer.setInvokeCall(new InvokeCall() {
            @Override
            public void onCallBack(final CallBack mCallBack) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.LoadMore(new CallBack() {
                        @Override
                        public void onCallBack(Object data) {
                            if (mCallBack != null) {
                                mCallBack.onCallBack("");
                            }
                        }
                    });
                }
            }
        });
        for (int i = 0; i < mCommonGroupListAdapter.getGroupCount(); i++) {
            this.elv.expandGroup(i);
        }
    }

    /**
     * Returns this so `setHeader` and `setFooter` can be chained.
     */
    public CommonGroupListView setHeader(View mHeader) {
        mRLayoutWithHeaderAndFooterForRecycleViewer.setHeader(mHeader);
        return this;
    }

    public CommonGroupListView setFooter(View mFooter) {
        mRLayoutWithHeaderAndFooterForRecycleViewer.setFooter(mFooter);
        return this;
    }

    private void initViews() {
        this.elv = (ExpandableListView) findViewById(R.id.elv);
        // A null indicator removes the default expand arrow from group rows.
        this.elv.setGroupIndicator(null);
        this.elv.setBackgroundColor(mColor);
        this.setBackgroundColor(mColor);
        mRLayoutWithHeaderAndFooterForRecycleViewer = (RLayoutWithHeaderAndFooterForRecycleViewer) findViewById(R.id.rlw);
        // The container receives this view and the list before its header and footer are cleared
        // to null.
        mRLayoutWithHeaderAndFooterForRecycleViewer.setIRLayoutChildRefresh(this);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setListView(this.elv);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setHeader(null);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setFooter(null);
    }

    @Override
    public int getLast_VisiblePosition() {
        return this.elv.getLastVisiblePosition();
    }

    @Override
    public int getFirst_VisiblePosition() {
        return this.elv.getFirstVisiblePosition();
    }

    @Override
    public int get_FirstItem_Top() {
        // When the list has no children, `getChildAt(0)` returns null, the exception is swallowed,
        // and the result stays 0.
        int mResult = 0;
        try {
            mResult = this.elv.getChildAt(0).getTop();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_LastItem_Bottom() {
        // -1 signals that no row is laid out.
        int mResult = -1;
        try {
            mResult = this.elv.getChildAt(this.elv.getChildCount() - 1).getBottom();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_Item_Count() {
        int mResult = -1;
        try {
            // Counts the list's flat rows, meaning groups plus children of expanded groups plus
            // added headers, not data items. It yields -1 before `setData`, because then no
            // adapter is set.
            mResult = this.elv.getAdapter().getCount();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_ListView_Height() {
        int mResult = -1;
        try {
            mResult = this.elv.getHeight();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_Y() {
        // `getY` includes translation and is truncated to whole pixels.
        return (int) this.getY();
    }

    public interface CommonItemClickListener<DataItemType> {
        void CallBack(DataItemType mContent);
    }

    /**
     * Only called for child rows; receives the menu to fill and the item under the long press.
     */
    public interface CommonGroupContextMenuListener<DataItemType> {
        void CallBack(ContextMenu menu, DataItemType mContent);
    }
}
