/*
 * Shows a short music list under a book page, fetched from the music manager rather than passed
 * in, and hides itself when the fetch yields nothing. init sets the header text, requests music
 * with a count of 2, and attaches the header tap that opens the more-works container. The fetch
 * result arrives in a Consumer and is posted to the main looper before the CommonListView is
 * filled with Music_ViewControl_2 rows. Because loading starts inside init, the rows appear some
 * time after init returns, not during it.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Music;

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
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.MusicFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreWorksFragment_Container;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 定义：作为分集下方的内容列表显示
 */
public class MusicList_ViewControl_2 extends RelativeLayout {
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.clv)
    CommonListView clv;

    private BookIntrodution mBookIntrodution;
    /**
     * The Consumer in initData names its parameter mList too, so inside that callback mList is the
     * HTTP result, not this field.
     */
    private List<Music> mList;//数据
    private Context mContext;

    public MusicList_ViewControl_2(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musiclist_for_last_chapter,
                this);
        ButterKnife.bind(this, mView);
    }

    public MusicList_ViewControl_2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_musiclist_for_last_chapter,
                this);
        ButterKnife.bind(this, mView);
    }

    public void init() {
        initData();
        initEvents();
    }

    private void initData() {
        // The header text is fixed and is set before the request, so it shows while the data is
        // still loading.
        tv_indicator.setText("查看更多音乐");
        // The result comes back through a Consumer that is not assumed to run on the UI thread,
        // which is why its work is posted to the main looper below.
        iReadBookApplication.getInstance().getItemManager().getMusicManager().getItems(new MusicFilter().setCount(2), new Consumer<WL_HttpResult<List<Music>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Music>> mList) throws Exception {
                // A new Handler on the context's main looper runs the Runnable on the UI thread,
                // where clv.setData and setVisibility may touch views.
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result or an empty result list hides the whole control; otherwise
                        // getResult() supplies the rows, for example two Music entries giving two
                        // rows.
                        if (mList != null && mList.getResult().size() != 0)
                            clv.setData(mList.getResult(), new ICommonViewHolderCallback<Music>() {
                                // Every row is a new Music_ViewControl_2, so the cast in
                                // fill_View_With_Data below holds.
                                @Override
                                public View getView(ViewGroup parent, int mItem_Type) {
                                    return new Music_ViewControl_2(mContext);
                                }

                                // The holder's view is cast back, then setData followed by init
                                // fills it from one Music and sets up its tap.
                                @Override
                                public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Music mItem) {
                                    ((Music_ViewControl_2) mCommonViewHolder.getView()).setData(mItem).init();
                                }
                            }, null);
                        else setVisibility(GONE);
                    }
                });
            }
        });
    }

    private void initEvents() {
        //更多功能
        ll_indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building or starting the container stops at this catch, and
                // the tap then does nothing.
                try {
                    MoreWorksFragment_Container mMoreWorksFragment_Container = new MoreWorksFragment_Container();
                    mMoreWorksFragment_Container.setDefaultType(1);
                    iReadBookApplication.getInstance().startFragment(mMoreWorksFragment_Container);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns this so a caller can chain setData(book).init().
     */
    public MusicList_ViewControl_2 setData(BookIntrodution mBookIntrodution) {
        this.mBookIntrodution = mBookIntrodution;
        return this;
    }
}
