/*
 * Finds the four text and layout views of the world view history fragment in its inflated layout
 * and assigns them to its fields. unbind nulls each of them. The fragment's ButterKnife.bind call
 * in onCreateView creates this binding before the history request fills these views.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class WorldViewHistoryFragment_ViewBinding<T extends WorldViewHistoryFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WorldViewHistoryFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Every id is required. A missing view or a wrong view type throws during binding, before
    // initTopbar and init run.
    target.tv_worldview_info = Utils.findRequiredViewAsType(source, R.id.tv_worldview_info, "field 'tv_worldview_info'", TextView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_lastedituser = Utils.findRequiredViewAsType(source, R.id.tv_lastedituser, "field 'tv_lastedituser'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held locally so all four fields can be nulled after the base unbind has run.
    T target = this.target;
    super.unbind();

    target.tv_worldview_info = null;
    target.tv_top_info = null;
    target.ll_content = null;
    target.tv_lastedituser = null;
  }
}
