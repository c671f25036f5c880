/*
 * Builds a front-page section that lists videos in a CommonListView under a header row with an
 * icon and a title. The caller passes the list with setData, may set the header with setIndexBar,
 * and then calls init. A null or empty list hides the whole section; otherwise each row is a
 * Video_ViewControl_1 filled with one Video. Tapping the header opens MoreWorksFragment_Container
 * through the application's startFragment.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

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

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreWorksFragment_Container;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class VideoList_ViewControl_1 extends RelativeLayout {
    private Context mContext;
    /**
     * Videos to show; read only when init runs, so setData must come before init.
     */
    private List<Video> mList;

    @BindView(R.id.clv)
    CommonListView clv;

    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    public VideoList_ViewControl_1(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videolist_for_front_page, this);
        ButterKnife.bind(this, mView);
    }

    public VideoList_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videolist_for_front_page, this);
        ButterKnife.bind(this, mView);
    }

    /**
     * Sets the header icon from a drawable resource id and the header text; it touches only the
     * header views, so it works before or after init.
     */
    public void setIndexBar(int ImageId, String mTitle) {
        iv_indicator.setImageResource(ImageId);
        tv_indicator.setText(mTitle);
    }

    public void init() {
        initData();
        initEvents();
    }

    private void initData() {
        // GONE rather than INVISIBLE, so an empty section takes no space in the parent layout.
        if (mList == null || mList.size() == 0) {
            this.setVisibility(View.GONE);
        } else {
            clv.setData(mList, new ICommonViewHolderCallback<Video>() {
                @Override
                public View getView(ViewGroup parent, int mItem_Type) {
                    // Every row gets a fresh Video_ViewControl_1 whatever the item type, which is
                    // what lets fill_View_With_Data cast the holder's view to that class.
                    return new Video_ViewControl_1(mContext);
                }

                // Binds one Video to its row: setData stores it, and init pushes its fields into
                // the row's views and sets the row's click handler.
                @Override
                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Video mItem) {
                    ((Video_ViewControl_1) mCommonViewHolder.getView()).setData(mItem).init();
                }
            }, null);
        }
    }

    private void initEvents() {
        ll_indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Each tap builds a new container fragment with default type 0 and hands it to
                    // the application to show; any exception on the way is caught and dropped.
                    MoreWorksFragment_Container mMoreWorksFragment_Container = new MoreWorksFragment_Container();
                    mMoreWorksFragment_Container.setDefaultType(0);
                    iReadBookApplication.getInstance().startFragment(mMoreWorksFragment_Container);
                } catch (Exception ex ) {

                }

            }
        });
    }

    public VideoList_ViewControl_1 setData(List<Video> mList) {
        this.mList = mList;
        return this;
    }

}
