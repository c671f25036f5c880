/*
 * Shows a titled strip of books in a grid: a header row with an icon and title, and a GridView
 * whose adapter builds one Book_ViewControl_1 cell per Book. Callers pass the list through setData
 * and then call init. init hides the whole control when the list is empty and otherwise sizes the
 * grid by item count. setIndexBar sets the header and the callback run when the header is tapped,
 * and tapping a cell's cover opens that book's introduction page by its ID.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Book;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BookList_ViewControl_1 extends RelativeLayout
{


    private Context mContext;

    //data
    private List<Book> mDataList;
    /**
     * Rebuilt on each setData call and holds the same list reference as mDataList, so the grid and
     * the sizing in initData read the same data.
     */
    private BookList_GridView_Adpter mBookList_GridView_Adpter;
    // Grid height from the layout, read before initData first changes it.
    private Integer mLayoutGridHeight;

    /**
     * Backs the grid with a list of books, using the position as the item ID; getCount is 0 until
     * setData supplies a list, since lists starts empty.
     */
    public class BookList_GridView_Adpter extends BaseAdapter
    {
        private List<Book> lists = new ArrayList<>();
        private Context context;

        public BookList_GridView_Adpter(Context context)
        {
            this.context = context;
        }

        public BookList_GridView_Adpter setData(List<Book> lists)
        {
            this.lists = lists;
            return this;
        }

        @Override
        public int getCount()
        {
            return lists.size();
        }

        @Override
        public Book getItem(int arg0)
        {
            return lists.get(arg0);
        }

        @Override
        public long getItemId(int arg0)
        {
            return arg0;
        }

        @Override
        public View getView(final int position,View convertView,ViewGroup parent)
        {
            ViewHolder holder;
            // The GridView recycles cells: a new Book_ViewControl_1 is built only when no old view
            // is handed back, and the ViewHolder stored in its tag is reused for later positions.
            if (convertView == null)
            {
                holder=new ViewHolder();
                convertView = (View) new Book_ViewControl_1(mContext);
                holder.setBookViewControl((Book_ViewControl_1) convertView);
                convertView.setTag(holder);
            }
            else
            {
                holder= (ViewHolder) convertView.getTag();
            }
            // Refills the cell for this position every time, so a recycled cell shows the new book
            // rather than the one it last held.
            holder.setData(lists.get(position));

            //单独设置点击事件
            ((Book_ViewControl_1) convertView).setItemClickEvent(new Function<Book, Object>() {
                @Override
                public Object apply(Book interfaceItemBase) throws Exception {
                    // Book_ViewControl_1 passes null to apply, so the ID is taken from lists at
                    // the captured position; the listener is set again on every getView, so a
                    // recycled cell opens the book it now shows, and any exception from building
                    // or starting the fragment is caught, leaving the tap with no effect.
                    try {
                        BaseFragment mFragment = new BookIntrodutionFragment().setData(lists.get(position).getID());
                        iReadBookApplication.getInstance().startFragment(mFragment);
                    }
                    catch (Exception err)
                    {

                    }
                    return null;
                }
            });


            return convertView;
        }

    }

    /**
     * Keeps a cell's Book_ViewControl_1 so a recycled view can be refilled; setData rebinds it
     * with setItem followed by init, which reloads name, cover and tags.
     */
    public class ViewHolder
    {
        private Book_ViewControl_1 mBookViewControl;

        public void setBookViewControl(Book_ViewControl_1 mBookViewControl)
        {
            this.mBookViewControl = mBookViewControl;
        }

        public void setData(Book mItem)
        {
            mBookViewControl.setItem(mItem).init();
        }
    }

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    public BookList_ViewControl_1(@NonNull Context context)
    {
        super(context);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_booklist_1,this);
        ButterKnife.bind(this, mView);

    }

    public BookList_ViewControl_1(@NonNull Context context,@Nullable AttributeSet attrs)
    {
        super(context,attrs);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_booklist_1,this);
        ButterKnife.bind(this, mView);
    }


    /**
     * Call after setData: initData decides visibility from mDataList, so calling init first leaves
     * the control hidden. Also registers the header tap.
     */
    public BookList_ViewControl_1 init()
    {
        initData();
        initEvents();
        return this;
    }

    private void initData()
    {
        if (mLayoutGridHeight == null)
        {
            // Captured once, on the first init, so later calls can restore the layout height after
            // a short list has shrunk the grid.
            mLayoutGridHeight = gv.getLayoutParams().height;
        }
        setVisibility(VISIBLE);
        gv.setVisibility(VISIBLE);
        // A null or empty list hides both the control and the grid.
        if  (mDataList ==null || mDataList.size()==0)
        {
            setVisibility(GONE);
            gv.setVisibility(GONE);
        }
        else if (mDataList.size()<=4)
        {
            // One to four books get a fixed 155 dp grid, e.g. 3 books gives 155 dp while 6 books
            // falls through to the saved layout height; this cast needs the grid's layout params
            // to be LinearLayout.LayoutParams, or a ClassCastException is thrown.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) gv.getLayoutParams();
            layoutParams.height=QMUIDisplayHelper.dpToPx(155);
            gv.setLayoutParams(layoutParams);
        }
        else
        {
            ViewGroup.LayoutParams layoutParams = gv.getLayoutParams();
            // Restores the height saved on first init, so a control that once held four or fewer
            // books grows back when given more.
            layoutParams.height = mLayoutGridHeight;
            gv.setLayoutParams(layoutParams);
        }
    }

    private void initEvents()
    {
        ll_indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // With no callback set, tapping the header does nothing; when set, it receives
                    // an empty string, and any exception it throws is caught.
                    if (moreCallback!=null)
                    {
                        moreCallback.accept("");
                    }
                }
                catch (Exception err)
                {

                }

            }
        });
    }


    private Consumer<String> moreCallback;

    /**
     * The raw Consumer is stored as Consumer<String>; only the listener from initEvents reads it
     * at tap time, so setIndexBar works whether called before or after init.
     */
    public void setIndexBar(int ImageId,String mTitle, Consumer moreCallback)
    {
        this.moreCallback=moreCallback;
        iv_indicator.setImageResource(ImageId);
        tv_indicator.setText(mTitle);
    }

    /**
     * Swaps in a fresh adapter over the given list; the grid's height and visibility change only
     * on the next init.
     */
    public BookList_ViewControl_1 setData(List<Book> mDataList)
    {
        this.mDataList=mDataList;
        mBookList_GridView_Adpter=new BookList_GridView_Adpter(mContext);
        mBookList_GridView_Adpter.setData(mDataList);
        mBookList_GridView_Adpter.notifyDataSetChanged();
        gv.setAdapter(mBookList_GridView_Adpter);
        return this;
    }


}
