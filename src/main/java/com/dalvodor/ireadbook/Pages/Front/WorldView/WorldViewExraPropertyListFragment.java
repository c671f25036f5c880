/*
 * Shows one extra property of the selected world view as a list of its items. Above the list is a
 * header with the world view's cover, title, edit count and the names of all its property types.
 * The caller supplies the property and its items through setItem and setList before the view is
 * created. initData then loads and blurs the cover, fills the list, and makes each row open
 * WorldViewExraPropertyDetailFragment for its item. All header data except the bar title comes
 * from the manager's selected world view, not from the property passed in.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.commonlibrary.litesuits.common.util.FastBlurUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property_Item;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty.WorldView_Extra_Property_Listitem_ViewControl;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import java.util.List;

public class WorldViewExraPropertyListFragment extends BaseFragment{
    @BindView(R.id.radiusImageView)
    QMUIRadiusImageView radiusImageView;

    @BindView(R.id.iv_worldview_gs)
    ImageView iv_worldview_gs;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_types)
    TextView tv_types;

    @BindView(R.id.tv_introdution)
    TextView tv_introdution;

    @BindView(R.id.clv)
    CommonListView clv;

    /**
     * Used only for the top bar title. It must be set before onCreateView, because initData
     * dereferences it.
     */
    private WorldView_Extra_Property mItem;

    /**
     * The rows of the list, passed to clv as they are.
     */
    private List<WorldView_Extra_Property_Item> mList;

    @Override
    protected View onCreateView() {
        FrameLayout mView =(FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worldview_extra_property_list, null);
        ButterKnife.bind(this,mView);
        initTopbar();
        init();
        return mView;
    }

    private void initTopbar(){
        try {
            setTopBarStyle(TitleBarType.Type4);
            this.mCurrent_Bar.setTopBarTitle("");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = ((iReadTopTitleBarManagerManager_For_Type4)this.mCurrent_Bar);
            // The right action is hidden here, unlike the detail page, which shows an edit button.
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        }
        catch (Exception ex){}
    }

    public void setItem(WorldView_Extra_Property pItem) {
        mItem = pItem;
    }

    public void setList(List<WorldView_Extra_Property_Item> pList) {
        mList = pList;
    }

    private void init(){
        initData();
        initEvents();
    }

    private void initEvents(){

    }

    private void initData(){
        String mImageUrl = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getCover_file_path();
        ImageLoaderHandler.get().loadCardImage(getActivity(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Blurring runs on a new thread so the UI thread is not held up. Only the view
                // updates are posted back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cover is blurred with radius 10. The sharp original goes into the
                        // rounded image, and the blurred copy fills the background image.
                        final Bitmap mBitmap = FastBlurUtil.toBlur(resource,10);

                        final Drawable mDrawable = new BitmapDrawable(mBitmap);
                        final Activity mActivity = getActivity();
                        // If the fragment detached during blurring, there is no activity to post
                        // to, so neither image is set.
                        if (mActivity == null) return;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                radiusImageView.setImageBitmap(resource);
                                iv_worldview_gs.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv_worldview_gs.setImageDrawable(mDrawable);
                            }
                        });
                    }
                }).start();
            }
        }, mImageUrl);

        // Every row gets a new list item control whatever its item type. fill_View_With_Data
        // passes the row's item into that control and calls init to render it.
        clv.setData(mList, new ICommonViewHolderCallback<WorldView_Extra_Property_Item>() {
            @Override
            public View getView(ViewGroup parent, int mItem_Type) {
                WorldView_Extra_Property_Listitem_ViewControl mView = new WorldView_Extra_Property_Listitem_ViewControl(getContext());
                return mView;
            }

            @Override
            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, WorldView_Extra_Property_Item mItem) {
                ((WorldView_Extra_Property_Listitem_ViewControl)mCommonViewHolder.getView()).setData(mItem).init();
            }
        }, null);

        clv.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<WorldView_Extra_Property_Item>() {
            @Override
            public void CallBack(WorldView_Extra_Property_Item mDataItem) {
                // Each tap builds a new detail fragment and gives it the tapped item before
                // starting it, which is the order the detail fragment needs.
                WorldViewExraPropertyDetailFragment mFragment = new WorldViewExraPropertyDetailFragment();
                mFragment.setItem(mDataItem);
                iReadBookApplication.getInstance().startFragment(mFragment);
            }
        });

        // Replaces the empty title set in initTopbar with the property's own title.
        mCurrent_Bar.setTopBarTitle(this.mItem.getTitle());
        tv_title.setText(iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getTitle());
        // Fills the template with the world view's title and total edit count, so title "A" with
        // 12 gives "A世界观共经理了12次编辑与修改".
        tv_introdution.setText(String.format("%s世界观共经理了%s次编辑与修改",iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getTitle(),iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getEdit_total()));

        try {
            String mContent = "";
            List<WorldView_Extra_Property>  mPropertyList = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getPropertyList();
            // Inside this loop only, the loop variable shadows the field mItem.
            for(WorldView_Extra_Property mItem:mPropertyList)
                mContent += "/" + mItem.getTitle();
            // Titles A and B build "/A/B", and substring(1) drops the leading slash to give "A/B".
            // With no properties, substring throws on the empty string, the catch swallows it, and
            // tv_types keeps its layout text.
            tv_types.setText(mContent.substring(1));
        }catch (Exception ex){}
    }
}
