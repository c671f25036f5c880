/*
 * Shows one book as a grid cell with its cover image, name and up to two tags. Callers set the
 * Book with setItem and then call init. The name and cover are set at once, while tags arrive
 * through a callback from the book manager and are applied on the main thread. setItemClickEvent
 * attaches a handler to the cover image only.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class Book_ViewControl_1 extends RelativeLayout
{

    private Context mContext;
    //data
    private Book mItem;

    @BindView(R.id.radiusImageView)
    QMUIRadiusImageView radiusImageView;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.fl_tags)
    QMUIFloatLayout fl_tags;

    public Book_ViewControl_1(@NonNull Context context)
    {
        super(context);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_bookitem_1,this);
        ButterKnife.bind(this, mView);
    }

    public Book_ViewControl_1(@NonNull Context context,@Nullable AttributeSet attrs)
    {
        super(context,attrs);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_bookitem_1,this);
        ButterKnife.bind(this, mView);
    }


    /**
     * Must come before init, which reads mItem with no null check.
     */
    public Book_ViewControl_1 setItem(Book mItem)
    {
        this.mItem = mItem;
        return this;
    }

    public Book_ViewControl_1 init()
    {
        initData();
        initEvents();
        return this;
    }

    private void initEvents()
    {

    }

    private void addTags()
    {
    }

    private void initData()
    {
        tv_book_name.setText(mItem.getItemName());
        // The cover loads through ImageLoaderHandler against the base fragment activity, not this
        // view's own context.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),radiusImageView,null,mItem.getCover(),false);

        //获取标签
        iReadBookApplication.getInstance().getItemManager().getBookManager().getTags(mItem, new Consumer<List<Tag>>() {
            @Override
            public void accept(final List<Tag> tags) throws Exception
            {
                // Posting to the main looper keeps view changes on the UI thread whatever thread
                // delivers the tags.
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run()
                    {
                        //清空子元素
                        fl_tags.removeAllViews();
                        // Old tag views are cleared first so a recycled cell drops the previous
                        // book's tags; the count is capped at two, e.g. 5 tags gives 2, 1 tag
                        // gives 1, and none leaves the row empty.
                        int mCount=0;
                        if (tags.size()>=2)
                        {
                            mCount=2;
                        }
                        else
                        {
                            mCount=tags.size();
                        }

                        //添加 最多 2 个标签
                        for (int i=0;i<mCount;i++)
                        {
                            Tag mItem=tags.get(i);
                            // Each tag builds its own TextView through createTextView_Rec and is
                            // laid out at a fixed 35 by 15 dp, whatever its text length.
                            TextView mTextView=mItem.createTextView_Rec(mContext);

                            int textViewSize_width = QMUIDisplayHelper.dpToPx(35);
                            int textViewSize_height = QMUIDisplayHelper.dpToPx(15);

                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(textViewSize_width, textViewSize_height);
                            fl_tags.addView(mTextView,lp);
                        }
                    }
                });
            }
        });



    }

    //进入书籍详情
    public void setItemClickEvent(final Function<Book, Object> mItemClickEvent)
    {
        // Only the cover responds to taps. The handler receives null rather than the Book, so it
        // must find the book another way. Exceptions it throws are caught, and each call replaces
        // the previous listener.
        radiusImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    if (mItemClickEvent!=null)
                    {
                        mItemClickEvent.apply(null);
                    }
                }
                catch (Exception err)
                {

                }
            }
        });
    }
}
