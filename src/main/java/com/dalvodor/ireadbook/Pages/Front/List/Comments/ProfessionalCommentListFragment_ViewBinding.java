/*
 * Fills a ProfessionalCommentListFragment's view fields from its inflated layout, and clears them
 * again on unbind. The constructor lets the base binding run first. It then looks up seven views
 * by id and casts each one to its field's type. unbind undoes this: it sets every field assigned
 * here back to null, so the fragment keeps no view references afterwards.
 */
package com.dalvodor.ireadbook.Pages.Front.List.Comments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvodor.ireadbook.Pages.BaseFragment_ViewBinding;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.R;

public class ProfessionalCommentListFragment_ViewBinding<T extends ProfessionalCommentListFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ProfessionalCommentListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup throws if the id is missing from source or the view is not of the named
    // class. The quoted text names the field in that error.
    target.clv = Utils.findRequiredViewAsType(source, R.id.clv, "field 'clv'", CommonListView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_catalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tv_catalog'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind(), so the fields below can still be cleared after the
    // base class has finished its own unbinding.
    T target = this.target;
    super.unbind();

    target.clv = null;
    target.tv_book_name = null;
    target.tv_author = null;
    target.tv_catalog = null;
    target.refreshLayout = null;
    target.ll_content = null;
    target.tv_nothing = null;
  }
}
