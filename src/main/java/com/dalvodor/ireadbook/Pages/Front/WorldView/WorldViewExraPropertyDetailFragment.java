/*
 * Shows one extra property item of a world view: its title, its mixed content, and how many times
 * it has been edited, with the count fetched from the server. The caller passes the item through
 * setItem before the view is created. onCreateView then binds the views, sets up a Type4 top bar
 * whose edit button only shows a tip, and fills the views from that item.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property_Item;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class WorldViewExraPropertyDetailFragment extends BaseFragment{
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_modify)
    TextView tv_modify;

    /**
     * Assigned by setItem. initData dereferences it without a null check, so it must be set before
     * onCreateView runs.
     */
    private WorldView_Extra_Property_Item mDataItem;

    @Override
    protected View onCreateView() {
        FrameLayout mView =(FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worldview_extra_property_detail, null);
        // Binding has to come before init, because initData writes directly into tv_name and
        // multi_view.
        ButterKnife.bind(this,mView);
        initTopbar();
        init();
        return mView;
    }

    public void setItem(WorldView_Extra_Property_Item pItem) {
        mDataItem = pItem;
    }

    private iReadTopTitleBarManagerManager_For_Type4 mBarManager;
    private void initTopbar(){
        // Any failure here is swallowed and leaves the bar partly set up, for example when
        // mCurrent_Bar is not a Type4 bar and the cast throws.
        try {
            setTopBarStyle(TitleBarType.Type4);
            this.mCurrent_Bar.setTopBarTitle("世界观描述");
            mBarManager = ((iReadTopTitleBarManagerManager_For_Type4)this.mCurrent_Bar);
            mBarManager.setRightImage(R.mipmap.edit);
            mBarManager.setRightTitle("");
            mBarManager.setRightBtnClick(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // This screen offers no editing. The button only shows a tip sending the user
                    // to the PC client.
                    MessageBox.showInfoTip("请前往pc端编辑世界观");
                    return;
                }
            });
        }
        catch (Exception ex){}
    }

    private void init(){
        initData();
        initEvents();
    }

    private void initEvents(){

    }

    private void initData(){
        tv_name.setText(mDataItem.getTitle());
        multi_view.setData(mDataItem.getContent_Items()).init();
        // Requests this item's edit count by its id. If the reply reports failure, tv_modify keeps
        // its layout text.
        iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewItemHistoryModifyCount(mDataItem.getId_field(), new Consumer<WL_HttpResult<String>>() {
            @Override
            public void accept(final WL_HttpResult<String> mWL_HttpResult) throws Exception {
                if(mWL_HttpResult.getHttpResult().getSuccess()){
                    Activity activity = getActivity();
                    // The fragment may have detached before the reply arrives. With no activity
                    // there is no UI thread to post to, so the update is dropped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result is the count as a string, so "4" gives "4次编辑" (4 edits).
                            tv_modify.setText(String.format("%s次编辑",mWL_HttpResult.getResult()));
                        }
                    });
                }
            }
        });
    }
}
