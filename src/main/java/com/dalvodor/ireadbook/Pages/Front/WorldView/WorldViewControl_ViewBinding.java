/*
 * Connects the twelve bound fields of the world view page control to views in its inflated layout,
 * and disconnects them on unbind. Each field is filled by a required lookup that checks both id
 * and type. A layout missing any of these views therefore fails at binding time, not later when
 * initData or initEvents first uses the field.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.BookList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay.CosplayList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.LoopPlayViewControl;
import com.dalvodor.ireadbook.Pages.Front.Controls.Music.MusicList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Video.VideoList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty.WorldView_Extra_Property_Col_FrontPage_ViewControl;
import com.dalvodor.ireadbook.R;

public class WorldViewControl_ViewBinding<T extends WorldViewControl>
    implements Unbinder {
    /**
     * Holds the bound control until unbind. A null value here is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Must finish before the control's init runs, since WorldViewControl binds in its constructor
     * and then calls initData, which reads these fields at once.
     */
    @UiThread
    public WorldViewControl_ViewBinding(T target, View source) {
        this.target = target;

        // The description string names the field in the exception message when the view is missing
        // or has another type.
        target.scl = Utils.findRequiredViewAsType(source,
                R.id.scl,"field 'scl'",
                ScrollView.class);

        target.tv_worldviewhistory = Utils.findRequiredViewAsType(source,
                R.id.tv_worldviewhistory,"field 'tv_worldviewhistory'",
                TextView.class);

        target.iv_worldview_bg = Utils.findRequiredViewAsType(source,
                R.id.iv_worldview_bg,"field 'iv_worldview_bg'",
                ImageView.class);

        target.lpv_superworks = Utils.findRequiredViewAsType(source,
                R.id.lpv_superworks,"field 'lpv_superworks'",
                LoopPlayViewControl.class);

        target.bl_serialize_books = Utils.findRequiredViewAsType(source,
                R.id.bl_serialize_books,"field 'bl_serialize_books'",
                BookList_ViewControl_1.class);

        target.bl_hot_books = Utils.findRequiredViewAsType(source,
                R.id.bl_hot_books,"field 'bl_hot_books'",
                BookList_ViewControl_1.class);

        target.cosplay_list = Utils.findRequiredViewAsType(source,
                R.id.cosplay_list,"field 'cosplay_list'",
                CosplayList_ViewControl_1.class);

        target.video_list = Utils.findRequiredViewAsType(source,
                R.id.video_list,"field 'video_list'",
                VideoList_ViewControl_1.class);

        target.music_list = Utils.findRequiredViewAsType(source,
                R.id.music_list,"field 'music_list'",
                MusicList_ViewControl_1.class);

        target.wv_property = Utils.findRequiredViewAsType(source,
                R.id.wv_property,"field 'wv_property'",
                WorldView_Extra_Property_Col_FrontPage_ViewControl.class);

        target.ll_seed = Utils.findRequiredViewAsType(source,
                R.id.ll_seed,"field 'll_seed'",
                LinearLayout.class);
        
        // This is the pull-to-refresh container; initEvents sets its refresh listener, which
        // relies on this field being bound.
        target.refreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refreshLayout,"field 'refreshLayout'",
                SmartRefreshLayout.class);
    }

    /**
     * Clears all twelve fields in the order they were bound. After this, any code in the control
     * that reads these fields sees null.
     */
    @CallSuper
    @Override
    public void unbind(){
        T target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.scl = null;
        target.tv_worldviewhistory = null;
        target.iv_worldview_bg = null;
        target.lpv_superworks = null;
        target.bl_serialize_books = null;
        target.bl_hot_books = null;
        target.cosplay_list = null;
        target.video_list = null;
        target.music_list = null;
        target.wv_property = null;
        target.ll_seed = null;
        target.refreshLayout = null;

        // Dropping the target makes a second unbind throw IllegalStateException instead of
        // repeating silently.
        this.target = null;
    }
}
