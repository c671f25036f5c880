/*
 * Fills a BookShelfHomeFragment's pager and tab bar from its view tree, on top of the optional
 * title-bar stubs the base binding sets, and nulls them all on unbind.
 */
package com.dalvodor.ireadbook.Pages.BookShelf;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.BookShelf.view.NoScrollViewPager;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of BookShelfHomeFragment by id.
 */
public class BookShelfHomeFragment_ViewBinding<T extends BookShelfHomeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BookShelfHomeFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Required: a missing id or a view of the wrong class throws, naming the field.
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
    // Kept before super.unbind() nulls this.target; a second unbind throws there, before these
    // fields are touched.
    T target = this.target;
    super.unbind();

    target.mContentViewPager = null;
    target.mTabSegment = null;
  }
}
