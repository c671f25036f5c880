/*
 * Shows a short preview of professional reviews for one book. The preview is a header with the
 * book name and a total count, followed by at most two review rows. A single request for the first
 * page decides what appears: if it brings no articles, the whole control hides itself. Tapping the
 * header opens the full review list for the same book. Call setBook before init, because initData
 * builds its filter from the book and reads its name when the reply arrives.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle_Sub;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CommentListManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CommentFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.ProfessionalCommentListFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CommentProfessionalList_ViewControl_1 extends RelativeLayout {
    private Context mContext;
    private View mView;
    /**
     * The book whose reviews are listed. It is used for the filter, the header label and the
     * full-list page.
     */
    private BookIntrodution mItem;

    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.clv)
    CommonListView clv;

    private List<ProfessionalArticle_Sub> mCurrentProfessionalArticles = new ArrayList<ProfessionalArticle_Sub>();
    /**
     * A single manager per control, reused by every initData call.
     */
    private CommentListManager mCommentListManager = new CommentListManager();

    public CommentProfessionalList_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        // The layout is inflated with this control as its root, so ButterKnife binds the fields
        // from it.
        mView = LayoutInflater.from(context).inflate(R.layout.control_professionalcommentlist, this);

        ButterKnife.bind(this,mView);
    }

    public CommentProfessionalList_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_professionalcommentlist, this);

        ButterKnife.bind(this,mView);
    }

    /**
     * Loads the preview, then wires the header click. Returns this for chaining after setBook.
     */
    public CommentProfessionalList_ViewControl_1 init(){
        initData();
        initEvents();

        return  this;
    }
    /**
     * Returns this, so it chains as setBook(book).init().
     */
    public CommentProfessionalList_ViewControl_1 setBook(BookIntrodution item){
        mItem = item;
        return this;
    }

    private void initData() {
        // The filter comes from the book and has its page count set to 1 before the request is
        // sent.
        CommentFilter mCommentFilter = new CommentFilter(mItem);
        mCommentFilter.setPageCount(1);
        mCommentListManager.getProfessionalCommentList_For_Book(mCommentFilter, new Consumer<WL_HttpResult<ProfessionalArticle>>() {
            @Override
            public void accept( final WL_HttpResult<ProfessionalArticle> professionalArticle) throws Exception {
                //刷新主线程
                new Handler(mContext.getMainLooper()).post(new Runnable(){
                    @Override
                    public void run() {
                        // A null response, a missing result or an empty article list hides this
                        // whole control.
                        if(professionalArticle!=null &&professionalArticle.getResult()!=null
                                &&professionalArticle.getResult().getArticles().size()>0
                                ){
                            // The header is the book name followed by a fixed suffix.
                            tv_book_name.setText(mItem.getBook_name()+"的书评");
                            // The count comes from getArticleCount, not from the rows shown. For
                            // example, a reported 7 shows as "(7)" even though only two rows
                            // appear.
                            tv_count.setText(String.format("(%s)篇",professionalArticle.getResult().getArticleCount()));
                            List<ProfessionalArticle_Sub> mList = professionalArticle.getResult().getArticles();
                            // The preview is capped at two rows. For example, 5 articles become
                            // subList(0,2), a view over the first two.
                            if(mList.size()>2){
                                mList = mList.subList(0,2);
                            }
                            // Each holder gets a new row view. Filling a row calls setData and
                            // then init, which starts that row's own user-card request.
                            clv.setData(mList, new ICommonViewHolderCallback<ProfessionalArticle_Sub>() {
                                @Override
                                public View getView(ViewGroup parent, int mItem_Type) {
                                    return new CommentProfessionalListItem_ViewControl_1(mContext);
                                }

                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, ProfessionalArticle_Sub mProfessionalArticle_Sub) {
                                    ((CommentProfessionalListItem_ViewControl_1)mCommonViewHolder.getView()).setData(mProfessionalArticle_Sub).init();
                                }
                            }, null);

                        }else {
                            // Hides the whole control, header included. Nothing in this class
                            // makes it visible again.
                            setVisibility(View.GONE);
                        }


                    }
                });
            }
        });
    }

    private void initEvents() {
        // The header opens the complete review list for the same book.
        ll_indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfessionalCommentListFragment mProfessionalCommentListFragment = new ProfessionalCommentListFragment();
                mProfessionalCommentListFragment.setBook(mItem);
                iReadBookApplication.getInstance()
                        .getBaseFragmentActivity()
                        .startFragment(mProfessionalCommentListFragment);
            }
        });
    }
}
