// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of a QMUIFragmentActivity. Its content comes from onCreateView() once and is kept in a
 * SwipeBackLayout (mCacheView), so a page that comes back from the back stack shows the same view.
 */
public abstract class QMUIFragment extends Fragment {
    private SwipeBackLayout mCacheView;

    protected abstract View onCreateView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mCacheView == null) {
            mCacheView = new SwipeBackLayout(getContext(), onCreateView(), this);
            mCacheView.setFitsSystemWindows(!translucentFull());
        } else if (mCacheView.getParent() != null) {
            ((ViewGroup) mCacheView.getParent()).removeView(mCacheView);
        }
        return mCacheView;
    }

    public QMUIFragmentActivity getBaseFragmentActivity() {
        return (QMUIFragmentActivity) getActivity();
    }

    protected void startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.startFragment(fragment);
        }
    }

    protected void popBackStack() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.popBackStack();
        }
    }

    /** True lets the page's view run under the status bar. */
    protected boolean translucentFull() {
        return false;
    }

    /** How far the page below starts when swiping back; this stand-in doesn't show that page. */
    protected int backViewInitOffset() {
        return 0;
    }

    /** Whether a drag from the left edge pops the page. */
    protected boolean canDragBack() {
        return true;
    }
}
