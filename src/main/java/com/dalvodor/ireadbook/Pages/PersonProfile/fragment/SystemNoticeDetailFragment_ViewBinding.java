/*
 * ButterKnife view binding for SystemNoticeDetailFragment: after the base binding, the constructor
 * fills the fragment's portrait, title, date, author and content fields from the inflated view,
 * and unbind nulls the same five fields.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.R;

/**
 * Binds the @BindView fields of SystemNoticeDetailFragment by id.
 */
public class SystemNoticeDetailFragment_ViewBinding<T extends SystemNoticeDetailFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SystemNoticeDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws at once when the layout lacks the id or holds a view of another type, so
    // a layout change shows up as soon as the page is bound.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can still be cleared after the base unbind has
    // run.
    T target = this.target;
    super.unbind();

    target.iv_portrait = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_author = null;
    target.multi_view = null;
  }
}
