/*
 * Finds the three views the seed item fragment uses in its inflated layout and assigns them to its
 * fields, and clears them again on unbind. ButterKnife.bind(this, view) in the fragment's
 * onCreateView is what creates this binding.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.ExpandTextview.ExpandTextView;
import com.dalvodor.ireadbook.R;

public class WorldViewFragmentItemForSeed_ViewBinding<T extends WorldViewFragmentItemForSeed> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WorldViewFragmentItemForSeed_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if an id is missing or has another view type, so a mismatched
    // layout fails at bind time.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.eptv = Utils.findRequiredViewAsType(source, R.id.eptv, "field 'eptv'", ExpandTextView.class);
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local first, so the fields can still be nulled after super.unbind()
    // has run.
    T target = this.target;
    super.unbind();

    target.tv_name = null;
    target.eptv = null;
    target.clv = null;
  }
}
