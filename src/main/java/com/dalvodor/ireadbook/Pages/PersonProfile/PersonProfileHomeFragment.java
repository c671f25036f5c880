/*
 * Builds the user's own page from a layout, routes every tap through one click handler to the page
 * it opens, and refreshes the head, name and two unread badges on each resume. Data comes from the
 * app's user data manager and from a profile manager owned by this page, whose two count requests
 * answer through callbacks that set the badges. Logging out is handed to the user data manager.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.PersonProfileHomeManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.Message.SessionListFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.WalletFrontFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.BookCommentFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.DynamicsFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.MyAttentionFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.MyInfoFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.SystemNoticeListFragment;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

/**
 * The logged-in user's own page: head, name, unread message and notice counts, the entries to the
 * user's other pages, and log out.
 */
public class PersonProfileHomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.iv_head)
    QMUIRadiusImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_myinfo)
    LinearLayout ll_myinfo;
    @BindView(R.id.ll_attention)
    LinearLayout ll_attention;
    @BindView(R.id.ll_bookcomment)
    LinearLayout ll_bookcomment;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_message_cnt)
    TextView tv_message_cnt;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.tv_notice_cnt)
    TextView tv_notice_cnt;
    @BindView(R.id.ll_dynamics)
    LinearLayout ll_dynamics;
    @BindView(R.id.ll_wallet)
    LinearLayout ll_wallet;
    @BindView(R.id.tv_quit)
    TextView tv_quit;

    /**
     * One manager per page instance; both count requests of initData go through it.
     */
    private PersonProfileHomeManager mPersonProfileHomeManager = new PersonProfileHomeManager();

    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_profile_home, null);
        ButterKnife.bind(this, mRoot);
        // Listeners are set once per created view, while data is loaded in onResume, so a page
        // coming back re-reads its data without re-wiring taps.
        initListener();
        return mRoot;
    }

    /**
     * Read again each time the page comes back, since the pages it opens change the card and read
     * messages and notices.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * All eight views share this fragment as listener; onClick tells them apart by view id, so a
     * new entry needs both a line here and a case there.
     */
    private void initListener() {
        ll_myinfo.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_bookcomment.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_dynamics.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        tv_quit.setOnClickListener(this);
    }

    private void initData() {
        // The two badge requests are started without waiting for each other, and each callback
        // touches only its own badge.
        setupHeadPic(iv_head);
        tv_name.setText(iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getNickname());
        mPersonProfileHomeManager.getNotReadMessageCnt(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                showCount(tv_message_cnt, s);
            }
        });
        mPersonProfileHomeManager.getNotReadSysMessageCnt(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                showCount(tv_notice_cnt, s);
            }
        });
    }

    /**
     * A count of "0" (or none) hides the badge.
     */
    private void showCount(TextView tv_count, String mCount) {
        // For example "3" shows a badge reading 3, while null, "" or "0" hides it; the text is
        // shown as given, so any other string is displayed too.
        if (TextUtils.isEmpty(mCount) || "0".equals(mCount)) {
            tv_count.setVisibility(View.GONE);
        } else {
            tv_count.setText(mCount);
            tv_count.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A view id with no case here does nothing.
        switch (v.getId()) {
            case R.id.ll_myinfo:
                startFragment(new MyInfoFragment());
                break;
            case R.id.ll_attention:
                startFragment(new MyAttentionFragment());
                break;
            case R.id.ll_bookcomment:
                startFragment(new BookCommentFragment());
                break;
            case R.id.ll_message:
                startFragment(new SessionListFragment());
                break;
            case R.id.ll_notice:
                startFragment(new SystemNoticeListFragment());
                break;
            case R.id.ll_dynamics:
                startFragment(new DynamicsFragment());
                break;
            case R.id.ll_wallet:
                startFragment(new WalletFrontFragment());
                break;
            case R.id.tv_quit:
                // Log out runs in the user data manager; this page starts no other page for it.
                iReadBookApplication.getInstance().getItemManager().getUserDataManager().quit();
                break;
        }
    }
}
