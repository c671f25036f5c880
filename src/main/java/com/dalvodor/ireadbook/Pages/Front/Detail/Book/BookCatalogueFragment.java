/*
 * Shows the chapter list of one book and lets the user flip its order. onCreateView binds the
 * views, sets up the top bar and requests the catalogue for mBookID from the book manager. When
 * the list arrives it is stored, sorted ascending by chapter number, and handed to the list view
 * on the UI thread. The top bar button later re-sorts that same list in place and refreshes the
 * view. Tapping a row opens BookDetailFragment for that book and chapter. setBook has to be called
 * before the view is created, because the id is read only once, when the request is made.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookCatalogueItem;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookCatalogueFragment extends BaseFragment {
    /**
     * 是否显示倒序按钮（为真时列表按正序排列）
     */
    private Boolean is_order_down=true;
    /**
     * 顶部导航栏
     */
    private iReadTopTitleBarManagerManager_For_Type4 mBarManager;
    /**
     * 列表
     */
    @BindView(R.id.clv)
    CommonListView clv;

    /**
     * Book id sent with the catalogue request and passed on to BookDetailFragment. It stays empty
     * until setBook runs.
     */
    private String mBookID="";
    /**
     * Null until the catalogue callback arrives; sort and the top bar button both use it, so a
     * click before the data loads is ignored.
     */
    private List<BookCatalogueItem> bookCatalogueItems;
    /**
     * Only stores the id. It takes effect only if called before onCreateView, since initData reads
     * mBookID a single time.
     */
    public void setBook(String book_id)
    {
        mBookID=book_id;
    }
    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bookcatalogue, null);
        // Binding must happen before initData, whose callback uses clv.
        ButterKnife.bind(this, mRoot);
        initTopbar();
        initData();
        return mRoot;
    }
    /**
     * 初始化导航栏
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("目录");
            // The cast depends on setTopBarStyle(Type4) having made mCurrent_Bar a Type4 manager.
            // Any exception here is caught by the empty handler below, which leaves the bar
            // without the order toggle.
            mBarManager = ((iReadTopTitleBarManagerManager_For_Type4)mCurrent_Bar);
            mBarManager.setRightImage(R.mipmap.order_down);
            mBarManager.setRightTitle("倒序");
            mBarManager.setRightBtnClick(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    if(bookCatalogueItems==null)
                    {
                        return;
                    }
                    // The flag starts true with the list ascending and the button offering "倒序". A
                    // click sets the flag to false, switches the button to order_up/"正序", sorts
                    // descending and refreshes. The next click reverses each of those steps.
                    if(is_order_down)
                    {
                        mBarManager.setRightImage(R.mipmap.order_up);
                        mBarManager.setRightTitle("正序");
                        is_order_down=false;
                        sort(is_order_down);
                        clv.Refresh(bookCatalogueItems);
                    }
                    else
                    {
                        mBarManager.setRightImage(R.mipmap.order_down);
                        mBarManager.setRightTitle("倒序");
                        is_order_down=true;
                        sort(is_order_down);
                        clv.Refresh(bookCatalogueItems);
                    }
                }
            });
        }
        catch (Exception ex)
        {

        }
    }
    /**
     * Sorts bookCatalogueItems in place by chapter_no, parsed as an int. True gives ascending
     * order and false gives descending. Numeric parsing puts "2","3","10" in that order, where
     * plain string order would give "10","2","3".
     */
    private void sort(Boolean is_order_down)
    {
        if(is_order_down) {
            Collections.sort(bookCatalogueItems, new Comparator<BookCatalogueItem>() {
                @Override
                public int compare(BookCatalogueItem item_1, BookCatalogueItem item_2) {

                    // flage stays 0, so the pair counts as equal, when the numbers match or when
                    // either chapter_no fails to parse (null or non-numeric).
                    int flage=0;
                    try
                    {
                        int num_1 = Integer.parseInt(item_1.getChapter_no());
                        int num_2 = Integer.parseInt(item_2.getChapter_no());
                        if(num_1>num_2)
                        {
                            flage= 1;
                        }
                        else if(num_1<num_2)
                        {
                            flage=-1;
                        }
                    }
                    catch (Exception ex)
                    {

                    }
                    return flage;
                }
            });
        }else
        {
            // This comparator mirrors the one above with the signs swapped, so larger chapter
            // numbers come first: "10","3","2".
            Collections.sort(bookCatalogueItems, new Comparator<BookCatalogueItem>() {
                @Override
                public int compare(BookCatalogueItem item_1, BookCatalogueItem item_2) {

                    int flage=0;
                    try
                    {
                        int num_1 = Integer.parseInt(item_1.getChapter_no());
                        int num_2 = Integer.parseInt(item_2.getChapter_no());
                        if(num_1>num_2)
                        {
                            flage= -1;
                        }
                        else if(num_1<num_2)
                        {
                            flage=1;
                        }
                    }
                    catch (Exception ex)
                    {

                    }
                    return flage;
                }
            });
        }
    }
    /**
     * Writes the chapter name into tv_content and toggles iv_vip. The icon shows only when
     * isNeedBuy is "1" and hasBuy is not "1". For example, isNeedBuy "1" with hasBuy null shows
     * it, and hasBuy "1" hides it. Writing the literal first means a null field simply counts as
     * not "1".
     */
    private void fillItemData(CommonViewHolder mCommonViewHolder ,View mView, BookCatalogueItem mItem)
    {
        TextView mContent = (TextView)mCommonViewHolder.getView(R.id.tv_content);
        mContent.setText(mItem.getName());
        View mVip=(View)mCommonViewHolder.getView(R.id.iv_vip);
        if("1".equals(mItem.getIsNeedBuy())&&!"1".equals(mItem.getHasBuy()))
        {
            mVip.setVisibility(View.VISIBLE);
        }
        else
        {
            mVip.setVisibility(View.GONE);
        }
    }
    private void initData()
    {
             // The callback stores and sorts the list on whatever thread delivers it. Only the
             // view work is posted to the UI thread.
             iReadBookApplication.getInstance().getItemManager().getBookManager().getBookCatalogue_List(mBookID, new Consumer<List<BookCatalogueItem>>() {
                 @Override
                 public void accept(List<BookCatalogueItem> bookCatalogueItems_result) throws Exception {
                     bookCatalogueItems=bookCatalogueItems_result;
                     // Sorting ascending here matches the starting value true of is_order_down, so
                     // the button label agrees with the first order shown.
                     sort(true);
                     getActivity().runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             // Rows are inflated from control_bookcatalogueitem with the parent
                             // passed but not attached, then filled through fillItemData. The
                             // third argument is passed as null.
                             clv.setData(bookCatalogueItems, new ICommonViewHolderCallback<BookCatalogueItem>() {
                                 @Override
                                 public View getView(ViewGroup parent, int mItem_Type) {
                                     View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.control_bookcatalogueitem, parent, false);
                                     return mView;
                                 }

                                 @Override
                                 public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, BookCatalogueItem mItem) {
                                     fillItemData(mCommonViewHolder,mView,mItem);
                                 }
                             }, null);
                             clv.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<BookCatalogueItem>() {
                                 @Override
                                 public void CallBack(BookCatalogueItem mDataItem) {
                                         // The detail page gets the book id together with the
                                         // tapped chapter's id.
                                         BookDetailFragment baseFragment = new BookDetailFragment();
                                     baseFragment.setData(mBookID,mDataItem.getId());
                                     startFragment(baseFragment);
                                 }
                             });
                         }
                     });
                 }
             });
    }
}
