/*
 * Renders a compact cosplay card with a cover, the author name and an optional introduction from
 * the Cosplay given to setData, and opens CosplayDetailFragment for that item on click. Unlike
 * Cosplay_ViewControl_1, it sets no consumer on the detail fragment, so counts changed there are
 * not carried back to this card. setData must come before init, since initData dereferences mItem.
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
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Detail.Cosplay.CosplayDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

public class Cosplay_ViewControl_2 extends RelativeLayout {
    @BindView(R.id.iv_cover) QMUIRadiusImageView iv_cover;
    @BindView(R.id.tv_author) TextView tv_author;
    @BindView(R.id.tv_introdution) TextView tv_introdution;

    private Context mContext;
    /**
     * Read by initData, and read again by the click handler at the moment of the tap.
     */
    private Cosplay mItem;

    public Cosplay_ViewControl_2(@NonNull Context context) {
        super(context);

        mContext = context;

        // Inflates the compact card layout into this view so ButterKnife can bind its three ids.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplayitem_2,this);
        ButterKnife.bind(this,mView);
    }

    public Cosplay_ViewControl_2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplayitem_2,this);
        ButterKnife.bind(this,mView);
    }

    public void init(){
        initData();
        initEvents();
    }

    public Cosplay_ViewControl_2 setData(Cosplay mItem){
        this.mItem = mItem;
        return this;
    }

    private void initData() {
        //显示图片
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),iv_cover,null,mItem.getCover(),false);;
        // Null or empty info hides the introduction label.
        if(TextUtils.isEmpty(mItem.getInfo())){
            tv_introdution.setVisibility(View.GONE);
        }else {
            tv_introdution.setText(mItem.getInfo());
        }
        tv_author.setText(mItem.getNickname());
    }

    private void initEvents() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CosplayDetailFragment cosplayDetailFragment = new CosplayDetailFragment();
                // The detail fragment receives the same Cosplay instance that this card displays.
                cosplayDetailFragment.setItem(mItem);
                iReadBookApplication.getInstance().startFragment(cosplayDetailFragment);
            }
        });
    }
}
