/*
 * One-to-one chat screen with the user held in des_UserCard. The caller must set that card before
 * the view is built, because initTopBar uses its nickname and init reads its head image URL. init
 * looks up both managers and the two avatar URLs, then loads the messages and wires the events.
 * initData fetches the whole conversation and rebuilds the list, and it runs again after each
 * successful send and from the top bar's right button. Each row shows a time header only after a
 * gap of more than five minutes, and its avatar depends on the sender id.
 */
package com.dalvodor.ireadbook.Pages.Message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.DateUtil;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.message.Message;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MessageAndSessionManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type2;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SingleChatFragment extends BaseFragment {

    /**
     * Gap threshold in milliseconds: 5 * 60 * 1000 = 300000. A message this close to the previous
     * one, or closer, hides its time header.
     */
    private static final long TIME_SPACE = 5 * 60 * 1000;
    /**
     * Rebuilt on every initData call and scrolled to the bottom each time.
     */
    @BindView(R.id.clv_message)//消息列表控件
    CommonListView commonListView;
    @BindView(R.id.et_message)//输入内容的EditText
    EditText et_message;
    @BindView(R.id.send)
    //发送按钮
            QMUIRoundButton send;
    /**
     * Used only in init, to read the current user's id and avatar URL.
     */
    private UserDataManager userDataManager;
    /**
     * Taken from the application's item manager and used for loading messages; sending builds its
     * own instance instead.
     */
    private MessageAndSessionManager messageAndSessionManager;
    /**
     * The other participant. It must be non-null before onCreateView, since it supplies the title,
     * the peer avatar URL and the id_field used to load and send messages.
     */
    private SimpleUserCard des_UserCard;
    /**
     * Compared with each message's from_user_id to decide whose avatar to show.
     */
    private String myUserId;
    /**
     * Both avatar URLs are read once in init, so later changes to either card are not picked up by
     * this fragment.
     */
    private String des_Head;
    private String my_head;

    /**
     * initTopBar runs before init, and both need des_UserCard to be set already.
     */
    @Override
    protected View onCreateView() {
        //加载xml文件显示界面
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_singel_chat, null);
        // Binding comes before init because initData and initEvents use the list, the input field
        // and the send button.
        ButterKnife.bind(this, layout);
        //初始化头部信息
        initTopBar();
        //初始化管理器、数据和事件
        init();
        return layout;
    }

    //初始化组件
    private void init() {
        //查找管理器
        userDataManager = iReadBookApplication.getInstance()
                .getItemManager()
                .getUserDataManager();
        //查找用户id
        myUserId = userDataManager.getSelfUserCard().getId();
        //查找用户头像
        my_head = userDataManager.getSelfUserCard().getHead_img_url();
        //初始化对方头像

        des_Head = des_UserCard.getHead_img_url();
        //查找消息管理器
        messageAndSessionManager = iReadBookApplication.getInstance()
                .getItemManager()
                .getmMessageAndSessionManager();

        //初始化数据
        initData();
        //初始化事件
        initEvents();
    }

    //初始化事件
    private void initEvents() {
        // The handler reads the input at click time; empty text is rejected, but whitespace-only
        // text passes TextUtils.isEmpty and is sent.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //非空判断
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    MessageBox.showWaringTip("请说点什么吧~");
                } else {
                    // A new manager is built for each send, while the refresh after success still
                    // goes through the field instance by way of initData.
                    MessageAndSessionManager messageAndSessionManager = new MessageAndSessionManager();
                    // The message goes to des_UserCard's id_field, the same id that initData loads
                    // the conversation with.
                    messageAndSessionManager.sendMessage(des_UserCard.getId_field(),
                                                         et_message.getText().toString(),
                                                         new Consumer<WL_HttpResult<Message>>() {
                                                             // Success means a result code equal to the string
                                                             // "0": the box is cleared and the whole list is
                                                             // reloaded instead of the sent message being
                                                             // appended. Any other code keeps the typed text and
                                                             // shows a failure tip. The keyboard is hidden in
                                                             // both cases.
                                                             @Override
                                                             public void accept(
                                                                 WL_HttpResult<Message> wl_httpResult)
                                                                 throws
                                                                 Exception {
                                                                 //校验是否发送成功
                                                                 if (wl_httpResult.getCommonResult()
                                                                         .getCode()
                                                                         .equals("0")) {
                                                                     //清空输入框
                                                                     et_message.setText("");
                                                                     //刷新界面
                                                                     initData();
                                                                 } else {
                                                                     MessageBox.showWaringTip("发送失败!");
                                                                 }
                                                                 //关闭输入法
                                                                 QMUIKeyboardHelper.hideKeyboard(
                                                                     et_message);
                                                             }
                                                         });
                }
            }
        });

        //软键盘监听
        QMUIKeyboardHelper.setVisibilityEventListener(
            getActivity(),
            new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
                // Fires both when the keyboard opens and when it closes, and scrolls smoothly to
                // the bottom so the newest messages stay in view after the available space
                // changes.
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    //滚动到底部方法
                    commonListView.smoothScrollToBottom();
                }
            });
    }

    //初始化头部信息
    private void initTopBar() {
        // The cast below assumes mCurrent_Bar holds the Type2 manager once this style is set.
        setTopBarStyle(TitleBarType.Type2);
        //设置标题，为用户昵称
        mCurrent_Bar.setTopBarTitle(des_UserCard.getNickname());
        //设置右侧按钮
        ((iReadTopTitleBarManagerManager_For_Type2) mCurrent_Bar).setRightShow();
        //右侧按钮刷新消息列表
        mCurrent_Bar.setRightCalBack(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The right button reloads the whole conversation through initData; the string
                // passed to the callback is ignored.
                initData();
            }
        });
    }

    /**
     * Returns the card set through setDes_UserCard, or null if none was set.
     */
    public SimpleUserCard getDes_UserCard() {
        return des_UserCard;
    }

    /**
     * Returns this so the call can be chained after the constructor; it must run before the
     * fragment is shown, since onCreateView reads the card.
     */
    public SingleChatFragment setDes_UserCard(SimpleUserCard des_UserCard) {
        this.des_UserCard = des_UserCard;
        return this;
    }

    //根据用户id,查找消息
    private void initData() {
        // Loads the conversation by the peer's id_field and replaces the list contents with the
        // result; it runs at startup, after each successful send and from the refresh button.
        messageAndSessionManager.getMessageList(des_UserCard.getId_field(),
                                                new Consumer<List<Message>>() {
                                                    @Override
                                                    public void accept(
                                                        final List<Message> messages)
                                                        throws Exception {
                                                        // messages is captured as final so that each row can
                                                        // look up the message before it for the time-gap
                                                        // check.
                                                        commonListView.setData(messages,
                                                                               new ICommonViewHolderCallback<Message>() {
                                                                                   // Item type 0 inflates the left-side layout and any
                                                                                   // other value the right-side one; the type is passed
                                                                                   // in from outside this callback and is not worked
                                                                                   // out from the sender here.
                                                                                   @Override
                                                                                   public View getView(
                                                                                       ViewGroup parent,
                                                                                       int mItem_Type) {
                                                                                       //对于不同类型的消息Item，加载不同的布局(左边来自对方的消息（陌生人），和自己发送的消息（自己内容））
                                                                                       if (mItem_Type
                                                                                           == 0) {
                                                                                           return LayoutInflater.from(
                                                                                               getContext())
                                                                                               .inflate(
                                                                                                   R.layout.message_left_item,
                                                                                                   parent,
                                                                                                   false);
                                                                                       } else {
                                                                                           return LayoutInflater.from(
                                                                                               getContext())
                                                                                               .inflate(
                                                                                                   R.layout.message_right_item,
                                                                                                   parent,
                                                                                                   false);
                                                                                       }
                                                                                   }

                                                                                   // Rows of both layouts pass through this same code,
                                                                                   // so ll_time, message_time, message_content and
                                                                                   // iv_head are looked up in either layout.
                                                                                   @Override
                                                                                   public void fill_View_With_Data(
                                                                                       CommonViewHolder mCommonViewHolder,
                                                                                       View mView,
                                                                                       Message mItem) {
                                                                                       //初始化所有控件
                                                                                       LinearLayout ll_time = (LinearLayout) mCommonViewHolder.getView(
                                                                                           R.id.ll_time);
                                                                                       TextView message_time = (TextView) mCommonViewHolder
                                                                                           .getView(
                                                                                               R.id.message_time);
                                                                                       TextView message_content = (TextView) mCommonViewHolder
                                                                                           .getView(
                                                                                               R.id.message_content);
                                                                                       //头像控件获取
                                                                                       QMUIRadiusImageView iv_head = (QMUIRadiusImageView) mCommonViewHolder
                                                                                           .getView(
                                                                                               R.id.iv_head);
                                                                                       //时间显示
                                                                                       int poi_cur = messages.indexOf(
                                                                                           mItem);
                                                                                       // indexOf matches by equals and returns the first
                                                                                       // equal entry; the row at position 0 always shows
                                                                                       // its time header.
                                                                                       if (poi_cur
                                                                                           == 0) {
                                                                                           ll_time.setVisibility(
                                                                                               View.VISIBLE);
                                                                                       } else if (messages.size()
                                                                                           > 1) {
                                                                                           //如果间隔不超过5分钟不显示，否则显示
                                                                                           long thisTime = DateUtil.getMillis(
                                                                                               DateUtil.parse(
                                                                                                   mItem.updated_at));
                                                                                           // Both times come from updated_at strings parsed
                                                                                           // with DateUtil; the previous one belongs to the
                                                                                           // entry just before this row in messages.
                                                                                           long preTime = DateUtil.getMillis(
                                                                                               DateUtil.parse(
                                                                                                   messages.get(
                                                                                                       poi_cur
                                                                                                       - 1)
                                                                                                       .getUpdated_at()));
                                                                                           // The gap is an absolute value, so the order of the
                                                                                           // two messages does not matter. Example: 299000 ms
                                                                                           // apart is within 300000, so the header is hidden;
                                                                                           // 301000 ms apart shows it; exactly 300000 also
                                                                                           // hides it.
                                                                                           if (Math.abs(
                                                                                               thisTime
                                                                                                   -
                                                                                                       preTime)
                                                                                               <=
                                                                                               TIME_SPACE) {
                                                                                               ll_time.setVisibility(
                                                                                                   View.GONE);
                                                                                           }
                                                                                           else{
                                                                                               ll_time.setVisibility(
                                                                                                   View.VISIBLE);
                                                                                           }
                                                                                       }

                                                                                       // The time text is written for every row; only
                                                                                       // ll_time's visibility depends on the gap.
                                                                                       message_time.setText(
                                                                                           mItem.getUpdated_at());
                                                                                       message_content.setText(
                                                                                           mItem.getContent());

                                                                                       // The avatar is chosen by sender id, separately from
                                                                                       // the left/right layout choice: the user's own
                                                                                       // messages get my_head and all others get des_Head,
                                                                                       // both cached in init.
                                                                                       if (myUserId.equals(
                                                                                           mItem.getFrom_user_id())) {
                                                                                           //是自己发送的,加载自己头像
                                                                                           ImageLoaderHandler
                                                                                               .get()
                                                                                               .loadCardImage(
                                                                                                   getActivity(),
                                                                                                   iv_head,
                                                                                                   null,
                                                                                                   my_head,
                                                                                                   false);
                                                                                       } else {
                                                                                           //是对方发送的,获取对方头像
                                                                                           ImageLoaderHandler
                                                                                               .get()
                                                                                               .loadCardImage(
                                                                                                   getActivity(),
                                                                                                   iv_head,
                                                                                                   null,
                                                                                                   des_Head,
                                                                                                   false);
                                                                                       }
                                                                                   }
                                                                               },
                                                                               null);
                                                        //滚动到最底部
                                                        commonListView.scrollToBottom();
                                                    }
                                                });
    }
}
