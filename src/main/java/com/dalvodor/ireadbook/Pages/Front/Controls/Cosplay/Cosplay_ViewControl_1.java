/*
 * Renders one cosplay card from the Cosplay passed to setData: cover, author portrait, author
 * name, book name, an optional introduction, and read, like and comment counts. init fills the
 * views and sets a click that opens CosplayDetailFragment for the same item. The detail fragment
 * can report back a DetailCommonInfo. Its read and like counts are written both to the labels and
 * into the Cosplay, so a later rebind of this item shows the new values. setData must be called
 * before init, because initData reads mItem directly.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.DetailCommonInfo;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Detail.Cosplay.CosplayDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class Cosplay_ViewControl_1 extends RelativeLayout {
    @BindView(R.id.iv_cover) QMUIRadiusImageView iv_cover;
    @BindView(R.id.iv_portrait) QMUIRadiusImageView iv_portrait;
    @BindView(R.id.tv_author) TextView tv_author;
    @BindView(R.id.tv_book_name) TextView tv_book_name;
    @BindView(R.id.tv_introdution) TextView tv_introdution;
    @BindView(R.id.tv_count_read) TextView tv_count_read;
    @BindView(R.id.tv_count_admire) TextView tv_count_admire;
    @BindView(R.id.tv_count_comment) TextView tv_count_comment;

    private Context mContext;
    /**
     * The item currently shown; the click handler reads this field when tapped, not when the
     * handler was set up.
     */
    private Cosplay mItem;

    public Cosplay_ViewControl_1(@NonNull Context context) {
        super(context);

        mContext = context;

        // Inflating with this as root places the card layout inside this view, so the bind finds
        // its ids.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplayitem_1,this);
        ButterKnife.bind(this,mView);
    }

    public Cosplay_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplayitem_1,this);
        ButterKnife.bind(this,mView);
    }

    public void init(){
        initData();
        initEvents();
    }

    public Cosplay_ViewControl_1 setData(Cosplay mItem){
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        //显示图片
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),iv_cover,null,mItem.getCover(),false);;
        // A null or empty introduction hides its label instead of leaving a blank line.
        if(TextUtils.isEmpty(mItem.getInfo())){
            tv_introdution.setVisibility(View.GONE);
        }else {
            tv_introdution.setText(mItem.getInfo());
        }
        tv_author.setText(mItem.getNickname());
        tv_book_name.setText(mItem.getBook_name());
        tv_count_read.setText(mItem.getTotal_pv());
        tv_count_admire.setText(mItem.getLike_cnt());
        tv_count_comment.setText(mItem.getComment_cnt());

        // The portrait uses the same card loader as the cover, with the application's base
        // activity as its context.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),iv_portrait,null,mItem.getHead_img_url(),false);;
    }

    private void initEvents() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CosplayDetailFragment cosplayDetailFragment = new CosplayDetailFragment();
                cosplayDetailFragment.setItem(mItem);
                // The detail fragment calls this consumer with updated stats; only the read and
                // like counts change, and the comment count stays as first shown.
                cosplayDetailFragment.setConsumer(new Consumer<DetailCommonInfo>() {
                    @Override
                    public void accept(DetailCommonInfo detailCommonInfo) throws Exception {
                        tv_count_read.setText(detailCommonInfo.getTotal_pv());
                        tv_count_admire.setText(detailCommonInfo.getLike_cnt());
                        // Writing back into mItem keeps the model in step with the labels, so a
                        // list that rebinds this Cosplay shows the same numbers.
                        mItem.setTotal_pv(detailCommonInfo.getTotal_pv());
                        mItem.setLike_cnt(detailCommonInfo.getLike_cnt());
                    }
                });
                iReadBookApplication.getInstance().startFragment(cosplayDetailFragment);
            }
        });
    }
}
