/*
 * Shows a short list of videos as Video_ViewControl_2 rows under a header whose text is set in
 * code, and fetches its own data instead of taking a list from the caller. init sets the header
 * text and asks the application's video manager for videos through a filter with count 2. When the
 * result is posted back to the main thread, the list is either filled or hidden. Tapping the
 * header opens MoreWorksFragment_Container, as the front-page list does.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Video;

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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.VideoFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreWorksFragment_Container;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VideoList_ViewControl_2 extends RelativeLayout {
    private Context mContext;
    private List<Video> mList;
    private BookIntrodution mBookIntrodution;

    @BindView(R.id.clv)
    CommonListView clv;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    public VideoList_ViewControl_2(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videolist_for_last_chapter, this);
        ButterKnife.bind(this, mView);
    }

    public VideoList_ViewControl_2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_videolist_for_last_chapter, this);
        ButterKnife.bind(this, mView);
    }

    public void init() {
        initData();
        initEvents();
    }

    private void initData() {
        tv_indicator.setText("查看更多视频");

        // The request is asynchronous: init returns before any videos arrive, so the list stays
        // empty until the callback runs, and the anonymous callback holds a reference to this view
        // and its Context for as long as the request is pending.
        iReadBookApplication.getInstance().getItemManager().getVideoManager().getItems(new VideoFilter()
                        .setCount(2),
                new Consumer<WL_HttpResult<List<Video>>>() {
                    // The parameter mList is the HTTP result wrapper and shadows the field of the
                    // same name; the field is not touched here.
                    @Override
                    public void accept(WL_HttpResult<List<Video>> mList) throws Exception {
                        // The result may arrive off the UI thread, so the views are updated on the main looper
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Either a null wrapper or an empty result list hides the section;
                                // getResult() is called only after the null wrapper is ruled out.
                                if (mList == null || mList.getResult().size() == 0) {
                                    // The qualified this is needed, because a bare this here would
                                    // mean the Runnable.
                                    VideoList_ViewControl_2.this.setVisibility(View.GONE);
                                } else {
                                    // Each row is a fresh Video_ViewControl_2, so the cast in
                                    // fill_View_With_Data matches the view that getView created;
                                    // filling calls setData and then init on the row.
                                    clv.setData(mList.getResult(), new ICommonViewHolderCallback<Video>() {
                                        @Override
                                        public View getView(ViewGroup parent, int mItem_Type) {
                                            return new Video_ViewControl_2(mContext);
                                        }

                                        @Override
                                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Video mItem) {
                                            ((Video_ViewControl_2) mCommonViewHolder.getView()).setData(mItem).init();
                                        }
                                    }, null);
                                }
                            }
                        });
                    }
                });

    }

    private void initEvents() {
        ll_indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // As on the front-page list, each tap starts a new container with default type
                    // 0, and any exception is dropped.
                    MoreWorksFragment_Container mMoreWorksFragment_Container = new MoreWorksFragment_Container();
                    mMoreWorksFragment_Container.setDefaultType(0);
                    iReadBookApplication.getInstance().startFragment(mMoreWorksFragment_Container);
                } catch (Exception ex) {

                }

            }
        });
    }

    /**
     * Returns this so the call can be chained before init.
     */
    public VideoList_ViewControl_2 setData(BookIntrodution mBookIntrodution) {
        this.mBookIntrodution = mBookIntrodution;
        return this;
    }
}
