/*
 * Shows one book as a list row. The row holds the cover, name and all its tags, a line with the
 * word count and the selected world view's title, and the latest chapter name. setData stores the
 * Book, and init fills the row and makes the whole row open the book's introduction page. Tags
 * come from the book manager through a callback and are applied on the main thread; the other
 * fields are set at once.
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
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookListType;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.UiHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

//书籍 列表Item 单个
public class Book_ViewControl_2 extends RelativeLayout
{


    private Context mContext;

    //data
    private Book mBook;
    private BookListType mBookListType;

    //ui
    @BindView(R.id.iv_cover)
    QMUIRadiusImageView iv_cover;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.fl_tags)
    QMUIFloatLayout fl_tags;

    @BindView(R.id.tv_introdution)
    TextView tv_introdution;
    @BindView(R.id.tv_lastchapter)
    TextView tv_lastchapter;

    public Book_ViewControl_2(@NonNull Context context)
    {
        super(context);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_bookitem_2,this);
        ButterKnife.bind(this, mView);
    }

    public Book_ViewControl_2(@NonNull Context context,@Nullable AttributeSet attrs)
    {
        super(context,attrs);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_bookitem_2,this);
        ButterKnife.bind(this, mView);
    }


    public Book_ViewControl_2 init()
    {
        initData();
        initEvents();
        return this;
    }

    /**
     * Stores the book for init and for the click handler; must be called before init, which reads
     * mBook with no null check.
     */
    public Book_ViewControl_2 setData(Book mItem)
    {
        this.mBook =mItem;
        return this;
    }
    private void initData()
    {
        //添加标签
        iReadBookApplication.getInstance().getItemManager().getBookManager().getTags(mBook, new Consumer<List<Tag>>() {
            @Override
            public void accept(final List<Tag> tags) throws Exception
            {
                // The tag callback is posted to the main looper so fl_tags is changed only on the
                // UI thread.
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run()
                    {
                        //添加 标签
                        fl_tags.removeAllViews();
                        for (int i=0;i<tags.size();i++)
                        {
                            // Every tag is added, with no cap. fl_tags is cleared first, so
                            // each further init replaces the previous set.
                            Tag mItem=tags.get(i);
                            // createTextView_Rad builds each tag view, sized at a fixed 35 by 15
                            // dp regardless of text length.
                            TextView mTextView=mItem.createTextView_Rad(mContext);

                            int textViewSize_width = QMUIDisplayHelper.dpToPx(35);
                            int textViewSize_height = QMUIDisplayHelper.dpToPx(15);

                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(textViewSize_width, textViewSize_height);
                            fl_tags.addView(mTextView,lp);
                        }
                    }
                });
            }
        });


        // Cover and name are set right away, so they can appear before the tags arrive.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),iv_cover,null,mBook.getCover(),false);
        tv_book_name.setText(mBook.getItemName());

        //总字数:xxxx/世界观:xxx

        String mShowString=String.format("总字数:%s/世界观:%s", UiHelper.getCountString(mBook.getWord_cnt())+"字",iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getTitle());
        // The count text is UiHelper.getCountString of the word count plus the unit 字. The world
        // view title comes from the one currently selected in the WorldViewManager, not from the
        // book, and that selection must be non-null here.
        tv_introdution.setText(mShowString);

        //最近更新:xxxx
        String mShowString2=String.format("最近更新:%s", mBook.getLast_chapter_name());
        // Shows the book's last chapter name; String.format renders a null name as the text null.
        tv_lastchapter.setText(mShowString2);



    }

    private void initEvents()
    {

        // The listener covers the whole row and reads mBook only when tapped, so a later setData
        // changes which book opens; each init sets a fresh listener in place of the old one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //进入书籍详情
                BaseFragment mFragment = new BookIntrodutionFragment().setData(mBook.getID());
                iReadBookApplication.getInstance().startFragment(mFragment);
            }
        });

    }


}
