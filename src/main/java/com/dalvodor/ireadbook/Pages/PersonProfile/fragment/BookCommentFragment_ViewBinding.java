/*
 * Connects BookCommentFragment to its inflated layout. The constructor looks up the clv_comment
 * view and stores it in commonListView. unbind clears that field after the base binding has done
 * its own unbinding.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class BookCommentFragment_ViewBinding<T extends BookCommentFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public BookCommentFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.commonListView = Utils.findRequiredViewAsType(source, R.id.clv_comment, "field 'commonListView'", CommonListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so this class still holds it
    // when clearing the field.
    T target = this.target;
    super.unbind();

    target.commonListView = null;
  }
}
