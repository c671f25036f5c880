package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.R;

import java.util.List;

/**
 * Pages through the front pages of the world views the app holds, one page each, starting at the
 * selected one.
 */
public class WorldViewFragment_LoopContainer extends BaseFragment {

    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worldview_loopcontainer, null);
        ButterKnife.bind(this, mRoot);
        initPager();
        return mRoot;
    }

    private void initPager() {
        final List<WorldView> mWorldViews = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes();
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new WorldViewFragment().setData(mWorldViews.get(position).getTitle());
            }

            @Override
            public int getCount() {
                return mWorldViews.size();
            }
        });
        // indexOf gives -1 when nothing is selected, and the pager then stays on the first page.
        mViewPager.setCurrentItem(mWorldViews.indexOf(iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView()), false);
    }
}
