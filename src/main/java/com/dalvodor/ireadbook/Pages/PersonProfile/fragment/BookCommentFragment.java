/*
 * Shows a list of review items fetched by MyCommentManager on a page with a titled top bar.
 * onCreateView inflates the layout and binds the views before initTopBar and initData run, because
 * both use the bound view or the top-bar field. initData requests the reviews. Only when the list
 * arrives does it give the list view the data, a row-building callback and a click handler.
 * Tapping a row opens the detail fragment for that review's id.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResultParser;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MyComment;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MyCommentManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.ProfessionalActicleDetailFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class BookCommentFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills this field. The binding class sets it back to null on
     * unbind.
     */
    @BindView(R.id.clv_comment)
    CommonListView commonListView;

    private MyCommentManager myCommentManager;

    @Override
    protected View onCreateView() {
        LinearLayout mLinearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_book_comment, null);
        // Binding must come before initData, because its callback writes into commonListView.
        ButterKnife.bind(this, mLinearLayout);
        initTopBar();
        initData();
        return mLinearLayout;
    }

    private void initTopBar() {

        // setTopBarStyle switches the bar held by the base fragment, and the title is then set
        // through mCurrent_Bar.
        setTopBarStyle(TitleBarType.Type2);
        mCurrent_Bar.setTopBarTitle("书评");

    }

    private void initData(){

        myCommentManager =new MyCommentManager();
        // The list data and the click handler are set only inside this callback. Until the reply
        // arrives, the list view has no data and its rows have no click behaviour.
        myCommentManager.getMyComment(new Consumer<List<MyComment>>() {
            @Override
            public void accept(List<MyComment> myComments) throws Exception {
                // The callback works in two steps: getView supplies a fresh row view for an item
                // type, and fill_View_With_Data writes one MyComment into that row's views.
                commonListView.setData(myComments, new ICommonViewHolderCallback<MyComment>() {
                    @Override
                    public View getView(ViewGroup view, int mItem_Type) {

                        // The row is inflated with the parent so it gets layout params, but it is
                        // not attached. The list attaches it.
                        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_book_comment_item, view,false);
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, MyComment mItem) {

                        QMUIRadiusImageView   iv_head =(QMUIRadiusImageView)  mCommonViewHolder.getView(R.id.iv_head);
                        TextView   tv_name =(TextView)  mCommonViewHolder.getView(R.id.tv_name);
                        TextView   tv_cnt_comment =(TextView)  mCommonViewHolder.getView(R.id.tv_cnt_comment);
                        TextView   tv_cnt_good =(TextView)  mCommonViewHolder.getView(R.id.tv_cnt_good);
                        QMUIRoundButton btn_type =(QMUIRoundButton)  mCommonViewHolder.getView(R.id.btn_type);
                        TextView   tv_title =(TextView)  mCommonViewHolder.getView(R.id.tv_title);
                        TextView   tv_content =(TextView)  mCommonViewHolder.getView(R.id.tv_content);
                        TextView   tv_time =(TextView)  mCommonViewHolder.getView(R.id.tv_time);
                        QMUIRoundButton   tv_status =(QMUIRoundButton)  mCommonViewHolder.getView(R.id.btn_status);

                        tv_cnt_comment.setText(mItem.getComment_cnt());
                        tv_cnt_good.setText(mItem.getLike_cnt());

                        // A good_status of "0", "1" or "2" picks one of three grade labels. Any
                        // other value, including null, matches no branch, since equals is called
                        // on the literal, and the button keeps the text it already has.
                        if ("0".equals(mItem.getGood_status())) {
                            btn_type.setText("一般");
                        } else if ("1".equals(mItem.getGood_status())) {
                            btn_type.setText("精华");
                        } else if ("2".equals(mItem.getGood_status())) {
                            btn_type.setText("神作");
                        }

                        tv_title.setText(mItem.getTitle());
                        WL_HttpResultParser parser =new WL_HttpResultParser();
                        // Content goes through WL_HttpResultParser.getText instead of going
                        // straight into the TextView. A new parser is created each time a row is
                        // filled.
                        tv_content.setText(parser.getText(mItem.getContent()));
                        tv_time.setText(mItem.getCreated_at());

                        // Review state uses the same scheme: "0" is under review, "1" approved and
                        // "2" rejected. Any other value keeps the button's existing text.
                        if ("0".equals(mItem.getStatus())) {
                            tv_status.setText("审核中");


                        } else if ("1".equals(mItem.getStatus())) {
                            tv_status.setText("审核通过");


                        } else if ("2".equals(mItem.getStatus())) {
                            tv_status.setText("审核被拒绝");


                        }




                    }
                },null);

                // Each tap passes that row's MyComment. Only its id_field is handed to the detail
                // page through setItem before the page is started.
                commonListView.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<MyComment>() {
                    @Override
                    public void CallBack(MyComment mDataItem) {
                        ProfessionalActicleDetailFragment mProfessionalActicleDetailFragment =new ProfessionalActicleDetailFragment();
                        mProfessionalActicleDetailFragment.setItem(mDataItem.getId_field());
                        startFragment(mProfessionalActicleDetailFragment);
                    }
                });
            }
        });
    }

}
