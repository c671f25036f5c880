/*
 * Binds HomeFragment's tab segment and view pager fields to the views with ids tabs and pager,
 * after the base fragment's own bindings. unbind clears both fields after the base unbind.
 */
package com.dalvodor.ireadbook.Pages;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvodor.ireadbook.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding<T> {

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the view is missing or has another type, naming the field in the message.
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabSegment'", QMUITabSegment.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", QMUIViewPager.class);
    }

    @Override
    public void unbind() {
        // Target is copied first because the base unbind may clear this.target.
        T target = this.target;
        super.unbind();

        target.mTabSegment = null;
        target.mViewPager = null;
    }
}
