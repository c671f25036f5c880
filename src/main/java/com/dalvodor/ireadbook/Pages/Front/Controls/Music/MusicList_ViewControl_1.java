/*
 * Shows a titled strip of music items and hides itself when it has none to show. A caller sets the
 * list with setData, may set the header icon and title with setIndexBar, then calls init. init
 * hands the list to the CommonListView, which builds one Music_ViewControl_1 per entry and fills
 * it, and wires the header so a tap opens the more-works container. The list is read only inside
 * init, so setData must come before init.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Music;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreWorksFragment_Container;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 音乐页面顶部音乐推荐类控件
 * 定义：作用为推荐音乐更多资源，若该类没有音乐列表，则不显示
 */
public class MusicList_ViewControl_1 extends RelativeLayout {
    /**
     * These view fields are filled by ButterKnife.bind in the constructors and stay null until
     * that call has run.
     */
    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.clv)
    CommonListView clv;

    /**
     * Held as given by setData and read only when initData runs, so changing it afterwards does
     * not refresh the shown rows.
     */
    private List<Music> mList;//数据
    private Context mContext;

    public MusicList_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        // Inflating with this as the root attaches the layout's views under this RelativeLayout
        // and returns this, so the bind below finds the ids inside this control.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musiclist_for_front_page,
                this);
        ButterKnife.bind(this, mView);
    }

    /**
     * Used when the control is declared in XML; it inflates and binds exactly as the one-argument
     * constructor does.
     */
    public MusicList_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musiclist_for_front_page,
                this);
        ButterKnife.bind(this, mView);
    }

    /**
     * 设置指示器、即标题
     */
    public void setIndexBar(int ImageId, String mTitle) {
        iv_indicator.setImageResource(ImageId);
        tv_indicator.setText(mTitle);
    }

    /**
     * Data goes first, then events, so the header listener is attached even when initData has just
     * hidden the control.
     */
    public void init() {
        initData();
        initEvents();
    }

    private void initData() {
        // A null or empty list takes the else branch, so the whole control disappears instead of
        // showing a header over an empty list.
        if (mList != null && mList.size() != 0) {
            // The callback tells the list how to make a row: getView returns a new
            // Music_ViewControl_1 for every item type, and fill_View_With_Data binds one Music to
            // it.
            clv.setData(mList, new ICommonViewHolderCallback<Music>() {
                @Override
                public View getView(ViewGroup parent, int mItem_Type) {
                    return new Music_ViewControl_1(mContext);
                }

                // The cast back to Music_ViewControl_1 holds because getView above only creates
                // that type; setData then init loads the item's fields and its click handler.
                @Override
                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View
                        mView, Music mItem) {
                    ((Music_ViewControl_1) mCommonViewHolder.getView()).setData(mItem).init();
                }
            }, null);
        } else {
            setVisibility(GONE);
        }

    }

    private void initEvents() {
        //更多功能
        ll_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building or starting the container stops at this catch, and
                // the tap then does nothing.
                try {
                    MoreWorksFragment_Container mMoreWorksFragment_Container = new
                            MoreWorksFragment_Container();
                    mMoreWorksFragment_Container.setDefaultType(1);
                    iReadBookApplication.getInstance().startFragment(mMoreWorksFragment_Container);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns this so a caller can chain setData(list).init().
     */
    public MusicList_ViewControl_1 setData(List<Music> mList) {
        this.mList = mList;
        return this;
    }

    private void fillData() {
    }

    public void setClickEvent(Function<InterfaceItemBase, Object> mClickEvent) {
    }
}
