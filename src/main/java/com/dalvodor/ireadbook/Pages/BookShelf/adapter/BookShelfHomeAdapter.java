/*
 * Binds a plain list of strings to rows of the book shelf item layout, writing each string into
 * the content text view and leaving the layout's other views as inflated.
 */
package com.dalvodor.ireadbook.Pages.BookShelf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvodor.ireadbook.Pages.BookShelf.viewholder.BaseRecyclerViewHolder;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class BookShelfHomeAdapter extends RecyclerView.Adapter<BookShelfHomeAdapter.BookShelfHomeViewHolder> {
    private Context mContext;
    private List<String> data;
    public BookShelfHomeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(List<String > data) {
        // Stored by reference, and the adapter is not notified here, so the caller must trigger a
        // refresh after setting it.
        this.data = data;
    }

    /**
     * 必须实现，创建对应Item的ViewHolder，如有不同布局则需实现getItemViewType()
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
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(BookShelfHomeViewHolder holder, int position) {
        BookShelfHomeViewHolder viewHolder = holder;
        // position must be within data. Only the content text is set, so the name, progress and
        // cover views keep their inflated state.
        viewHolder.setText(R.id.book_content_tv, data.get(position));
    }
    /**
     * 返回数据集长度
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so rows appear only once setData has supplied data.
        return data != null ? data.size() : 0;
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
