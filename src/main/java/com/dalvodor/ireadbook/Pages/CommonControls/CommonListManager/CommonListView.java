/*
 * Shows a flat list in a RecyclerView with a LinearLayoutManager, placed inside the same
 * header/footer container used by the grouped list. XML attributes choose the orientation,
 * background color, nested scrolling and optional fixed spacing around every item. The direction
 * value decides both which layout resource is inflated and the manager's orientation. Click and
 * context-menu listeners are stored on the adapter, so `setData`, which creates the adapter, must
 * run before them and before `Refresh`. The container gets this view for position and geometry
 * queries through the `IRLayoutRefresh` getters. Visibility changes are forwarded to an optional
 * listener.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter.IRLayoutRefresh;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter.RLayoutWithHeaderAndFooterForRecycleViewer;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.CallBack;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.ILoadMoreListener;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.InvokeCall;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CommonListView extends LinearLayout implements IRLayoutRefresh {
    private VisibilityChangedListener mVisibilityChangedListener;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private CommonListAdapter mCommonListAdapter;
    private RLayoutWithHeaderAndFooterForRecycleViewer mRLayoutWithHeaderAndFooterForRecycleViewer;
    /**
     * 0 means vertical, and header and footer views are only accepted then; 1 inflates the
     * horizontal layout. Any nonzero value makes `initViews` build a horizontal manager.
     */
    private int mDirection = 0;
    private int mColor = Color.WHITE;
    /**
     * Passed to the RecyclerView in `initViews`; defaults to true.
     */
    private boolean nestedScrollingEnabled = true;
    /**
     * Stays null unless the divider attribute is true; `initViews` only adds it when non-null.
     */
    private CommonItemDecoration mCommonItemDecoration = null;
    private Boolean is_support_divider = false;
    private LinearLayoutManager mLinearLayoutManager;

    public CommonListView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.control_commonlistview, this);
        initViews();
    }

    public CommonListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonListView);
        // The direction is read here, ahead of `initAttributes`, because it picks the layout to
        // inflate, and inflation must happen before `initViews` looks up the child views.
        mDirection = typedArray.getInt(1, 0);
        if (mDirection == 1) {
            LayoutInflater.from(context).inflate(R.layout.control_commonlistview_hor, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.control_commonlistview, this);
        }
        // Must precede `initViews`, which reads color, nested scrolling, direction and the
        // decoration.
        initAttributes(attrs);
        initViews();
    }

    public void smoothScrollToBottom(){
        try{
            // The count check keeps position -1 from being passed. For example, 10 items scroll to
            // position 9. Calling this before `setData` throws on the null adapter and is silently
            // ignored.
            if(mCommonListAdapter.getItemCount()>0){
                mRecyclerView.smoothScrollToPosition(mCommonListAdapter.getItemCount()-1);
            }
        }catch (Exception e){}
    }

    public void scrollToBottom(){
        try{
            if(mCommonListAdapter.getItemCount()>0){
                mRecyclerView.scrollToPosition(mCommonListAdapter.getItemCount()-1);
            }
        }catch (Exception e){}
    }

    /**
     * Stored on the adapter, so this throws if called before `setData`; a later `setData` builds a
     * new adapter without it.
     */
    public <DataItemType> void setOnCreateContextMenuListener(CommonListAdapter.CommonContextMenuListener<DataItemType> mCommonContextMenuListener) {
        mCommonListAdapter.setCommonContextMenuListener(mCommonContextMenuListener);
    }

    public <DataItemType> void setCommonItemClickListener(CommonListAdapter.CommonItemClickListener<DataItemType> mCommonItemClickListener) {
        mCommonListAdapter.setCommonItemClickListener(mCommonItemClickListener);
    }

    public <DataItemType> void Refresh(List<DataItemType> mDataSourceList) {
        mCommonListAdapter.ResetData(mDataSourceList);
    }

    /**
     * Despite the name, this forwards raw touch events to the container rather than scroll
     * callbacks.
     */
    public void setOnScrollListener(Consumer<MotionEvent> touchEvent) {
        mRLayoutWithHeaderAndFooterForRecycleViewer.setTouchEvent(touchEvent);
    }

    public void Refresh() {
        mCommonListAdapter.Refresh();
    }

    public void setVisibilityChangedListener(final VisibilityChangedListener mVisibilityChangedListener) {
        this.mVisibilityChangedListener = mVisibilityChangedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs every touch on this view at error level, then keeps default handling.
        Log.e("onTouchEvent", "event");
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchVisibilityChanged(View changedView, int visibility) {
        super.dispatchVisibilityChanged(changedView, visibility);
        if (mVisibilityChangedListener != null) {
            mVisibilityChangedListener.CallBack(visibility);
        }
    }

    /**
     * Returns 0 before `setData`, whereas `get_Item_Count` returns -1 in that case.
     */
    public int getItemCount() {
        int mResult = 0;
        try {
            if (mCommonListAdapter != null) {
                mResult = mCommonListAdapter.getItemCount();
            }
        } catch (Exception e) {
        }
        return mResult;
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonListView);
        mColor = typedArray.getColor(0, Color.WHITE);
        mDirection = typedArray.getInt(1, 0);
        // Styleable indices: 0 color, 1 direction, 2 to 5 spacing, 6 divider flag, 7 nested
        // scrolling.
        nestedScrollingEnabled = typedArray.getBoolean(7, true);
        is_support_divider = typedArray.getBoolean(6, false);
        if (is_support_divider) {
            // Index 3 gives the left offset, 4 the right, 5 the top and 2 the bottom.
            mCommonItemDecoration = new CommonItemDecoration(typedArray.getInt(3, 0)
                    , typedArray.getInt(4, 0)
                    , typedArray.getInt(5, 0)
                    , typedArray.getInt(2, 0));
        }
    }

    /**
     * Replaces any earlier adapter together with its listeners. It wires load-more the same way as
     * the grouped list: the container's callback only fires once the listener calls back, and
     * never when the listener is null.
     */
    public <DataItemType> void setData(List<DataItemType> mDataSourceList, ICommonViewHolderCallback<DataItemType> mICommonViewHolderCallback, ILoadMoreListener mLoadMoreListener) {
        mCommonListAdapter = new CommonListAdapter(mDataSourceList, mICommonViewHolderCallback);
        mRecyclerView.setAdapter(mCommonListAdapter);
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
    }

    public CommonListView setHeader(View mHeader) {
        // Horizontal lists always clear the header instead of setting it.
        if (mDirection == 0) {
            mRLayoutWithHeaderAndFooterForRecycleViewer.setHeader(mHeader);
        }else{
            mRLayoutWithHeaderAndFooterForRecycleViewer.setHeader(null);
        }
        return this;
    }

    public CommonListView setFooter(View mFooter) {
        if (mDirection == 0) {
            mRLayoutWithHeaderAndFooterForRecycleViewer.setFooter(mFooter);
        }else{
            mRLayoutWithHeaderAndFooterForRecycleViewer.setFooter(null);
        }
        return this;
    }

    /**
     * Public and returns this, but the constructors already call it once. It builds the layout
     * manager the visible-position getters depend on.
     */
    public CommonListView initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setBackgroundColor(mColor);
        mRecyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        this.setBackgroundColor(mColor);
        mRLayoutWithHeaderAndFooterForRecycleViewer = (RLayoutWithHeaderAndFooterForRecycleViewer) findViewById(R.id.rlw);
        // Adds the same fixed offsets around every item.
        if (is_support_divider && mCommonItemDecoration != null) {
            mRecyclerView.addItemDecoration(mCommonItemDecoration);
        }
        if (mDirection == 0) {
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        }
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setIRLayoutChildRefresh(this);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setListView(mRecyclerView);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setHeader(null);
        mRLayoutWithHeaderAndFooterForRecycleViewer.setFooter(null);
        return this;
    }

    @Override
    public int getLast_VisiblePosition() {
        // `RecyclerView.NO_POSITION` (-1) when no item is visible.
        return mLinearLayoutManager.findLastVisibleItemPosition();
    }

    @Override
    public int getFirst_VisiblePosition() {
        return mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public int get_FirstItem_Top() {
        int mResult = 0;
        try {
            mResult = this.mRecyclerView.getChildAt(0).getTop();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_LastItem_Bottom() {
        // Adds the last child's bottom margin, so the edge includes its spacing; for example,
        // bottom 800 plus margin 16 gives 816.
        int bottom = 0;
        try {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1).getLayoutParams();
            if (lp != null) {
                bottom = lp.bottomMargin;
            } else {
                bottom = 0;
            }
        } catch (Exception e) {
        }
        // -1 when there are no children: both lookups throw on the null child, the margin stays 0
        // and the result keeps its initial value.
        int mResult = -1;
        try {
            mResult = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1).getBottom() + bottom;
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_Item_Count() {
        int mResult = -1;
        try {
            // -1 before `setData`, because `getAdapter()` is null until then.
            mResult = this.mRecyclerView.getAdapter().getItemCount();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_ListView_Height() {
        int mResult = -1;
        try {
            mResult = this.mRecyclerView.getHeight();
        } catch (Exception e) {
        }
        return mResult;
    }

    @Override
    public int get_Y() {
        return (int) this.getY();
    }

    /**
     * Applies the same offsets to every item regardless of position. With top 8 and bottom 8,
     * adjacent vertical items end up 16 apart.
     */
    class CommonItemDecoration extends RecyclerView.ItemDecoration {
        private int left, right, top, bottom;

        public CommonItemDecoration(int left, int right, int top, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * Receives the new visibility constant from `dispatchVisibilityChanged`.
     */
    public interface VisibilityChangedListener {
        void CallBack(int mVisiblity);
    }
}
