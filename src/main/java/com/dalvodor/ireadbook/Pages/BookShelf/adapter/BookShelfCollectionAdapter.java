/*
 * Binds a shelf of collected books to RecyclerView rows and runs delete and pin/unpin requests
 * against them. setData hands in the list that getItemCount and onBindViewHolder read.
 * mNotifyDelete and mNotifySetTop change that same list only after a CollectionManager request
 * succeeds, then call notify methods so the rows redraw. Binding fills the name, word count
 * summary, reading progress, latest chapter and cover, and fetches tags asynchronously through the
 * application's book manager, posting them to the main thread. The RecyclerView passed to the
 * constructor is kept so pin changes can scroll back to the top.
 */
package com.dalvodor.ireadbook.Pages.BookShelf.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CollectionBook;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CollectionManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BookShelf.viewholder.BaseRecyclerViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.UiHelper;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.List;

public class BookShelfCollectionAdapter extends RecyclerView.Adapter<BookShelfCollectionAdapter.BookShelfHomeViewHolder> {
    private Context mContext;
    /**
     * Rows to show, in display order; null until setData is called, and rearranged in place by the
     * delete and pin callbacks.
     */
    private List<CollectionBook> c_data;
    private CollectionManager mCollectionManager;
    private RecyclerView mRecyclerView;

