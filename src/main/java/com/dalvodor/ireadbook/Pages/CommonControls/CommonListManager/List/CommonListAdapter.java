/*
 * Adapts a list of items for a RecyclerView and leaves view creation and data filling to an
 * ICommonViewHolderCallback. RecyclerView asks getItemViewType for each position and passes that
 * type to onCreateViewHolder, which wraps the callback's view in a CommonViewHolder.
 * onBindViewHolder then attaches click and context-menu handlers and has the callback fill the
 * view. The list is held by reference, so callers either swap it with ResetData or change it in
 * place and call Refresh.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CommonListAdapter<DataItemType extends ICommonViewItem>
        extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Raw type, so fill_View_With_Data receives items without a compile-time type check.
     */
    private ICommonViewHolderCallback mCommonViewHolderCallback;

    private List<DataItemType> mDatas;

    private CommonItemClickListener<DataItemType> mCommonItemClickListener;
    private CommonContextMenuListener<DataItemType> mCommonContextMenuListener;

    public List<DataItemType> getDatas() {
        return mDatas;
    }

    public void setCommonContextMenuListener(CommonContextMenuListener<DataItemType> mCommonContextMenuListener) {
        this.mCommonContextMenuListener = mCommonContextMenuListener;
    }

    public void setCommonItemClickListener(CommonItemClickListener<DataItemType> mCommonItemClickListener) {
        this.mCommonItemClickListener = mCommonItemClickListener;
    }

    /**
     * Stores the given list itself, not a copy; passing null makes getItemCount report zero items.
     */
    public void ResetData(List<DataItemType> data) {
        this.mDatas = data;
        this.notifyDataSetChanged();
    }

    public void Refresh()
    {
        notifyDataSetChanged();
    }

    public CommonListAdapter(List<DataItemType> data, ICommonViewHolderCallback commonViewHolderCallback) {
        mDatas = data;
        mCommonViewHolderCallback = commonViewHolderCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to view type 0, so getView receives type 0 for null entries.
        DataItemType model = mDatas.get(position);
        return model == null ? 0 : model.getViewItemType();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mCommonViewHolderCallback.getView(parent, viewType);
        CommonViewHolder commonViewHolder = new CommonViewHolder(v);
        return commonViewHolder;
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        // Handlers are set again on every bind because holders are recycled. Each closure captures
        // this position's item, and the listener fields are read only when the event fires, so
        // listeners set after binding still take effect.
        final DataItemType model = mDatas.get(position);
        if (holder.getView() != null) {
            holder.getView().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                    if (mCommonContextMenuListener != null) {
                        mCommonContextMenuListener.CallBack(contextMenu, model);
                    }
                }
            });
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCommonItemClickListener != null) {
                        mCommonItemClickListener.CallBack(model);
                    }
                }
            });
        }
        // For a null item the handlers still pass null to the listeners, but the view is not
        // refilled and keeps whatever it last showed.
        if (model != null) {
            mCommonViewHolderCallback.fill_View_With_Data(holder, holder.itemView, model);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface CommonItemClickListener<DataItemType> {
        void CallBack(DataItemType aType);
    }

    public interface CommonContextMenuListener<DataItemType> {
        void CallBack(ContextMenu menu, DataItemType aType);
    }

}
