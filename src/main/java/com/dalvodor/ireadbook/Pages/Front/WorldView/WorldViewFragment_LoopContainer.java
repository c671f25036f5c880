package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.R;

/**
 * A pager page for the world views' front pages. Nothing opens it, and nothing fills its pager.
 */
public class WorldViewFragment_LoopContainer extends BaseFragment {

    @BindView(R.id.pager)
    QMUIViewPager mViewPager;

    @Override
    protected View onCreateView() {
        // Inflated with no parent, so the root's own layout attributes are dropped and the host
        // sizes the returned view.
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worldview_loopcontainer, null);
        // Binding has to follow inflation, since it looks the pager up in mRoot.
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }
}
