/*
 * Binds BookCatalogueFragment's list view after the base class bindings, and clears it again on
 * unbind so the fragment stops holding the view once it is torn down.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class BookCatalogueFragment_ViewBinding<T extends BookCatalogueFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BookCatalogueFragment_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup: ButterKnife fails here if the layout lacks R.id.clv or it is not a
    // CommonListView.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.clv = null;
  }
}
