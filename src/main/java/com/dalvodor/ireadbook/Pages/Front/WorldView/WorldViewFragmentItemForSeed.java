/*
 * Shows one sub world view as a page with its title, its expandable content, and a short list of
 * books fetched for it, ending in a "more" tile. setData must be called before the view is
 * created, because initData reads mSubWorldView straight away. The book request hands its result
 * to a Consumer. That Consumer appends a placeholder item and passes the list to the
 * CommonListView on the UI thread. The list callback picks the control for each row from the
 * item's view type: type 0 gets a clickable book control, and any other type gets the "more"
 * control tied to this sub world view's id.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.SubWorldView;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookListType;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview.ExpandTextView;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.Book_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.Book_ViewControl_4;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class WorldViewFragmentItemForSeed extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.eptv)
    ExpandTextView eptv;
    @BindView(R.id.clv)
    CommonListView clv;
    /**
     * Supplied through setData and read by initData. It is also read later by the "more" row,
     * which uses its id.
     */
    private SubWorldView mSubWorldView;

    public WorldViewFragmentItemForSeed() {

    }

    /**
     * Returns this so creation and data can be chained, as in new
     * WorldViewFragmentItemForSeed().setData(v). It has to run before onCreateView, since initData
     * dereferences mSubWorldView.
     */
    public WorldViewFragmentItemForSeed setData(SubWorldView mSubWorldView) {
        this.mSubWorldView = mSubWorldView;
        return this;
    }

    @Override
    protected View onCreateView() {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.control_worldviewcol_for_seeditem_content, null);
        // Binding must come before init(), because initData writes to tv_name, eptv and clv.
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    private void init() {
        initData();
        initEvents();
    }

    private void initEvents() {
    }

    private void initData() {
        tv_name.setText(mSubWorldView.getTitle());
        eptv.setContent(mSubWorldView.getContent());
        // The filter asks for books of this sub world view with a count of 3. With the appended
        // placeholder, a full result shows three book rows and then one "more" tile.
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookList(new BookFilter().setBookListType(BookListType.Books_For_SubWorldView).setCount(3).setSubWorldViewID(mSubWorldView.getId_field()), new Consumer<WL_HttpResult<List<Book>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Book>> books) throws Exception {
                // The list is handed to the views inside runOnUiThread, so the update runs on the
                // main thread whichever thread delivers the result.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is the list from the result itself, and the add below changes it in
                        // place.
                        List<Book> mList = books.getResult();
                        // Trailing placeholder item rendered with the "more" control
                        Book mLastItem = new Book();
                        // View type 1 sends this item down the else branches of getView and
                        // fill_View_With_Data, so it is drawn as Book_ViewControl_4.
                        mLastItem.setViewItemType(1);
                        mList.add(mLastItem);
                        clv.setData(
                                mList
                                , new ICommonViewHolderCallback<Book>() {
                                    @Override
                                    public View getView(ViewGroup parent, int mItem_Type) {
                                        // Type 0 gets Book_ViewControl_1 and every other value
                                        // gets Book_ViewControl_4. This mirrors the branch in
                                        // fill_View_With_Data, so the casts there match the view
                                        // created here.
                                        if (mItem_Type == 0) {
                                            return new Book_ViewControl_1(getContext());
                                        } else {
                                            return new Book_ViewControl_4(getContext());
                                        }
                                    }

                                    @Override
                                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, final Book mItem) {
                                        try {
                                            // The cast depends on the holder's view having been
                                            // built by getView for the same item type.
                                            if (mItem.getViewItemType() == 0) {
                                                ((Book_ViewControl_1) mCommonViewHolder.getView()).setItem(mItem).init();
                                                ((Book_ViewControl_1) mCommonViewHolder.getView()).setItemClickEvent(new Function<Book, Object>() {
                                                    @Override
                                                    public Object apply(Book interfaceItemBase) throws Exception {
                                                        try {
                                                            // Opens the introduction page for the book bound in
                                                            // this fill call, using the ID of the captured
                                                            // mItem.
                                                            BaseFragment mFragment = new BookIntrodutionFragment().setData(mItem.getID());
                                                            iReadBookApplication.getInstance().startFragment(mFragment);
                                                        } catch (Exception e) {
                                                        }
                                                        return null;
                                                    }
                                                });
                                            } else {
                                                ((Book_ViewControl_4) mCommonViewHolder.getView()).init(mSubWorldView.getId_field());
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }, null);
                    }
                });
            }
        });

    }
}
