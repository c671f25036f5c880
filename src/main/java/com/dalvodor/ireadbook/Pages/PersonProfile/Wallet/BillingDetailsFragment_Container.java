/*
 * Sets a title-only top bar and fills a pager with one bill list page per record type, with a tab
 * bar whose tabs follow TITLES and are linked to the pager so a tap or a swipe selects the same
 * position.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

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
 * The wallet's bills, one tab per record type: top-ups, withdrawals, awards received and awards
 * given.
 */
public class BillingDetailsFragment_Container extends BaseFragment {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    /**
     * Order must match the positions in getItem: 0 top-ups, 1 withdrawals, 2 awards received, 3
     * awards given; its length is the page count.
     */
    private static final String[] TITLES = {"充值", "提现", "收到打赏", "打赏别人"};

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_container, null);
        ButterKnife.bind(this, mRoot);
        initTopbar();
        initTabAndPager();
        return mRoot;
    }

    private void initTopbar() {
        // Any exception while styling the bar is dropped, including a failed cast when the current
        // bar is not the Type4 manager, so the page still builds with the bar as it stands.
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("账单明细");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            // The right-hand icon and title are hidden and blanked, leaving only the page title.
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception e) {
        }
    }

    private void initTabAndPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new Charge_In_RecordsFragment();
                } else if (position == 1) {
                    return new Charge_Out_RecordsFragment();
                } else if (position == 2) {
                    return new Award_In_RecordsFragment();
                }
                // Every position past 2 lands here; with four titles that is only position 3.
                return new Award_Out_RecordsFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        for (String mTitle : TITLES) {
            QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(mTitle);
            mTab.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
            mTabSegment.addTab(mTab);
        }
        mTabSegment.setHasIndicator(true);
        // false puts the indicator under the tabs, and the next line makes its width follow each
        // title's text.
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        // false keeps the tabs added above rather than taking titles from the adapter, which gives
        // none.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }
}
