/*
 * Renders one selectable award as a card built from the control_awardlistitem layout: a cash
 * label, plus a check mark, an emotion icon and a background that switch with the award's selected
 * flag. Callers must call setData before init, getChecked or setChecked, since each reads the
 * award it stores. init then draws that state and wires a click on the card to the stored
 * consumer, passing the award back so the caller can react.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.Comments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Award;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class AwardListItem_ViewControl extends RelativeLayout {

    @BindView(R.id.rl)
    RelativeLayout rl ;
    @BindView(R.id.iv_check)
    ImageView iv_check ;
    @BindView(R.id.iv_emotion)
    ImageView iv_emotion ;
    @BindView(R.id.tv_cash)
    TextView tv_cash ;

    private Context mContext = null ;

    private View mView = null ;

    /**
     * 附带数据
     */
    private InterfaceItemBase mItem = null ;

    private Award mAward  = null;

    private Consumer<Award> mItemClick = null ;

    public AwardListItem_ViewControl(@NonNull Context context) {
        super(context);
        mContext = context ;

        // Inflating with this as the root attaches the layout to this view, so ButterKnife can
        // then bind the annotated fields from it.
        mView = LayoutInflater.from(mContext).inflate(R.layout.control_awardlistitem,this) ;
        ButterKnife.bind(this,mView);
    }

    public Boolean getChecked(){
        return mAward.getSeleced() ;
    }

    /**
     * Changes only the award's flag; the icons and background show the new value only when init
     * runs again.
     */
    public void setChecked(Boolean b){
        mAward.setSeleced(b);
    }

    public AwardListItem_ViewControl setData(InterfaceItemBase item, Award award, Consumer<Award> itemclick){
        mItem = item ;
        mAward = award ;
        mItemClick = itemclick ;
        return this ;
    }

    public AwardListItem_ViewControl init(){
        initData() ;
        initEvents() ;
        return this ;
    }

    /**
     * Selected awards show both icons and the checked background. Unselected ones hide the icons
     * with INVISIBLE, which keeps their space, so the card keeps its size.
     */
    private void initData(){
        if(mAward.getSeleced()){
            iv_check.setVisibility(VISIBLE);
            iv_emotion.setVisibility(VISIBLE);
            rl.setBackground(getResources().getDrawable(R.drawable.awarditem_bg_shape_checked));
        }
        else {
            iv_check.setVisibility(INVISIBLE);
            iv_emotion.setVisibility(INVISIBLE);
            rl.setBackground(getResources().getDrawable(R.drawable.awarditem_bg_shape_uncheck));
        }
        tv_cash.setText(mAward.getCash());
    }

    private void initEvents(){
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // With no consumer given, a click does nothing.
                    if(mItemClick != null) {
                        mItemClick.accept(mAward);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * This constructor takes XML attributes and inflates and binds the same child views as the
     * one-argument constructor.
     */
    public AwardListItem_ViewControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;

        View mView = LayoutInflater.from(context).inflate(R.layout.control_awardlistitem,this) ;
        ButterKnife.bind(this,mView);
    }
}
