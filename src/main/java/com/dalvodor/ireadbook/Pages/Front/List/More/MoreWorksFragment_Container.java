/*
 * Shows all videos, music and cosplay in three tabs, opening on the tab chosen by setDefaultType.
 * onCreateView inflates the tab layout, binds the views, sets up the top bar, then builds a pager
 * with a new list fragment for each tab and ties the tab strip to it.
 */
package com.dalvodor.ireadbook.Pages.Front.List.More;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

/**
 * All videos, music and cosplay of the selected world view, as tabs.
 */
public class MoreWorksFragment_Container extends BaseFragment {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    /**
     * The tab index is the type: 0 videos, 1 music, 2 cosplay.
     */
    private static final String[] TITLES = {"视频", "音乐", "同人"};

    /**
     * The default 0 opens the video tab; ViewPager clamps an out-of-range value to the first or
     * last tab.
     */
    private int mDefaultType = 0;

    /**
     * Picks the tab shown first; must be called before the page is shown.
     */
    public void setDefaultType(int defaultType) {
        this.mDefaultType = defaultType;
    }

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_container, null);
        ButterKnife.bind(this, mRoot);
        initTopbar();
        initTabAndPager();
        return mRoot;
    }

    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("更多作品");
            // A bar that is not a Type4 manager makes this cast throw, and the empty catch
            // silently skips the remaining setup.
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception e) {
        }
    }

    private void initTabAndPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each fragment is made without arguments, so every tab lists everything of its
                // type; the branch order must stay in line with TITLES.
                if (position == 0) {
                    return new MoreVideoListFragment();
                } else if (position == 1) {
                    return new MoreMusicListFragment();
                }
                return new MoreCosplayListFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        for (String mTitle : TITLES) {
            QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(mTitle);
            // Black text for unselected tabs and red for the selected one, read from theme
            // attributes.
            mTab.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
            mTabSegment.addTab(mTab);
        }
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        // false keeps the tabs added above rather than building them from adapter titles.
        mTabSegment.setupWithViewPager(mViewPager, false);
        // Runs last, once the adapter and tab strip are in place; false switches pages without the
        // scroll animation.
        mViewPager.setCurrentItem(mDefaultType, false);
    }
}
