/*
 * ButterKnife view binding for MyAddressFragment: the constructor finds the city row and the city
 * and address texts in the inflated view and stores them in the fragment's fields, and unbind
 * clears the same three fields so the fragment no longer holds the views.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of MyAddressFragment by id.
 */
public class MyAddressFragment_ViewBinding<T extends MyAddressFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MyAddressFragment_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when the layout lacks the id or the view has another type; the
    // quoted field name only labels that error.
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ll_city = null;
    target.tv_city = null;
    target.tv_address = null;
  }
}
