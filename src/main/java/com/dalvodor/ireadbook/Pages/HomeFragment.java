package com.dalvodor.ireadbook.Pages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BookShelf.BookShelfHomeFragment;
import com.dalvodor.ireadbook.Pages.Front.WorldView.WorldViewFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.PersonProfileHomeFragment;
import com.dalvodor.ireadbook.R;

/**
 * Home page of a logged-in user: the selected world view's front page, the bookshelf and the
 * user's own page, as tabs over a pager.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    /**
     * Tab titles, in the order of the pages in getItem.
     */
    private static final String[] TITLES = {"首页", "书架", "我的"};

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, mRoot);
        initTabAndPager();
        return mRoot;
    }

    private void initTabAndPager() {
        // FragmentPagerAdapter keeps each page it builds in the child fragment manager, so getItem
        // runs only once per position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new WorldViewFragment();
                } else if (position == 1) {
                    return new BookShelfHomeFragment();
                }
                // Any position past 1 gives the user's page. getCount keeps positions within 0..2.
                return new PersonProfileHomeFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        // All three pages stay alive, so switching tabs never rebuilds one.
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);

        for (String mTitle : TITLES) {
            QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(mTitle);
            // Unselected tabs are black and the selected one is red.
            mTab.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
            mTabSegment.addTab(mTab);
        }
        mTabSegment.setHasIndicator(true);
        // The bar sits under the pages, so its indicator is on its top edge.
        mTabSegment.setIndicatorPosition(true);
        // false keeps the tabs added above instead of taking titles from the adapter, so the tabs
        // must be added first.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }

    @Override
    protected boolean canDragBack() {
        // The home page cannot be swiped away.
        return false;
    }
}
