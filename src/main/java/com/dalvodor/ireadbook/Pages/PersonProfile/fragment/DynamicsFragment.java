package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsAttention;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsComment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsNotice;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.DynamicsManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The user's dynamics, one tab each: what followed users did, notices to the user, and comments
 * on the user's works.
 */
public class DynamicsFragment extends BaseFragment {

    @BindView(R.id.qmuitab)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;

    private static final String[] TITLES = {"关注", "通知", "评论"};

    private DynamicsManager mDynamicsManager = new DynamicsManager();

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dynamics, null);
        ButterKnife.bind(this, mRoot);
        initTopBar();
        initTabAndPager();
        return mRoot;
    }

    private void initTopBar() {
        setTopBarStyle(TitleBarType.Type2);
        mCurrent_Bar.setTopBarTitle("动态");
    }

    private void initTabAndPager() {
        mContentViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = getPageView(position);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        for (String mTitle : TITLES) {
            QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(mTitle);
            mTab.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
            mTabSegment.addTab(mTab);
        }
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
    }

    /**
     * Builds the list of one tab; it fills when its request answers.
     */
    private View getPageView(int position) {
        final CommonListView mListView = new CommonListView(getActivity());
        if (position == 0) {
            mDynamicsManager.getDynamicsAttention(new Consumer<List<DynamicsAttention>>() {
                @Override
                public void accept(List<DynamicsAttention> mList) throws Exception {
                    mListView.setData(mList, new RowCallback<DynamicsAttention>() {
                        @Override
                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, DynamicsAttention mItem) {
                            fillRow(mCommonViewHolder, mItem.getHead_img_url(), mItem.getNickname() + mItem.getTitle(), mItem.getUpdated_at(), mItem.getContent());
                        }
                    }, null);
                }
            });
        } else if (position == 1) {
            mDynamicsManager.getDynamicsNotice(new Consumer<List<DynamicsNotice>>() {
                @Override
                public void accept(List<DynamicsNotice> mList) throws Exception {
                    mListView.setData(mList, new RowCallback<DynamicsNotice>() {
                        @Override
                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, DynamicsNotice mItem) {
                            fillRow(mCommonViewHolder, mItem.getHead_img_url(), mItem.getNickname() + mItem.getTitle(), mItem.getUpdated_at(), mItem.getContent());
                        }
                    }, null);
                }
            });
        } else {
            mDynamicsManager.getDynamicsComment(new Consumer<List<DynamicsComment>>() {
                @Override
                public void accept(List<DynamicsComment> mList) throws Exception {
                    mListView.setData(mList, new RowCallback<DynamicsComment>() {
                        @Override
                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, DynamicsComment mItem) {
                            fillRow(mCommonViewHolder, mItem.getHead_img_url(), mItem.getNickname() + mItem.getTitle(), mItem.getUpdated_at(), mItem.getContent());
                        }
                    }, null);
                }
            });
        }
        return mListView;
    }

    /**
     * Rows look like the dynamics of a person's front page.
     */
    private abstract class RowCallback<T> implements ICommonViewHolderCallback<T> {
        @Override
        public View getView(ViewGroup parent, int mItem_Type) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.layout_person_front_dynamics_item, parent, false);
        }
    }

    /**
     * An empty content hides the row's bottom part.
     */
    private void fillRow(CommonViewHolder mCommonViewHolder, String mHeadUrl, String mTitle, String mTime, String mContent) {
        QMUIRadiusImageView iv_head = (QMUIRadiusImageView) mCommonViewHolder.getView(R.id.iv_head);
        TextView tv_title = (TextView) mCommonViewHolder.getView(R.id.tv_title);
        TextView tv_time = (TextView) mCommonViewHolder.getView(R.id.tv_time);
        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.tv_content);
        LinearLayout bottom_ll = (LinearLayout) mCommonViewHolder.getView(R.id.bottom_ll);
        ImageLoaderHandler.get().loadCardImage(getActivity(), iv_head, null, mHeadUrl, false);
        tv_title.setText(mTitle);
        tv_time.setText(mTime);
        if (!TextUtils.isEmpty(mContent)) {
            bottom_ll.setVisibility(View.VISIBLE);
            tv_content.setText(mContent);
        } else {
            bottom_ll.setVisibility(View.GONE);
        }
    }
}
