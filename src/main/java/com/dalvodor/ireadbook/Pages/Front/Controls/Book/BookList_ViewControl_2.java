/*
 * Loads recommended books for one book ID and shows them in a CommonListView, one
 * Book_ViewControl_5 per entry. init sends the request through the application's book manager, and
 * the reply is handled on the main thread. There the control is filled and made visible when the
 * request succeeded with a non-empty list, and hidden otherwise. Tapping an entry opens that
 * book's introduction page.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_2;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

//作者推荐/猜你喜欢 布局
public class BookList_ViewControl_2 extends RelativeLayout
{
    private Context mContext;
    //ui
    @BindView(R.id.clv_read)
    CommonListView clv_read;

    //id
    private String mBookID="";

    public BookList_ViewControl_2(@NonNull Context context)
    {
        super(context);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_booklist_2,this);
        ButterKnife.bind(this, mView);

    }

    public BookList_ViewControl_2(@NonNull Context context,@Nullable AttributeSet attrs)
    {
        super(context,attrs);
        mContext=context;
        View mView = LayoutInflater.from(mContext).inflate(R.layout.control_booklist_2,this);
        ButterKnife.bind(this, mView);
    }


    /**
     * Call before init. The ID is sent with the recommend request.
     */
    public BookList_ViewControl_2 setBookID(String mBookID)
    {
        this.mBookID=mBookID;
        return this;
    }

    /**
     * Each call sends a new request; the list and visibility change only when a reply arrives, so
     * the control keeps its earlier state until then.
     */
    public BookList_ViewControl_2 init()
    {
        initData();
        initEvents();
        return this;
    }

    private void initData()
    {
        //获取推荐书籍
        iReadBookApplication.getInstance().getItemManager().getBookManager().getRecommendBooks_2(mBookID, new Consumer<WL_HttpResult<List<RecommendBook_2>>>() {
            @Override
            public void accept(final WL_HttpResult<List<RecommendBook_2>> listWL_httpResult) throws Exception
            {

                // The reply callback may not run on the UI thread, so every view change is posted
                // to the main looper of the control's context.
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Visible only when the request reports success and the result is non-null
                        // and non-empty; a failed request and an empty list both hide the control.
                        if (listWL_httpResult.getHttpResult().getSuccess() &&
                                listWL_httpResult.getResult()!=null && listWL_httpResult.getResult().size()>0)
                        {
                            setVisibility(VISIBLE);

                            //推荐书籍列表
                            clv_read.setData(listWL_httpResult.getResult(), new ICommonViewHolderCallback<RecommendBook_2>() {
                                // Every item type gets a new Book_ViewControl_5; the item type
                                // argument is not consulted.
                                @Override
                                public View getView(ViewGroup parent,int mItem_Type)
                                {
                                    return (View) new Book_ViewControl_5(mContext);
                                }

                                // The holder's view is the Book_ViewControl_5 built in getView, so
                                // the cast holds; setItem then init reloads it for each item.
                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder,View mView, RecommendBook_2 mItem)
                                {
                                    ((Book_ViewControl_5)mCommonViewHolder.getView()).setItem(mItem).init();
                                }
                            },null);

                            //点击事件
                            clv_read.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<RecommendBook_2>() {
                                // Opens the introduction page by the entry's id field, starting it
                                // through the base fragment activity rather than the application.
                                @Override
                                public void CallBack(RecommendBook_2 mDataItem)
                                {
                                    BaseFragment mFragment = new BookIntrodutionFragment().setData(mDataItem.getId_field());
                                    iReadBookApplication.getInstance().getBaseFragmentActivity().startFragment(mFragment);
                                }
                            });


                        }
                        else
                        {
                            // GONE removes the control from layout, so the surrounding page closes
                            // the gap instead of leaving blank space.
                            setVisibility(GONE);

                        }

                    }
                });


            }
        });










    }

    private void initEvents() {

    }


}
