/*
 * Connects the list fragment's six view fields, including the list view and both cover images, to
 * views in its inflated layout, and nulls them on unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class WorldViewExraPropertyListFragment_ViewBinding<T extends WorldViewExraPropertyListFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public WorldViewExraPropertyListFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws with the field's name if the id is absent or the view has a different
        // type. Binding therefore fails before initData touches any of these fields.
        target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
        target.iv_worldview_gs = Utils.findRequiredViewAsType(source, R.id.iv_worldview_gs, "field 'iv_worldview_gs'", ImageView.class);
        target.radiusImageView = Utils.findRequiredViewAsType(source, R.id.radiusImageView, "field 'radiusImageView'", QMUIRadiusImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
        target.tv_introdution = Utils.findRequiredViewAsType(source, R.id.tv_introdution, "field 'tv_introdution'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base class's fields are released before this class's own, in the same base-first
        // order the constructor binds them.
        super.unbind();

        target.clv = null;
        target.iv_worldview_gs = null;
        target.radiusImageView = null;
        target.tv_title = null;
        target.tv_types = null;
        target.tv_introdution = null;
    }
}
