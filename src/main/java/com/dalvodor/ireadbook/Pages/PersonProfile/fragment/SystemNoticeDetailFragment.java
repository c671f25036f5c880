/*
 * Shows one system notice in full. The caller sets the notice id, and optionally the list entry,
 * before the view is created. loadData then marks that entry as read in the local table and
 * requests the detail. The reply fills the title, the date and the mixed content area.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNotice;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNoticeDetail;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.SystemNoticeManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Multicontent_ViewControl;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.BiConsumer;

import java.util.List;

public class SystemNoticeDetailFragment extends BaseFragment {
    @BindView(R.id.iv_portrait)
    RoundedImageView iv_portrait;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.multi_view)
    Multicontent_ViewControl multi_view;

    /**
     * Holds the inflated root view.
     */
    View layout;

    /**
     * Both are read by loadData during onCreateView, so the setters must be called before the
     * fragment's view is created.
     */
    private String mNewsID;
    private SystemNotice mSystemNotice;
    private Common_Dao<SystemNotice> systemNoticeCommon_dao =new Common_Dao<>();
    private SystemNoticeManager mSystemNoticeManager =new SystemNoticeManager();

    public void setmSystemNotice(SystemNotice mSystemNotice) {
        this.mSystemNotice = mSystemNotice;
    }

    public void setmNewsID(String mNewsID) {
        this.mNewsID = mNewsID;
    }

    @Override
    protected View onCreateView() {
        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_system_noticedetail, null);
        ButterKnife.bind(this,layout);
        initTopbar();
        loadData();

        return layout;
    }
    private void initTopbar(){
        // Any exception while setting up the bar, including a failed cast to the Type4 manager, is
        // caught so the page still loads.
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("系统公告");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            // Hides the right icon and blanks its text, leaving only the title.
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");
        } catch (Exception e) {
        }
    }
    private void loadData(){
        // Skipped when only the id was given; the stored read flag then stays as it was.
        if (mSystemNotice != null){
            mSystemNotice.setIsRead(1);
            // Runs before the request, so the entry counts as read even if the detail fails to
            // load.
            systemNoticeCommon_dao.replace(mSystemNotice);
        }

         mSystemNoticeManager.getSysNoticeDetail(mNewsID, new BiConsumer<WL_HttpResult<SystemNoticeDetail>, List<IBaseData>>() {
             @Override
             public void accept(WL_HttpResult<SystemNoticeDetail> systemNoticeDetailWL_httpResult, List<IBaseData> iBaseData) throws Exception {
                 // The reply's result holds the header fields; the second argument carries the
                 // body pieces that multi_view lays out.
                 SystemNoticeDetail result = systemNoticeDetailWL_httpResult.getResult();
                 tv_title.setText(result.getTitle());
                 tv_date.setText(result.getCreated_at());
                 multi_view.setData(iBaseData).init();
             }
         });
    }
}
