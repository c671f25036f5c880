/*
 * Renders one professional-article row: title, date, content text, comment and like counts, a
 * read-only star rating, and a top marker. The author's name, level and portrait are filled in
 * later, when a separate user-card request returns. Call setData before init, because initData and
 * initEvents both dereference mItem. Tapping the row opens the article's detail page, and when
 * that page reports back, the counts on this row are refreshed.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.DateUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResultParser;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle_Sub;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.StarBarView;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.ProfessionalActicleDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class CommentProfessionalListItem_ViewControl_1 extends RelativeLayout {
    private Context mContext;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView iv_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_is_top)
    TextView tv_is_top;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.cb_comment_count)
    TextView cb_comment_count;
    @BindView(R.id.cb_admire_count)
    TextView cb_admire_count;
    @BindView(R.id.rating_bar)
    StarBarView rating_bar;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.cb_admire)
    CheckBox cb_admire;

    /**
     * The article shown by this row. It must be set before init.
     */
    private ProfessionalArticle_Sub mItem;
    private View mView;

    public CommentProfessionalListItem_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        // The layout is inflated with this control as its root, so ButterKnife binds the fields
        // from it.
        mView = LayoutInflater.from(context).inflate(R.layout.control_professionalcommentlistitem_for_fisrt_level, this);

        ButterKnife.bind(this,mView);
    }

    public CommentProfessionalListItem_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_professionalcommentlistitem_for_fisrt_level, this);

        ButterKnife.bind(this,mView);
    }

    /**
     * Fills the views first, then wires up the events. Returns this so it can be chained after
     * setData.
     */
    public CommentProfessionalListItem_ViewControl_1 init(){
        initData();
        initEvents();

        return  this;
    }

    public CommentProfessionalListItem_ViewControl_1 setData(ProfessionalArticle_Sub item) {
        mItem = item;
        return  this;
    }

    private void initData() {
        // The author card is requested asynchronously, so the text fields below are set first and
        // the name, level and portrait appear when the card arrives.
        iReadBookApplication.getInstance()
                .getItemManager().getUserDataManager().getSimpleUserCard
                (mItem.getUser_id(), new Consumer<SimpleUserCard>() {
                    @Override
                    public void accept(final SimpleUserCard mSimpleUserCard) throws Exception {
                        //刷新主线程
                        new Handler(mContext.getMainLooper()).post(new Runnable(){
                            @Override
                            public void run() {
                                tv_name.setText(mSimpleUserCard.getNickname());
                                // Prefixes the level, so a level of "3" shows as "LV.3".
                                tv_level.setText(String.format("LV.%s",mSimpleUserCard.getLevel()));
                                ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance()
                                                .getBaseFragmentActivity(),
                                        iv_portrait,null,mSimpleUserCard.getHead_img_url(),
                                        false);
                            }
                        });
                    }
                });

        tv_title.setText(mItem.getTitle());
        try {
            // The creation time is parsed and shown as year-month-day. If parsing or formatting
            // throws, the time text is left as it was.
            Date mDate = DateUtil.str2Date(mItem.getCreated_at());
            tv_time. setText(DateUtil.date2Str(mDate, DateUtil.FORMAT_YMD));
        }catch (Exception e){

        }

        // The content string goes through WL_HttpResultParser.getText, and the result is rendered
        // as HTML-styled text.
        tv_content.setText(Html.fromHtml(new WL_HttpResultParser().getText(mItem.getContent())));
        cb_comment_count.setText(mItem.getComment_cnt());
        cb_admire_count.setText(mItem.getLike_cnt());

        try {
            // The star count is parsed as an integer, so "4" sets 4 stars. A value that is not
            // numeric leaves the rating unchanged.
            rating_bar.setStarRating(Integer.parseInt(mItem.getArticle_xin_cnt()));
        }catch (Exception e){}

        // Set on every call, so the stars only display the value and the user cannot change it.
        rating_bar.setIsIndicator(true);

        // The top marker shows only when is_top is exactly "1". Any other value, including null,
        // hides it.
        if("1".equals(mItem.getIs_top())){
            tv_is_top.setVisibility(VISIBLE);
        }else {
            tv_is_top.setVisibility(GONE);
        }
    }


    private void initEvents() {
        // An article that is already liked shows a checked, disabled checkbox. Nothing here
        // changes the checkbox otherwise.
        if(mItem.getIsLike()){
            cb_admire.setChecked(true);
            cb_admire.setEnabled(false);
        }

        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page is opened by the article's ID field.
                ProfessionalActicleDetailFragment mProfessionalActicleDetailFragment = new ProfessionalActicleDetailFragment();
                mProfessionalActicleDetailFragment.setItem(mItem.getId_field());
                mProfessionalActicleDetailFragment.setConsumer(new Consumer<DetailCommonInfo>() {
                    @Override
                    public void accept(DetailCommonInfo detailCommonInfo) throws Exception {
                        // The detail page may report null, in which case the counts keep their
                        // current values.
                        if(detailCommonInfo!=null){
                            // Refreshes both counts with the values from the detail page.
                            cb_comment_count.setText(detailCommonInfo.getComment_cnt());
                            cb_admire_count.setText(detailCommonInfo.getLike_cnt());
                        }
                    }
                });
                iReadBookApplication.getInstance()
                        .getBaseFragmentActivity()
                        .startFragment(mProfessionalActicleDetailFragment);
            }
        });
    }
}
