/*
 * Lists recently read books in the shared book shelf item layout, filling only the name and
 * reading progress of each row. setData supplies the list, getItemCount reports its size, and
 * onBindViewHolder reads one entry per position.
 */
package com.dalvodor.ireadbook.Pages.BookShelf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.RecentlyReadBook;
import com.dalvodor.ireadbook.Pages.BookShelf.viewholder.BaseRecyclerViewHolder;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class BookShelfRecentlyReadAdapter extends RecyclerView.Adapter<BookShelfRecentlyReadAdapter.BookShelfHomeViewHolder> {
    private Context mContext;
    /**
     * Null until setData; held by reference, so changes to the caller's list show only after a
     * notify call.
     */
    private List<RecentlyReadBook> r_data;

    public BookShelfRecentlyReadAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<RecentlyReadBook> data) {
        // Does not notify the adapter; the caller has to refresh it after swapping the list.
        this.r_data = data;
    }

    /**
     * 必须实现，创建对应Item的ViewHolder，如有不同布局则需实现getItemViewType()
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BookShelfHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化ViewHolder并且记得返回ViewHolder，如果当前ItemView使用了其他的布局文件，此处需要进行
        //加载并且传入到ViewHolder，如果简单布局可以直接从传方法进来的parent中获取Context，将父容器传入父类中
        //即可完成此方法，父类的私有属性之后可以直接调用
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_book_shelf_item, parent, false);
        BookShelfHomeViewHolder bookShelfHomeViewHolder = new BookShelfHomeViewHolder(view);
        return bookShelfHomeViewHolder;
    }

    /**
     * 单纯的将ViewHolder与Data进行绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BookShelfHomeViewHolder holder, int position) {
        BookShelfHomeViewHolder viewHolder = holder;

        // position must be a valid index, or get throws IndexOutOfBoundsException.
        RecentlyReadBook recentlyReadBook = r_data.get(position);

        viewHolder.setText(R.id.book_name, recentlyReadBook.getBook_name());
        // Unlike the collection shelf, no empty check is made, so an empty chapter name leaves
        // just the prefix. Tags, word count and cover stay as the layout inflated them.
        viewHolder.setText(R.id.book_progress_tv, "阅读进度 : " + recentlyReadBook.getChapter_name());
    }

    /**
     * 返回数据集长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return r_data != null ? r_data.size() : 0;
    }

    /**
     * 实例化的ViewHolder必须继承自BaseRecyclerViewHolder
     */
    class BookShelfHomeViewHolder extends BaseRecyclerViewHolder {
        public BookShelfHomeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
