/*
 * Connects each @BindView field of the user's own page to its view in the inflated root by id and
 * clears all twelve again on unbind, on top of what the base page binding does.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.R;

public class PersonProfileHomeFragment_ViewBinding<T extends PersonProfileHomeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PersonProfileHomeFragment_ViewBinding(T target, View source) {
    // The base binding runs first so its own fields are set before this page's.
    super(target, source);

    // Each lookup is required: a missing id or a view of another type ends binding with an error
    // naming the field in the quoted text, so the layout must hold all twelve ids with these view
    // types.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", QMUIRadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_myinfo = Utils.findRequiredViewAsType(source, R.id.ll_myinfo, "field 'll_myinfo'", LinearLayout.class);
    target.ll_attention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'll_attention'", LinearLayout.class);
    target.ll_bookcomment = Utils.findRequiredViewAsType(source, R.id.ll_bookcomment, "field 'll_bookcomment'", LinearLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_message_cnt = Utils.findRequiredViewAsType(source, R.id.tv_message_cnt, "field 'tv_message_cnt'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tv_notice_cnt = Utils.findRequiredViewAsType(source, R.id.tv_notice_cnt, "field 'tv_notice_cnt'", TextView.class);
    target.ll_dynamics = Utils.findRequiredViewAsType(source, R.id.ll_dynamics, "field 'll_dynamics'", LinearLayout.class);
    target.ll_wallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'll_wallet'", LinearLayout.class);
    target.tv_quit = Utils.findRequiredViewAsType(source, R.id.tv_quit, "field 'tv_quit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is taken before super.unbind, so the fields below are nulled on this reference
    // whatever the base does with its own.
    T target = this.target;
    super.unbind();

    // Nulling every field lets the views be collected while the page object lives on; the page
    // must not touch them until it binds again.
    target.iv_head = null;
    target.tv_name = null;
    target.ll_myinfo = null;
    target.ll_attention = null;
    target.ll_bookcomment = null;
    target.ll_message = null;
    target.tv_message_cnt = null;
    target.ll_notice = null;
    target.tv_notice_cnt = null;
    target.ll_dynamics = null;
    target.ll_wallet = null;
    target.tv_quit = null;
  }
}
