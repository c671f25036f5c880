/*
 * Shows a three-tab pager of the user's dynamics lists, each page a list view built on demand and
 * filled when its request through this page's dynamics manager answers. A separate count request
 * puts an unread badge on each tab, and selecting a tab asks the server to mark that tab's type
 * read, hiding the badge once the server confirms. TITLES and TYPES are parallel arrays indexed by
 * tab position, and getPageView uses the same positions.
 */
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
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsAttention;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsComment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsCount;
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

import java.util.Arrays;
import java.util.List;

/**
 * The user's dynamics, one tab each: what followed users did, notices to the user, and comments
 * on the user's works, each tab with its unread count.
 */
public class DynamicsFragment extends BaseFragment {

    @BindView(R.id.qmuitab)
    QMUITabSegment mTabSegment;
    @BindView(R.id.viewpager)
    ViewPager mContentViewPager;

    /**
     * Tab order is also the position order of getPageView: 0 followed users, 1 notices, 2
     * comments. TYPES below must keep the same length and order; for example tab 1 maps to server
     * type "3".
     */
    private static final String[] TITLES = {"关注", "通知", "评论"};
    /**
     * The server's dynamics type of each tab (UserTrendUnReadCount, UserTrendSetRead).
     */
    private static final String[] TYPES = {"1", "3", "2"};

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
        // The adapter holds no pages of its own; each page view is both the pager's key object and
        // the added child.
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
                // A fresh list and a fresh request are made every time a position is instantiated.
                // With no offscreen limit set the pager keeps one page on each side, so moving
                // from tab 0 to tab 2 drops tab 0, and going back rebuilds and reloads it.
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
        // false keeps the tabs added above rather than titles from the adapter, which gives none;
        // the indicator sits under the tabs with a width following each title.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        // onPageSelected fires only on a change of page, never for the page shown first, which is
        // why initCounts clears the current tab itself.
        mContentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                clearCount(position);
            }
        });
        // Counts are requested once per created view, after the tabs exist, since the callback
        // puts badges on tabs by index.
        initCounts();
    }

    /**
     * Each tab shows its unread count; the tab on show counts as seen.
     */
    private void initCounts() {
        mDynamicsManager.getDynamicsCount(new Consumer<List<DynamicsCount>>() {
            @Override
            public void accept(List<DynamicsCount> mCounts) throws Exception {
                for (DynamicsCount mCount : mCounts) {
                    // A server type is mapped back to its tab; for example type "2" gives index 2
                    // (comments), and a type not in TYPES gives -1 and is skipped.
                    int mIndex = Arrays.asList(TYPES).indexOf(mCount.getType());
                    if (mIndex >= 0) {
                        // The count string is parsed as a decimal int, so it must hold digits
                        // only.
                        mTabSegment.showSignCountView(getContext(), mIndex, Integer.parseInt(mCount.getCount()));
                    }
                }
                // Runs after the badges are drawn, so the clear answer for the visible tab cannot
                // arrive before its badge and leave it showing.
                clearCount(mContentViewPager.getCurrentItem());
            }
        });
    }

    /**
     * Marks the tab's type read on the server ("1" = done), then hides its count.
     */
    private void clearCount(final int position) {
        mDynamicsManager.clearDynamicsCount(TYPES[position], new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(WL_HttpResult<String> mResult) throws Exception {
                // When the request fails or the code is anything else, the badge stays until the
                // tab is selected again or the page is rebuilt.
                if (mResult.getIsSuccess() && "1".equals(mResult.getCommonResult().getCode())) {
                    mTabSegment.hideSignCountView(position);
                }
            }
        });
    }

    /**
     * Builds the list of one tab; it fills when its request answers.
     */
    private View getPageView(int position) {
        // The list is returned empty at once; the callback fills this same instance when its
        // request answers.
        final CommonListView mListView = new CommonListView(getActivity());
        if (position == 0) {
            mDynamicsManager.getDynamicsAttention(new Consumer<List<DynamicsAttention>>() {
                @Override
                public void accept(List<DynamicsAttention> mList) throws Exception {
                    mListView.setData(mList, new RowCallback<DynamicsAttention>() {
                        @Override
                        public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, DynamicsAttention mItem) {
                            // Nickname and title are joined with no separator, so nickname "X" and
                            // title " said Y" show as "X said Y"; any space must come from the
                            // data.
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
        /**
         * The item type is ignored, so every row of each tab uses the same layout; subclasses
         * supply only the filling.
         */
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
        // No loading view is passed, so no spinner shows; the head keeps the image view's own
        // scale type rather than the centre crop of loadHeadCardImage.
        ImageLoaderHandler.get().loadCardImage(getActivity(), iv_head, null, mHeadUrl, false);
        tv_title.setText(mTitle);
        tv_time.setText(mTime);
        // Visibility is set on both branches, so the outcome depends only on this item's content
        // and not on the row's earlier state.
        if (!TextUtils.isEmpty(mContent)) {
            bottom_ll.setVisibility(View.VISIBLE);
            tv_content.setText(mContent);
        } else {
            bottom_ll.setVisibility(View.GONE);
        }
    }
}
