/*
 * Shows the edit history of the currently selected world view: a summary line, one row per
 * contributing user, and the latest editor with their edit count. onCreateView binds the views,
 * sets up the Type4 top bar, then starts the history request. The world view is taken from the
 * world view manager, so one must be selected before this page opens. The result is applied on the
 * UI thread, and only when the request succeeded and the fragment still has an activity. When the
 * user list is empty, the user rows, the header text and the latest editor line are hidden.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory.EditUser;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory.WorldViewHistory;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class WorldViewHistoryFragment extends BaseFragment {
    @BindView(R.id.tv_worldview_info)
    TextView tv_worldview_info;
    @BindView(R.id.tv_top_info)
    TextView tv_top_info;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_lastedituser)
    TextView tv_lastedituser;

    public WorldViewHistoryFragment() {

    }

    @Override
    protected View onCreateView() {
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_worldviewhistory, null);
        ButterKnife.bind(this, layout);
        initTopbar();
        init();
        return layout;
    }

    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("世界观历史");
            // The cast relies on setTopBarStyle(TitleBarType.Type4) having made mCurrent_Bar this
            // manager type.
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            // Hiding the right image and clearing the right title leaves only the title in the
            // bar.
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("");

        } catch (Exception e) {

        }
    }

    private void init() {
        MessageBox.showLoadingTip();
        // Requests the history by the selected world view's id. The same selected world view is
        // read again later for its title and edit total.
        iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewHistory(iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getId(), new Consumer<WL_HttpResult<WorldViewHistory>>() {
            @Override
            public void accept(final WL_HttpResult<WorldViewHistory> worldViewHistoryWL_httpResult) throws Exception {
                final Activity activity = getActivity();
                // getActivity() is read once and checked for null, since a fragment that has been
                // detached by the time the result arrives has no activity.
                if (worldViewHistoryWL_httpResult.getHttpResult().getSuccess() && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The summary string is filled with the selected world view's
                                // title and its edit total.
                                tv_worldview_info.setText(String.format("%s世界观共经理了%s次编辑与修改", iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getTitle(), iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getEdit_total()));
                                if (worldViewHistoryWL_httpResult.getResult().getUsers().size() > 0) {
                                    // The header shows the number of users returned. For example,
                                    // three users put 3 in the text and add three rows below.
                                    tv_top_info.setText(String.format("贡献最高的%s名守护者为", worldViewHistoryWL_httpResult.getResult().getUsers().size()));
                                    // Clearing first means the container holds only the rows built
                                    // from this result.
                                    ll_content.removeAllViews();
                                    for (EditUser editUser : worldViewHistoryWL_httpResult.getResult().getUsers()) {
                                        TextView textView = new TextView(getContext());
                                        textView.setGravity(Gravity.CENTER);
                                        // Each row is 300dp wide, converted to pixels, with a 5dp
                                        // top margin to space it from the row above.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(QMUIDisplayHelper.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.setMargins(0, QMUIDisplayHelper.dpToPx(5), 0, 0);
                                        textView.setLayoutParams(layoutParams);
                                        textView.setText(String.format("【%s】(id:%s),%s次修改建议", editUser.getNickname(), editUser.getUser_id(), editUser.getCount()));
                                        textView.setTextColor(Color.WHITE);
                                        ll_content.addView(textView);
                                    }
                                    // Edit count of the most recent editor
                                    String mCount = "";
                                    // Finds the latest editor's count by matching user ids against
                                    // getLastUser. If several entries match, the last one wins. If
                                    // none match, mCount stays empty in the text below.
                                    for (EditUser mItem : worldViewHistoryWL_httpResult.getResult().getUsers()) {
                                        if (mItem.getUser_id().equals(worldViewHistoryWL_httpResult.getResult().getLastUser().getUser_id())) {
                                            mCount = mItem.getCount();
                                        }
                                    }
                                    // For example, a latest editor whose id matches a user entry
                                    // with count 4 is shown with their nickname, id and 4.
                                    tv_lastedituser.setText(String.format("最近一次修改加以由【%s】(id:%s),%s次修改建议", worldViewHistoryWL_httpResult.getResult().getLastUser().getNickname(), worldViewHistoryWL_httpResult.getResult().getLastUser().getUser_id(), mCount));
                                } else {
                                    // With no users, the user rows, the latest editor line and the
                                    // header are all hidden, leaving only the summary line.
                                    ll_content.setVisibility(View.GONE);
                                    tv_lastedituser.setVisibility(View.GONE);
                                    tv_top_info.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }
}
