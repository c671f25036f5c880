/*
 * Message tab that lists chat sessions. onCreateView binds the list, sets a Type2 top bar with the
 * messages title and asks the manager for sessions. When they arrive, the callback fills the list
 * with one session_item row per session and registers a click handler that opens
 * SingleChatFragment for that session's user. The list stays empty until the manager's consumer
 * runs.
 */
package com.dalvodor.ireadbook.Pages.Message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.message.Session;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MessageAndSessionManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SessionListFragment extends BaseFragment {

    /**
     * Filled only inside the getSessionList callback.
     */
    @BindView(R.id.clv_session)
    CommonListView commonListView;
    /**
     * A fresh manager for each fragment instance, created at construction instead of being taken
     * from the application's item manager as SingleChatFragment does.
     */
    private MessageAndSessionManager manager = new MessageAndSessionManager();

    @Override
    protected View onCreateView() {
        //加载fragment的布局
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_session_list, null);
        // Binding must come before initData, because the callback writes to commonListView.
        ButterKnife.bind(this, layout);


        //初始化top_bar
        initTopBar();

        //初始化数据
        initData();

        //返回根视图
        return layout;
    }

    private void initTopBar() {
        //初始化top_bar
        setTopBarStyle(TitleBarType.Type2);

        //设置标题
        mCurrent_Bar.setTopBarTitle("消息");
    }

    /**
     * Each call requests the list again, hands the full result to setData and sets the click
     * listener again.
     */
    private void initData() {
        manager.getSessionList(new Consumer<List<Session>>() {
            @Override
            public void accept(List<Session> sessions) throws Exception {
                //配置ListView数据
                commonListView.setData(sessions, new ICommonViewHolderCallback<Session>() {
                    @Override
                    public View getView(ViewGroup parent, int mItem_Type) {
                        View tempView = null;
                        // Inflates against parent with attachToRoot false, so the row gets the
                        // parent's layout params but is not added to it here; the item type is
                        // ignored and every row uses session_item.
                        tempView = LayoutInflater.from(getContext()).inflate(R.layout.session_item,
                                                                             parent,
                                                                             false);
                        return tempView;
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder,
                                                    View mView,
                                                    Session mItem) {
                        //获取所有控件
                        QMUIRoundButton rb_cnt = (QMUIRoundButton) mCommonViewHolder.getView(R.id.rb_cnt);
                        QMUIRadiusImageView iv_head = (QMUIRadiusImageView) mCommonViewHolder.getView(R.id.iv_head);
                        TextView tv_name = (TextView) mCommonViewHolder.getView(R.id.tv_name);
                        TextView tv_time = (TextView) mCommonViewHolder.getView(R.id.tv_time);
                        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.tv_content);

                        //加载控件对应的数据
                        tv_content.setText(mItem.getContent());
                        tv_time.setText(mItem.getCreated_at());
                        // A non-zero count is written onto the badge, for example 3 shows "3";
                        // zero hides it with INVISIBLE, which keeps its space so the rows stay
                        // aligned.
                        if (mItem.getUnReadCount() != 0) {
                            rb_cnt.setVisibility(View.VISIBLE);
                            rb_cnt.setText(String.valueOf(mItem.getUnReadCount()));
                        } else {
                            rb_cnt.setVisibility(View.INVISIBLE);
                        }
                        // The name and the avatar both come from getUserData(); the avatar loads
                        // through ImageLoaderHandler with this fragment's activity.
                        tv_name.setText(mItem.getUserData().getNickname());
                        ImageLoaderHandler.get().loadCardImage(SessionListFragment.this.getActivity(),
                                                               iv_head,
                                                               null,
                                                               mItem.getUserData().getHead_img_url(),
                                                               false);
                    }
                }, null);

                //配置事件
                commonListView.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<Session>() {
                    // Set inside the data callback, so clicks do nothing until the session list
                    // has loaded.
                    @Override
                    public void CallBack(Session mDataItem) {
                        //打开单聊界面
                        SimpleUserCard simpleUserCard = new SimpleUserCard();
                        // The card handed to the chat screen carries the user id as id_field,
                        // which SingleChatFragment uses for its requests, and the nickname it
                        // shows as its title.
                        simpleUserCard.setId_field(mDataItem.getUserData().getUserID());
                        simpleUserCard.setNickname(mDataItem.getUserData().getNickname());
                        SingleChatFragment singleChatFragment = new SingleChatFragment();
                        singleChatFragment.setDes_UserCard(simpleUserCard);
                        startFragment(singleChatFragment);
                    }
                });
            }
        });
    }
}
