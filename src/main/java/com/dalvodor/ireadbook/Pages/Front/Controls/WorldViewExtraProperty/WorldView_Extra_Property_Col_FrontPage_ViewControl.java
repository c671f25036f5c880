/*
 * Shows a list of WorldView_Extra_Property entries on the front page by handing them to a
 * CommonListView, with one item tile per entry. setData stores the list and init then fills the
 * list view, but a null or empty list hides the whole control instead. The view-holder callback
 * builds a fresh tile for each requested view. When a holder is filled, it passes that row's
 * property to the tile and calls its init, so each tile shows its own title and icon and handles
 * its own clicks.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class WorldView_Extra_Property_Col_FrontPage_ViewControl extends RelativeLayout {

  @BindView(R.id.clv)
  CommonListView clv;

  private List<WorldView_Extra_Property> mList;
  private Context mContext;

  public WorldView_Extra_Property_Col_FrontPage_ViewControl(@NonNull Context context) {
    super(context);
    mContext = context;
    View mView = LayoutInflater.from(context).inflate(R.layout.control_worldview_extra_property_col_frontpage, this);
    ButterKnife.bind(this, mView);
  }

  public WorldView_Extra_Property_Col_FrontPage_ViewControl(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    View mView = LayoutInflater.from(context).inflate(R.layout.control_worldview_extra_property_col_frontpage, this);
    ButterKnife.bind(this, mView);
  }

  public void init() {
    initData();
    initEvents();
  }

  public WorldView_Extra_Property_Col_FrontPage_ViewControl setData(List<WorldView_Extra_Property> mList) {
    this.mList = mList;
    return this;
  }

  private void initData() {
    Log.e("ShiMing", "getWorldView_Extra_Property_List-04");
    // Null and empty lists are handled the same way: the control collapses with GONE and the list
    // view never receives data.
    if (mList == null || mList.size() == 0) {
      setVisibility(GONE);
      return;
    }
    Log.e("ShiMing", "getWorldView_Extra_Property_List-05");
    clv.setData(mList,
            new ICommonViewHolderCallback<WorldView_Extra_Property>() {
              @Override
              public View getView(ViewGroup parent, int mItem_Type) {
                // The item type is ignored; every row uses the same tile class, built with the
                // stored context.
                WorldView_Extra_Property_Col_FrontPage_Item_ViewControl mView = new WorldView_Extra_Property_Col_FrontPage_Item_ViewControl(mContext);
                return mView;
              }

              // The cast relies on getView being the only source of row views, and setData must
              // come before init because init reads the property.
              @Override
              public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, WorldView_Extra_Property mItem) {
                ((WorldView_Extra_Property_Col_FrontPage_Item_ViewControl) mCommonViewHolder.getView()).setData(mItem).init();
              }
            }, null);
  }

  /**
   * Clicks are handled per row by each item tile, so nothing is wired here.
   */
  private void initEvents() {

  }
}
