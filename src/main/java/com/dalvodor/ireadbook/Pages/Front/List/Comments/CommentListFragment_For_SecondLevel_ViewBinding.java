/*
 * Connects the fragment's view fields to the views in its inflated layout, and clears them again
 * on unbind. The constructor looks up each field by id with findRequiredViewAsType, which fails if
 * the layout lacks that id or holds a different view type. unbind sets the same fields back to
 * null.
 */
package com.dalvodor.ireadbook.Pages.Front.List.Comments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class CommentListFragment_For_SecondLevel_ViewBinding<T extends CommentListFragment_For_SecondLevel> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CommentListFragment_For_SecondLevel_ViewBinding(T target, View source) {
        super(target, source);
        target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.cb_admire_count = Utils.findRequiredViewAsType(source, R.id.cb_admire_count, "field 'cb_admire_count'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'll_keyboard'", LinearLayout.class);
        target.iv_award = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'iv_award'", ImageView.class);
        target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind(), so the fields below are still
        // cleared whatever the base class does with its own reference.
        T target = this.target;
        super.unbind();
        target.clv = null;
        target.tv_name = null;
        target.cb_admire_count = null;
        target.tv_content = null;
        target.tv_time = null;
        target.ll_keyboard = null;
        target.iv_award = null;
        target.iv_portrait = null;
    }
}
