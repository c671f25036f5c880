// Stands in for QMUI 1.x (com.qmuiteam.qmui), served only as 2.x on AndroidX, which this code can't use.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

/**
 * Hosts QMUIFragment pages in one container (id from getContextViewId) built in code. Each page is
 * put on the back stack; back pops the current page, and leaving the last one finishes.
 */
public abstract class QMUIFragmentActivity extends AppCompatActivity {

    protected abstract int getContextViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(getContextViewId());
        setContentView(container);
    }

    public QMUIFragment getCurrentFragment() {
        return (QMUIFragment) getSupportFragmentManager().findFragmentById(getContextViewId());
    }

    /**
     * Pages switch without animation here; QMUI applies the page's enter and exit transition
     * animations.
     */
    public void startFragment(QMUIFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(getContextViewId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void popBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        QMUIFragment current = getCurrentFragment();
        if (current != null) {
            current.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
