/*
 * Holds one row view and remembers child views by id for the adapter's fill callbacks.
 * getView(int) stores the first view found for an id, and later calls return that stored view.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Group;

import android.view.View;

import java.util.HashMap;

public class CommonGroupViewHolder {
    private View itemView;
    private HashMap<Integer , View> mView_HashMap ;
    public CommonGroupViewHolder(View itemView) {
        this.mView_HashMap = new HashMap<Integer,View>();
        this.itemView = itemView;
    }

    /**
     * 获取视图
     *
     * @return
     */
    public View getView() {
        return this.itemView;
    }

    /**
     * 保存视图，避免重新寻找
     * @param mViewId
     * @param mView
     */
    private void addView(int mViewId,View mView){
        if(!mView_HashMap.containsKey(mViewId)){
            mView_HashMap.put(mViewId,mView);
        }
    }

    /**
     * 根据编号获取组件
     *
     * @param mViewId
     * @return
     */
    public View getView(int mViewId) {
        // findViewById still runs on each call because its result is passed as an argument, but
        // addView ignores it once the id is already stored.
        addView(mViewId,itemView.findViewById(mViewId));
        return mView_HashMap.get(mViewId);
    }
}
