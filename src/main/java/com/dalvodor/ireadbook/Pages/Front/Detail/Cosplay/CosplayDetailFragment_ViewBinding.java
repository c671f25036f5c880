/*
 * Wires each view field of CosplayDetailFragment to its view in the inflated layout by resource
 * ID, and sets those fields back to null on unbind. findRequiredViewAsType fails with the quoted
 * field description when an ID is absent or the view has a different type.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Cosplay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.R;

public class CosplayDetailFragment_ViewBinding<T extends CosplayDetailFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public CosplayDetailFragment_ViewBinding(T target, View source) {
    // The base class binds its own fields first, before this class binds the fragment's views.
    super(target, source);

    target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
    target.cl_comments = Utils.findRequiredViewAsType(source, R.id.cl_comments, "field 'cl_comments'", CommentList_ViewControl_1.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.crb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'crb'", CommonRoundButton.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    // The view is cast to RoundedImageView, the type of the iv_portrait field.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after the base class unbinds.
    T target = this.target;

    super.unbind();

    // Clearing the references lets the fragment drop its views once they are unbound.
    target.multi_view = null;
    target.cl_comments = null;
    target.tv_title = null;
    target.tv_date = null;
    target.crb = null;
    target.tv_author = null;
    target.iv_portrait = null;
  }
}
