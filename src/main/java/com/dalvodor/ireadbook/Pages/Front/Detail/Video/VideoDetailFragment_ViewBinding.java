/*
 * Connects VideoDetailFragment's annotated fields to the views in its inflated layout, and
 * releases them again. The constructor looks up each id in the source view and assigns the view to
 * the matching field, failing when a required view is missing or has another type. unbind clears
 * the same seven fields after the base binding has run its own unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Video;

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

public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public VideoDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
        target.cl_comments = Utils.findRequiredViewAsType(source, R.id.cl_comments, "field 'cl_comments'", CommentList_ViewControl_1.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);

        target.crb = Utils.findRequiredViewAsType(source, R.id.crb, "field 'crb'", CommonRoundButton.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
        target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        // Holds the target in a local so its fields can still be cleared after the base unbind.
        T target = this.target;

        super.unbind();

        target.multi_view = null;
        target.cl_comments = null;
        target.tv_title = null;
        target.tv_date = null;
        target.crb = null;
        target.tv_author = null;
        target.iv_portrait = null;
    }
}
