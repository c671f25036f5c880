/*
 * Connects the detail fragment's four view fields to the views in its inflated layout, and clears
 * them again on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.R;

public class WorldViewExraPropertyDetailFragment_ViewBinding<T extends WorldViewExraPropertyDetailFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public WorldViewExraPropertyDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has a different type, so the layout must contain all four views.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.multi_view = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multi_view'", Multicontent_ViewControl.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base binding is released first. The fragment's own view fields are then nulled so it
        // no longer holds the detached views.
        super.unbind();

        target.ll_content = null;
        target.multi_view = null;
        target.tv_name = null;
        target.tv_modify = null;
    }
}