    public BookShelfCollectionAdapter(Context mContext, RecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.mRecyclerView = mRecyclerView;

        mCollectionManager=new CollectionManager();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<CollectionBook> data) {
        // The list is stored by reference, not copied: later removals and insertions change the
        // caller's list, so it must be mutable, and nothing is redrawn here until the caller
        // notifies the adapter.
        this.c_data = data;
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
        final BookShelfHomeViewHolder viewHolder = holder;

        // position must lie within c_data; the book is kept final so the tag callback can compare
        // against it later.
        final CollectionBook collectionBook = c_data.get(position);

        ImageView topImageView = (ImageView) viewHolder.getView(R.id.book_top_iv);
        ImageView setTopImageView = (ImageView) viewHolder.getView(R.id.item_top_iv);
        TextView setTopTextView = (TextView) viewHolder.getView(R.id.item_top_tv);

        final QMUIFloatLayout typeFl = (QMUIFloatLayout) viewHolder.getView(R.id.book_type_ll);

        // Pinned state is the string "1"; any other value, null included, hides the pin marker and
        // offers the pin action instead of the cancel action.
        String is_top = collectionBook.getIs_top();

        if ("1".equals(is_top)) {
            topImageView.setVisibility(View.VISIBLE);
            setTopImageView.setImageResource(R.mipmap.tag_cancel_top);
            setTopTextView.setText("取消置顶");
        } else {

            topImageView.setVisibility(View.GONE);
            setTopImageView.setImageResource(R.mipmap.tag_do_top);
            setTopTextView.setText("置顶");

        }

        viewHolder.setText(R.id.book_name, collectionBook.getBook_name());
        // Marks which book this row now shows, keyed by the layout's own id, so a late tag reply
        // can tell whether the row was rebound.
        typeFl.setTag(R.id.book_type_ll, collectionBook);

        //获取图书的对应标签
        iReadBookApplication.getInstance()
                .getItemManager()
                .getBookManager()
                .getTags(collectionBook, new io.reactivex.functions.Consumer<List<Tag>>() {
                    // The tags arrive asynchronously. By then this holder may have been recycled
                    // for another book, so they are only written if typeFl still shows this book.
                    @Override
                    public void accept(List<Tag> tags) throws Exception {
                        //在当前方法执行的线程中无法对UI组件进行修改，只能在Handler中实施事件操作
                        new Handler(mContext.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Compares by reference, so it matches only the very
                                        // object bound earlier, not an equal copy from a reloaded
                                        // list.
                                        if (typeFl.getTag(R.id.book_type_ll) != collectionBook) {
                                            return;
                                        }
                                        //置空Viewgroup的所有子View
                                        typeFl.removeAllViews();

                                        for (Tag tag : tags) {
                                            TextView textView = tag.createTextView_Rad(mContext);
                                            //将创建好的TextView添加至容器中
                                            typeFl.addView(textView);
                                        }

                                    }
                                });
                    }
                });

        // UiHelper turns the word count and world view id into the summary line.
        String content = UiHelper.setupTextContentForBookShelf(collectionBook.getWord_cnt(),
                collectionBook.getWorld_view_id());

        viewHolder.setText(R.id.book_content_tv, content);

        // TextUtils.isEmpty treats null and "" alike, so either one shows the not-yet-started text
        // instead of a progress line.
        if (TextUtils.isEmpty(collectionBook.getChapter_name())) {
            viewHolder.setText(R.id.book_progress_tv, "尚未开始阅读");
        } else {
            viewHolder.setText(R.id.book_progress_tv, "阅读进度 : " + collectionBook.getChapter_name());
        }

        viewHolder.setText(R.id.book_new_tv, "最新更新 : " + collectionBook.getLast_chapter_name());

        String mUrl = collectionBook.getCover();
        ImageView imageView = (ImageView) viewHolder.getView(R.id.book_head_iv);
        // The cover is loaded with the application's base fragment activity as context rather than
        // mContext; the null argument and the false flag go to ImageLoaderHandler as given.
        ImageLoaderHandler.get()
                .loadCardImage( iReadBookApplication.getInstance().getBaseFragmentActivity(),imageView, null, mUrl, false);
    }

    /**
     * 返回数据集长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list, so the view can be attached before any data
        // arrives.
        return c_data != null ? c_data.size() : 0;
    }

    /**
     * 实例化的ViewHolder必须继承自BaseRecyclerViewHolder
     */
    class BookShelfHomeViewHolder extends BaseRecyclerViewHolder {
        public BookShelfHomeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 将文本转换为合适的显示文字
     *
     * @return
     */
    private String setupTextContent(CollectionBook collectionBook) {
        String backString = "";
        String cnt = collectionBook.getWord_cnt();
        if (!TextUtils.isEmpty(cnt)) {
            // Worked example: a count of "123456" gives 123456 / 10000 = 12.3456, formatted to one
            // decimal as "12.3", then "12.3万字/" plus the world view id. An empty or null count
            // returns "", and a non-numeric count makes Long.parseLong throw
            // NumberFormatException.
            long l = Long.parseLong(cnt);
            double double_cnt = l * 1.0 / 10000;
            DecimalFormat df = new DecimalFormat("######0.0");

            String format = df.format(double_cnt);
            backString = String.valueOf(format);
            backString += "万字/" + collectionBook.getWorld_view_id();

        }

        return backString;
    }

    /**
     * Deletes on the server first and changes the list only after a successful reply; a failure
     * leaves the rows untouched and shows the server's message.
     */
    public void mNotifyDelete(final int position) {
        if (c_data != null) {
            // position must be a valid index into c_data at call time, or get throws
            // IndexOutOfBoundsException.
            final CollectionBook collectionBook = c_data.get(position);
            mCollectionManager.deleteCollectionBook(collectionBook.getId_field()
                    , new io.reactivex.functions.Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {

                            // The book is looked up again, since the list may have changed
                            // before the reply.
                            if (stringWL_httpResult.getIsSuccess()) {
                                int index = c_data.indexOf(collectionBook);
                                if (index >= 0) {
                                    //移除
                                    c_data.remove(index);
                                    //刷新数据
                                    notifyItemRemoved(index);
                                    // Rebinds every row after the removed one because their
                                    // positions shifted. With 5 books and index 1 removed, the
                                    // size becomes 4, so the 3 rows from index 1 are rebound.
                                    notifyItemRangeChanged(index, c_data.size() - index);
                                }

                                MessageBox.showSuccessTip(stringWL_httpResult.getCommonResult().getMsg());
                            } else {
                                MessageBox.showFailedTip(stringWL_httpResult.getCommonResult().getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 切换item的置顶状态，并将其移到列表首位
     *
     * @param position
     */
    public void mNotifySetTop(final int position) {
        // Sends pin for an unpinned book ("0") or unpin for a pinned one ("1"); any other is_top
        // value sends no request.
        if (c_data != null) {
            final CollectionBook collectionBook = c_data.get(position);

            if ("0".equals(collectionBook.getIs_top())) {
                mCollectionManager.zhiding(collectionBook, new io.reactivex.functions.Consumer<WL_HttpResult<String>>() {
                    @Override
                    public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                        // On success the local flag is flipped before rebinding, so
                        // onBindViewHolder then shows the pinned marker and the cancel action.
                        if (stringWL_httpResult.getIsSuccess()) {
                            //更新一次本地数据
                            collectionBook.setIs_top("1");
                            //刷新数据
                            if (c_data.remove(collectionBook)) {
                                // remove returns false if the book has already left the list, so
                                // it is not added back; otherwise it moves to index 0.
                                c_data.add(0, collectionBook);
                            }

                            // The move shifts many positions at once, so the whole list is rebound
                            // instead of notifying a single move.
                            notifyDataSetChanged();
                            mRecyclerView.smoothScrollToPosition(0);

                            MessageBox.showSuccessTip(stringWL_httpResult.getCommonResult().getMsg());
                        } else {
                            MessageBox.showFailedTip(stringWL_httpResult.getCommonResult().getMsg());
                        }
                    }
                });
            } else if ("1".equals(collectionBook.getIs_top())) {
                mCollectionManager.quitZhiding(collectionBook, new io.reactivex.functions.Consumer<WL_HttpResult<String>>() {
                    @Override
                    public void accept(WL_HttpResult<String> stringWL_httpResult) throws Exception {
                        if (stringWL_httpResult.getIsSuccess()) {
                            //更新一次本地数据
                            collectionBook.setIs_top("0");

                            //刷新数据
                            if (c_data.remove(collectionBook)) {
                                // Unpinning also moves the book to the front, just as pinning
                                // does.
                                c_data.add(0, collectionBook);
                            }

                            notifyDataSetChanged();
                            mRecyclerView.smoothScrollToPosition(0);

                            MessageBox.showSuccessTip(stringWL_httpResult.getCommonResult().getMsg());
                        } else {
                            MessageBox.showFailedTip(stringWL_httpResult.getCommonResult().getMsg());
                        }
                    }
                });
            }

            // Runs right after the request is sent, before any reply; the success callbacks scroll
            // again once the list has been reordered.
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

}
