package com.dalvodor.ireadbook.Pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Launch.swipe.CardFragment;
import com.dalvodor.ireadbook.Pages.Login.LoginFragment;
import com.dalvodor.ireadbook.R;

/**
 * The app's only page host. Started plainly it shows the launch deck; started with "isLogon" it
 * shows the home tabs (true) or the login page (false), which tells the user to log in again when
 * "isReLogon" is set.
 */
public class HomeActivity extends BaseFragmentActivity {

    @Override
    protected int getContextViewId() {
        // Pages started by startFragment are placed in this container.
        return R.id.home_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, recreation included, so the application's host is always
        // this live instance.
        iReadBookApplication.getInstance().setBaseFragmentActivity(this);
        // After a recreation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            startFragment(createFirstPage(getIntent()));
        }
    }

    /**
     * Only whether "isLogon" is present decides between the launch deck and the rest. Once it is
     * present, any value other than true opens login.
     */
    private BaseFragment createFirstPage(Intent mIntent) {
        if (!mIntent.hasExtra("isLogon")) {
            return new CardFragment();
        } else if (mIntent.getBooleanExtra("isLogon", false)) {
            return new HomeFragment();
        } else {
            LoginFragment mLoginFragment = new LoginFragment();
            if (mIntent.getBooleanExtra("isReLogon", false)) {
                mLoginFragment.setRelogon_Infomation("登录已失效，请重新登录");
            }
            return mLoginFragment;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a finished activity above, this one hosts the pages again.
        iReadBookApplication.getInstance().setBaseFragmentActivity(this);
    }

    /**
     * The current page gets the key first. BaseFragment.onKeyDown answers false when it has
     * handled it (back finishes the page with its result), so only then is the key consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QMUIFragment mCurrentFragment = getCurrentFragment();
        if (mCurrentFragment instanceof BaseFragment && !((BaseFragment) mCurrentFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        // Other pages, and keys that a page leaves alone, get the activity's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
