/*
 * Shows the derived works of one book in three tabs. setItem stores the book. onCreateView
 * inflates the tab layout, binds the views, sets up the top bar, then builds a pager whose adapter
 * makes one list fragment per tab and hands each the stored book. The tab strip is filled with the
 * three titles and tied to the pager, so tapping a tab and swiping the pager stay in step.
 */
package com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

/**
 * The works derived from one book, as tabs: videos, music and cosplay.
 */
public class DeriveWorksFragment_Container extends BaseFragment {

    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    private static final String[] TITLES = {"视频", "音乐", "同人"};

    /**
     * Read when each tab's fragment is first created, not when setItem runs, so a later setItem
     * only reaches tabs not yet built.
     */
    private BookIntrodution mBookIntrodution;

    /**
     * Must be called before the page is shown; each tab lists the works of this book.
     */
    public void setItem(BookIntrodution bookIntrodution) {
        this.mBookIntrodution = bookIntrodution;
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
            mCurrent_Bar.setTopBarTitle("衍生作品");
            // If mCurrent_Bar is not a Type4 manager, this cast throws and the empty catch skips
            // the rest of the bar setup without notice.
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            // Hides the right image and blanks the right title, leaving only the page title on the
            // bar.
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception e) {
        }
    }

    private void initTabAndPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is videos, 1 is music, and any other position is cosplay, matching
                // the order of TITLES.
                if (position == 0) {
                    DeriveWorksFragment_Video mVideo = new DeriveWorksFragment_Video();
                    mVideo.setItem(mBookIntrodution);
                    return mVideo;
                } else if (position == 1) {
                    DeriveWorksFragment_Music mMusic = new DeriveWorksFragment_Music();
                    mMusic.setItem(mBookIntrodution);
                    return mMusic;
                }
                DeriveWorksFragment_Cosplay mCosplay = new DeriveWorksFragment_Cosplay();
                mCosplay.setItem(mBookIntrodution);
                return mCosplay;
            }

            @Override
            public int getCount() {
                // The count comes from TITLES, so the tab strip and the pager always have the same
                // three pages.
                return TITLES.length;
            }
        });

        for (String mTitle : TITLES) {
            QMUITabSegment.Tab mTab = new QMUITabSegment.Tab(mTitle);
            // Black text when a tab is not selected and red when it is, both read from theme
            // attributes.
            mTab.setTextColor(QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_black), QMUIResHelper.getAttrColor(getContext(), R.attr.qmui_config_color_red));
            mTabSegment.addTab(mTab);
        }
        mTabSegment.setHasIndicator(true);
        // false puts the indicator under the tabs; with width adjustment on, it is as wide as the
        // tab text.
        mTabSegment.setIndicatorPosition(false);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        // false keeps the tabs added above instead of taking titles from the adapter, which gives
        // none.
        mTabSegment.setupWithViewPager(mViewPager, false);
    }
}
