/*
 * Renders one WorldView_Extra_Property as a front-page tile showing its title and icon, and opens
 * that property's item list when the tile is tapped. Callers must call setData before init,
 * because init reads mItem both to fill the text and image and inside the click handler. A tap
 * shows a loading tip and asks a new WorldViewManager for the items by the property's id. The
 * reply is posted to the main looper, and the list fragment is filled and started only when the
 * result reports success.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property_Item;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WorldViewManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.Front.WorldView.WorldViewExraPropertyListFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class WorldView_Extra_Property_Col_FrontPage_Item_ViewControl extends RelativeLayout {

  @BindView(R.id.iv)
  ImageView iv;
  @BindView(R.id.tv)
  TextView tv;

  private WorldView_Extra_Property mItem;
  private Context mContext;

  public WorldView_Extra_Property_Col_FrontPage_Item_ViewControl(@NonNull Context context) {
    super(context);
    mContext = context;
    View mView = LayoutInflater.from(context).inflate(R.layout.control_worldview_extra_property_col_item_frontpage, this);
    ButterKnife.bind(this, mView);
  }

  public WorldView_Extra_Property_Col_FrontPage_Item_ViewControl(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    View mView = LayoutInflater.from(context).inflate(R.layout.control_worldview_extra_property_col_item_frontpage, this);
    ButterKnife.bind(this, mView);
  }

  /**
   * Order matters: with no prior setData, initData dereferences a null mItem.
   */
  public void init() {
    initData();
    initEvents();
  }

  /**
   * Returns this so a caller can chain setData(...).init(), as the column control does for each
   * row.
   */
  public WorldView_Extra_Property_Col_FrontPage_Item_ViewControl setData(WorldView_Extra_Property mItem) {
    this.mItem = mItem;
    return this;
  }

  private void initData() {
    tv.setText(mItem.getTitle());
    ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(), iv, null, mItem.getIcon_file_path(), false);
  }

  private void initEvents() {
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        MessageBox.showLoadingTip();
        // Created before the request and declared final so the anonymous callback can fill and
        // start it.
        final WorldViewExraPropertyListFragment mFragment = new WorldViewExraPropertyListFragment();
        WorldViewManager mWorldViewManager = new WorldViewManager();
        mWorldViewManager.getWorldView_Extra_Property_Items(mItem.getId(), new Consumer<WL_HttpResult<List<WorldView_Extra_Property_Item>>>() {
          @Override
          public void accept(final WL_HttpResult<List<WorldView_Extra_Property_Item>> worldView_extra_property_items) throws Exception {
            // Posting to the stored context's main looper runs the fragment setup and navigation
            // on the UI thread, whatever thread delivers the result.
            new Handler(mContext.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                // On a failed result nothing further happens here, and the fragment built before
                // the request is dropped.
                if (worldView_extra_property_items.getHttpResult().getSuccess() == true) {
                  mFragment.setList(worldView_extra_property_items.getResult());
                  mFragment.setItem(mItem);
                  iReadBookApplication.getInstance().startFragment(mFragment);
                }
              }
            });
          }
        });
      }
    });
  }
}
