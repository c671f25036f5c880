/*
 * Connects CommentListFragment_For_FirstLevel's annotated fields to the views in its inflated
 * layout. The constructor looks up the list, the keyboard strip, the award icon and the refresh
 * layout by id, failing if any is missing or of another type. unbind clears those four fields
 * after the base binding's own unbind.
 */
package com.dalvodor.ireadbook.Pages.Front.List.Comments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class CommentListFragment_For_FirstLevel_ViewBinding<T extends CommentListFragment_For_FirstLevel> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public CommentListFragment_For_FirstLevel_ViewBinding(T target, View source) {
        super(target, source);

        target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
        target.ll_keyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'll_keyboard'", LinearLayout.class);
        target.iv_award = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'iv_award'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can still be cleared after the base unbind.
        T target = this.target;
        super.unbind();

        target.clv = null;
        target.ll_keyboard = null;
        target.iv_award = null;

        target.refreshLayout = null;


    }
}
