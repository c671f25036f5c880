/*
 * Binds the profile page's buttons, three lists, header views and VIP area from the inflated
 * layout into PersonFrontFragment's fields, and clears them again on unbind. Each lookup finds the
 * view by id in source and casts it to the field's type. The string names the field in the error
 * raised when the view is missing. unbind nulls every field it set, so the fragment drops its view
 * references.
 */
package com.dalvodor.ireadbook.Pages.PersonFront;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class PersonFrontFragment_ViewBinding<T extends PersonFrontFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PersonFrontFragment_ViewBinding(T target, View source) {
    super(target, source);

    // All eleven views are required, so a layout lacking any of these ids fails here when the
    // fragment binds its view.
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_private_message = Utils.findRequiredViewAsType(source, R.id.tv_private_message, "field 'tv_private_message'", TextView.class);
    target.clv_works = Utils.findRequiredViewAsType(source, R.id.clv_works, "field 'clv_works'", CommonListView.class);
    target.clv_dynamics = Utils.findRequiredViewAsType(source, R.id.clv_dynamics, "field 'clv_dynamics'", CommonListView.class);
    target.clv_read = Utils.findRequiredViewAsType(source, R.id.clv_read, "field 'clv_read'", CommonListView.class);
    target.ll_person_works = Utils.findRequiredViewAsType(source, R.id.ll_person_works, "field 'll_person_works'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", QMUIRadiusImageView.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_lv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tv_lv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() runs; this local is what clears the fields below.
    T target = this.target;

    super.unbind();

    target.tv_attention = null;
    target.tv_private_message = null;
    target.clv_works = null;
    target.clv_dynamics = null;
    target.clv_read = null;
    target.ll_person_works = null;
    target.iv_head = null;
    target.rl_vip = null;
    target.tv_name = null;
    target.tv_info = null;
    target.tv_lv = null;
  }
}
