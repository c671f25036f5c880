/*
 * Looks up MySexFragment's three option rows and three tick images by id when built, and sets all
 * six fields back to null on unbind. Each lookup throws if the view is missing or has another
 * type.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class MySexFragment_ViewBinding<T extends MySexFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MySexFragment_ViewBinding(T target, View source) {
    super(target, source);

    // These ids must match the cases in the fragment's showSelected switch, because row clicks are
    // sent there by view id.
    target.ll_man = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'll_man'", LinearLayout.class);
    target.ll_women = Utils.findRequiredViewAsType(source, R.id.ll_women, "field 'll_women'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.man_selected = Utils.findRequiredViewAsType(source, R.id.man_selected, "field 'man_selected'", ImageView.class);
    target.women_selected = Utils.findRequiredViewAsType(source, R.id.women_selected, "field 'women_selected'", ImageView.class);
    target.all_selected = Utils.findRequiredViewAsType(source, R.id.all_selected, "field 'all_selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taken before the base unbind runs, and used afterwards to clear the fields.
    T target = this.target;

    super.unbind();

    target.ll_man = null;
    target.ll_women = null;
    target.ll_all = null;
    target.man_selected = null;
    target.women_selected = null;
    target.all_selected = null;
  }
}
