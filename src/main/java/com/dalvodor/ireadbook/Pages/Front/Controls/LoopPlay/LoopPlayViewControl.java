/*
 * A banner header that inflates normal_view_pager_layout, binds its indicator icon, text and row
 * with ButterKnife, and hides the indicator row. The caller must call setDataList before init,
 * because init hands mDataList to the banner as its pages. The holders' click handler also reads
 * mDataList by position. Each ViewPagerHolder inflates one banner item, loads that book's image
 * path through ImageLoaderHandler, and on click opens a BookIntrodutionFragment for the book id at
 * its position.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_1;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.Holder.MZHolderCreator;
import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.Holder.MZViewHolder;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class LoopPlayViewControl extends RelativeLayout {

    @BindView(R.id.iv_indicator)
    ImageView iv_indicator;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;

    private MZBannerView<RecommendBook_1> mMZBannerView;
    /**
     * Shared by the banner pages and every holder's click handler; it is read by index, so it must
     * hold at least as many items as the banner shows.
     */
    private List<RecommendBook_1> mDataList;

    private Context mContext;
    public static final int[] RES = new int[]{R.mipmap.image5, R.mipmap.image2, R.mipmap.image3, R.mipmap.image4, R.mipmap.image6, R.mipmap.image7, R.mipmap.image8};

    public List<RecommendBook_1> getDataList() {
        return mDataList;
    }

    /**
     * Returns this so calls can be chained. Only a list set before init reaches the banner,
     * because init reads the field once when it calls setPages.
     */
    public LoopPlayViewControl setDataList(List<RecommendBook_1> mDataList) {
        this.mDataList = mDataList;
        return this;
    }

    public LoopPlayViewControl(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.normal_view_pager_layout, this);
        // Fills the @BindView fields; the three lines below dereference them, so the binding has
        // to happen first.
        ButterKnife.bind(this, mView);

        iv_indicator.setBackgroundResource(R.mipmap.super_books);
        tv_indicator.setText("神作推荐");
        // The indicator row starts hidden, and setIndexBar changes only its icon and text, not its
        // visibility.
        ll_indicator.setVisibility(GONE);
    }

    public LoopPlayViewControl(@NonNull Context context, @Nullable AttributeSet attrs){
        super(context,attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.normal_view_pager_layout, this);
        ButterKnife.bind(this, mView);

        iv_indicator.setBackgroundResource(R.mipmap.super_books);
        tv_indicator.setText("神作推荐");
        ll_indicator.setVisibility(GONE);
    }

    public void init(){
        // The unchecked cast assumes the inflated layout has mz_view_pager and that it is an
        // MZBannerView.
        mMZBannerView = (MZBannerView<RecommendBook_1>) findViewById(R.id.mz_view_pager);

        // mockData returns the current mDataList, so the banner pages are exactly the list given
        // to setDataList.
        mMZBannerView.setPages(mockData(), new MZHolderCreator<ViewPagerHolder>() {
            @Override
            public ViewPagerHolder createViewHolder() {
                return new ViewPagerHolder();
            }
        });

        mMZBannerView.setDuration(1000);
        mMZBannerView.start();

        initData();
        initEvents();
    }

    /**
     * Replaces the header icon resource and title set by the constructor.
     */
    public void setIndexBar(int ImageId, String mTitle){
        iv_indicator.setBackgroundResource(ImageId);
        tv_indicator.setText(mTitle);
    }

    private void initData() {}

    private void initEvents(){}

    private List<RecommendBook_1> mockData(){
        return mDataList;
    }

    /**
     * An inner, non-static class, so onClick can read the outer mDataList by the bound position.
     */
    public class ViewPagerHolder implements MZViewHolder<RecommendBook_1> {
        private ImageView mImageView;
        private TextView mTitle;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.normal_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.normal_banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, RecommendBook_1 data) {
            // 数据绑定
            ImageLoaderHandler.get().loadCardImage(
                    iReadBookApplication.getInstance().getBaseFragmentActivity(),
                    mImageView,
                    null,
                    data.getImg_file_path(),
                    false
            );

            mImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookIntrodutionFragment bookIntrodutionFragment = new BookIntrodutionFragment();
                    // The id is taken from mDataList at position, not from data. The two agree
                    // because the banner pages are this same list, so replacing mDataList after
                    // init would make a click open the book at that index of the new list.
                    bookIntrodutionFragment.setData(mDataList.get(position).getBook_id());
                    iReadBookApplication.getInstance().getBaseFragmentActivity().startFragment(bookIntrodutionFragment);
                }
            });
        }
    }
}
