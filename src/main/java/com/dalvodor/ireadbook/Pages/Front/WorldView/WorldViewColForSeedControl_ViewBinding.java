/*
 * Fills the control's two bound fields by looking up required views in the inflated layout, and
 * clears them again on unbind. A missing view or one of the wrong type makes the constructor throw
 * instead of leaving a null field.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvodor.ireadbook.R;

public class WorldViewColForSeedControl_ViewBinding<T extends WorldViewColForSeedControl>
implements Unbinder{

    protected T target;

    @UiThread
    public WorldViewColForSeedControl_ViewBinding(T target,View source){
        this.target = target;

        target.tl_seedworldview_titles = Utils.findRequiredViewAsType(source,
                R.id.tl_seedworldview_titles,"field 'tl_seedworldview_titles'",
                TabLayout.class);

        target.tl_seedworldview_content = Utils.findRequiredViewAsType(source,
                R.id.tl_seedworldview_content,"field 'tl_seedworldview_content'",
                ViewPager.class);
    }

    /**
     * Nulls both views and then the target, so a second call finds no target and throws.
     * Subclasses that override this must call it.
     */
    @CallSuper
    @Override
    public void unbind(){
        T target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tl_seedworldview_titles = null;
        target.tl_seedworldview_content = null;

        this.target = null;
    }
}
