/*
 * Shows a user's profile page: a header with avatar, nickname, level and bio, plus three lists of
 * that user's works, recent activity and recently read books. setData must be called before the
 * view is created, because onCreateView reads the user id and person type to fill the header and
 * to start three independent requests, one per list. Each request fills its list and registers
 * that list's item click handler when its response arrives. For the signed-in user the header
 * comes from the locally held card; for another user it comes from an asynchronous request, and
 * the follow and private-message buttons act only once that card has arrived. Item taps open book
 * or content detail pages through startFragment.
 */
package com.dalvodor.ireadbook.Pages.PersonFront;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Dynamics;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.OtherWork;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.PersonRecentlyBook;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AttentionManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.CollectionManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.PersonFrontManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonListAdapter;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.ProfessionalActicleDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Cosplay.CosplayDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Music.MusicDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Video.VideoDetailFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.Pages.Message.SingleChatFragment;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.UiHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人前台 页面
 * <p>
 * 个人信息，个人作品，动态，最近阅读
 */
public class PersonFrontFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values for mPersonType: ME shows the signed-in user's own page, OTHER any other user's page.
     */
    public static final int ME = 1;
    public static final int OTHER = 0;
    /**
     * Follow button; on the user's own page it is hidden but still takes its space.
     */
    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_private_message)
    TextView tv_private_message;
    @BindView(R.id.clv_works)
    CommonListView clv_works;
    @BindView(R.id.clv_dynamics)
    CommonListView clv_dynamics;
    @BindView(R.id.clv_read)
    CommonListView clv_read;
    /**
     * Container of the works section, shown only for OTHER.
     */
    @BindView(R.id.ll_person_works)
    LinearLayout ll_person_works;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView iv_head;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_lv)
    TextView tv_lv;
    /**
     * Id of the user whose page is shown; it is passed to all three list requests.
     */
    private String mUserid;
    /**
     * Created with the fragment; serves the works, activity and recently read requests.
     */
    private PersonFrontManager mPersonFrontManager = new PersonFrontManager();
    private AttentionManager mAttentionManger = new AttentionManager();
    /**
     * Defaults to OTHER, so without setData the page loads as someone else's page.
     */
    private int mPersonType = OTHER;//0=别人 1=我
    /**
     * Set only by the OTHER-branch request and stays null for ME, so the follow and
     * private-message taps do nothing there.
     */
    private SimpleUserCard mSimpleUserCard;
    /**
     * Set only on the ME branch, from the locally held card.
     */
    private UserCard mUserCard;
    private UserDataManager mUserDataManager;

    /**
     * Must be called before the fragment creates its view; values set later are not read again.
     */
    public void setData(String userid, int personType) {
        this.mUserid = userid;
        this.mPersonType = personType;
    }

    @Override
    protected View onCreateView() {
        // Inflated with no parent; the returned root is the page's view.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person_front, null);
        ButterKnife.bind(this, frameLayout);
        // Fetched before setupUIByPersonType, which uses it on both branches.
        mUserDataManager = iReadBookApplication.getInstance().getItemManager().getUserDataManager();
        // Order: the header first, then the listeners, then the three list requests. Each list
        // fills in when its own response arrives, in no fixed order.
        setupUIByPersonType();
        initListener();
        initWorks();
        initDynamics();
        initRead();
        return frameLayout;
    }

    /**
     * 根据是自己还是别人做显示
     */
    private void setupUIByPersonType() {
        // ME: the header is filled synchronously from the self card. The works section is hidden,
        // although initWorks still requests it.
        if (mPersonType == ME) {
            ll_person_works.setVisibility(View.GONE);
            mUserCard = mUserDataManager.getSelfUserCard();
            ImageLoaderHandler.get().loadHeadCardImage(getActivity(), iv_head, null, mUserCard.getHead_img_url(), false);
            tv_name.setText(mUserCard.getNickname());
            tv_lv.setText("LV." + mUserCard.getLevel());
            tv_info.setText(mUserCard.getInfo());
            // INVISIBLE, not GONE, so the layout keeps the button's space.
            tv_attention.setVisibility(View.INVISIBLE);
        } else {
            ll_person_works.setVisibility(View.VISIBLE);
            // OTHER: the header stays unfilled until the simple card arrives and initUserData runs
            // in the callback.
            mUserDataManager.getSimpleUserCard(mUserid, new Consumer<SimpleUserCard>() {
                @Override
                public void accept(SimpleUserCard simpleUserCard) throws Exception {
                    mSimpleUserCard = simpleUserCard;
                    initUserData();
                }
            });
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserData() {
        // Reads mSimpleUserCard, so it runs only after that field has been set.
        ImageLoaderHandler.get().loadHeadCardImage(getActivity(), iv_head, null, mSimpleUserCard.getHead_img_url(), false);
        tv_name.setText(mSimpleUserCard.getNickname());
        // A level of 5 shows as "LV.5".
        tv_lv.setText("LV." + mSimpleUserCard.getLevel());
        tv_info.setText(mSimpleUserCard.getInfo());
        //是否关注
        if ("1".equals(mSimpleUserCard.getIsFollowing())) {
            // "1" means the user is already followed: the label changes and the click listener is
            // removed, so the button sends no follow request. Any other value, null included,
            // keeps the plain label and the listener from initListener.
            tv_attention.setText("√  已关注");
            tv_attention.setOnClickListener(null);
        } else {
            tv_attention.setText("关注");
        }
    }

    /**
     * 初始化作品
     */
    private void initWorks() {
        // Requests the user's works. On each response the whole list is replaced and its item
        // click handler registered again, which is why calling initWorks after a bookshelf add
        // refreshes every row.
        mPersonFrontManager.getPersonWorks(mUserid, new Consumer<WL_HttpResult<List<OtherWork>>>() {
            @Override
            public void accept(WL_HttpResult<List<OtherWork>> listWL_httpResult) throws Exception {
                // Passed to setData as is, so a null result is handed on unchanged.
                List<OtherWork> result = listWL_httpResult.getResult();
                clv_works.setData(result, new ICommonViewHolderCallback<OtherWork>() {
                    @Override
                    public View getView(ViewGroup parent, int mItem_Type) {
                        // Inflated against parent without attaching it; the list places the row
                        // itself.
                        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_other_work_item, parent, false);
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, final OtherWork mItem) {
                        ImageView iv_head = (ImageView) mCommonViewHolder.getView(R.id.book_head_iv);
                        QMUIRoundButton iv_add = (QMUIRoundButton) mCommonViewHolder.getView(R.id.iv_add);
                        TextView tv_bookname = (TextView) mCommonViewHolder.getView(R.id.book_name);
                        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.book_content_tv);
                        TextView book_info_tv = (TextView) mCommonViewHolder.getView(R.id.book_info_tv);
                        // The tag container is cleared and tagged with this row's item before the
                        // tag request starts, so a row bound again never shows chips from its
                        // previous item while loading.
                        final QMUIFloatLayout typeFl = (QMUIFloatLayout) mCommonViewHolder.getView(R.id.book_type_ll);
                        typeFl.removeAllViews();
                        typeFl.setTag(mItem);
                        //设置词条
                        iReadBookApplication.getInstance().getItemManager().getBookManager().getTags(mItem, new Consumer<List<Tag>>() {
                            @Override
                            public void accept(List<Tag> tags) throws Exception {
                                // Reference check: if the row has since been bound to another
                                // item, this late response is dropped instead of adding the wrong
                                // tags.
                                if (typeFl.getTag() != mItem) {
                                    return;
                                }
                                // Cleared again so a second response for the same item does not
                                // duplicate chips.
                                typeFl.removeAllViews();
                                for (Tag tag : tags) {
                                    TextView textView = tag.createTextView_Rad(getContext());
                                    typeFl.addView(textView);
                                }
                            }
                        });
                        //添加到书架
                        if ("1".equals(mItem.getIsStore())) {
                            // "1" marks a book already on the shelf; the listener is cleared so
                            // tapping it does nothing.
                            iv_add.setText("√ 已收藏");
                            iv_add.setOnClickListener(null);
                        } else {
                            iv_add.setText("+ 加入书架");
                            iv_add.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A new CollectionManager is created for each tap.
                                    CollectionManager collectionManager = new CollectionManager();
                                    collectionManager.addCollectionBook(mItem.getId_field(), new Consumer<WL_HttpResult<String>>() {
                                        @Override
                                        public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                                            // After the tip, the works list is requested again so
                                            // the row shows its new shelf state from the server.
                                            PersonFrontFragment.this.showHttpResultUiTips(wl_httpResult);
                                            initWorks();
                                        }
                                    });
                                }
                            });
                        }
                        //封面
                        ImageLoaderHandler.get().loadCardImage(getActivity(), iv_head, null, mItem.getCover(), false);
                        //书名
                        tv_bookname.setText(mItem.getBook_name());
                        //内容总字数 世界观 连载状态
                        tv_content.setText(UiHelper.setupTextContentForPersonFront(
                                mItem.getWord_cnt(),
                                mItem.getWorld_view_id(),
                                mItem.getSerial_status()));
                        //简介
                        book_info_tv.setText(mItem.getInfo());
                    }
                }, null);

                // Tapping a work opens its introduction page using the work's id field.
                clv_works.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<OtherWork>() {
                    @Override
                    public void CallBack(OtherWork mDataItem) {
                        BookIntrodutionFragment bookIntrodutionFragment = new BookIntrodutionFragment();
                        bookIntrodutionFragment.setData(mDataItem.getId_field());
                        startFragment(bookIntrodutionFragment);
                    }
                });
            }
        });
    }

    /**
     * 初始化动态
     */
    private void initDynamics() {
        // Requests the user's activity feed and shows at most the first 15 entries.
        mPersonFrontManager.getPersonDynamics(mUserid, new Consumer<WL_HttpResult<List<Dynamics>>>() {
            @Override
            public void accept(WL_HttpResult<List<Dynamics>> listWL_httpResult) throws Exception {
                List<Dynamics> result = listWL_httpResult.getResult();
                List<Dynamics> resultMax = new ArrayList<>();
                // Truncation: 40 entries give entries 0 to 14, and 9 entries are copied as they
                // are. A null result leaves resultMax empty, so setData always gets a non-null
                // list.
                if (result != null && result.size() > 15) {
                    for (int i = 0; i < 15; i++) {
                        resultMax.add(result.get(i));
                    }
                } else if (result != null) {
                    resultMax.addAll(result);
                }

                clv_dynamics.setData(resultMax, new ICommonViewHolderCallback<Dynamics>() {

                    @Override
                    public View getView(ViewGroup parent, int mItem_Type) {
                        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_person_front_dynamics_item, parent, false);
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Dynamics mItem) {
                        QMUIRadiusImageView iv_head = (QMUIRadiusImageView) mCommonViewHolder.getView(R.id.iv_head);
                        TextView tv_title = (TextView) mCommonViewHolder.getView(R.id.tv_title);
                        TextView tv_time = (TextView) mCommonViewHolder.getView(R.id.tv_time);
                        TextView tv_content = (TextView) mCommonViewHolder.getView(R.id.tv_content);
                        LinearLayout bottom_ll = (LinearLayout) mCommonViewHolder.getView(R.id.bottom_ll);
                        ImageLoaderHandler.get().loadCardImage(getActivity(), iv_head, null, mItem.getHead_img_url(), false);
                        tv_time.setText(mItem.getUpdated_at());
                        // Nickname and title are joined with no separator.
                        tv_title.setText(mItem.getNickname() + mItem.getTitle());
                        //无内容时隐藏底部
                        if (!TextUtils.isEmpty(mItem.getContent())) {
                            // Null or empty content hides the whole bottom area; otherwise it is
                            // shown and filled. Visibility is set in both branches so a row bound
                            // again keeps none from a previous item.
                            bottom_ll.setVisibility(View.VISIBLE);
                            tv_content.setText(mItem.getContent());
                        } else {
                            bottom_ll.setVisibility(View.GONE);
                        }

                    }
                }, null);
                clv_dynamics.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<Dynamics>() {
                    @Override
                    public void CallBack(Dynamics mDataItem) {
                        // The entry's object type and id decide which detail page opens; see
                        // gotoDetail.
                        gotoDetail(mDataItem.getObject_type(), mDataItem.getObject_id());
                    }
                });
            }
        });
    }

    /**
     * 初始化最近阅读
     */
    private void initRead() {
        // Requests the user's recently read books; as in initWorks, the result goes to the list
        // unchanged.
        mPersonFrontManager.getPersonRecentlyRead(mUserid, new Consumer<WL_HttpResult<List<PersonRecentlyBook>>>() {
            @Override
            public void accept(WL_HttpResult<List<PersonRecentlyBook>> listWL_httpResult) throws Exception {
                List<PersonRecentlyBook> result = listWL_httpResult.getResult();
                clv_read.setData(result, new ICommonViewHolderCallback<PersonRecentlyBook>() {
                    @Override
                    public View getView(ViewGroup parent, int mItem_Type) {
                        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_person_front_recently_read, parent, false);
                    }

                    @Override
                    public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, PersonRecentlyBook mItem) {
                        QMUIRadiusImageView iv_head = (QMUIRadiusImageView) mCommonViewHolder.getView(R.id.book_cover);
                        TextView book_name = (TextView) mCommonViewHolder.getView(R.id.book_name);
                        ImageLoaderHandler.get().loadCardImage(getActivity(), iv_head, null, mItem.getCover(), false);
                        book_name.setText(mItem.getBook_name());
                    }
                }, null);
                clv_read.setCommonItemClickListener(new CommonListAdapter.CommonItemClickListener<PersonRecentlyBook>() {
                    @Override
                    public void CallBack(PersonRecentlyBook mDataItem) {
                        BookIntrodutionFragment bookIntrodutionFragment = new BookIntrodutionFragment();
                        // The introduction page takes the book id, not the entry's own id.
                        bookIntrodutionFragment.setData(mDataItem.getBook_id());
                        startFragment(bookIntrodutionFragment);
                    }
                });
            }
        });
    }

    /**
     * 初始化按钮监听
     */
    private void initListener() {
        // Both buttons go to onClick, which dispatches on the view id.
        tv_attention.setOnClickListener(this);
        tv_private_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                // On the user's own page the tap only shows a tip and sends no request.
                if (mPersonType == ME) {//自己
                    MessageBox.showInfoTip("您不能关注自己");
                } else if (mSimpleUserCard != null) {//别人
                    mAttentionManger.addAttention(mSimpleUserCard.getId_field(), mSimpleUserCard.getHead_img_url(), new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                            PersonFrontFragment.this.showHttpResultUiTips(wl_httpResult);
                            // The tip is shown for every response. The label changes only when the
                            // request succeeded and the common result code is "1".
                            if (wl_httpResult.getIsSuccess()) {
                                if ("1".equals(wl_httpResult.getCommonResult().getCode())) {
                                    tv_attention.setText("√  已关注");
                                }
                            }
                        }
                    });
                }
                break;
            //私信
            case R.id.tv_private_message:
                // Needs the loaded card as the chat partner. For ME the card never loads, so the
                // tap does nothing.
                if (mSimpleUserCard != null) {
                    startFragment(new SingleChatFragment().setDes_UserCard(mSimpleUserCard));
                }
                break;
        }
    }

    /**
     * 点击进入详情
     *
     * @param object_type 动态对象类型
     * @param object_id   动态对象id
     */
    public void gotoDetail(String object_type, String object_id) {
        // A null or empty type or id opens nothing; this also keeps null out of the string switch.
        if (TextUtils.isEmpty(object_type) || TextUtils.isEmpty(object_id)) {
            return;
        }
        BaseFragment baseFragment = null;
        // Each known type label builds its detail page and hands it the id. Books take it through
        // setData and the others through setItem. An unknown label leaves baseFragment null.
        switch (object_type) {
            case "图片":
                baseFragment = new CosplayDetailFragment();
                CosplayDetailFragment mBaseFragment = (CosplayDetailFragment) baseFragment;
                mBaseFragment.setItem(object_id);
                break;
            case "音乐":
                baseFragment = new MusicDetailFragment();
                MusicDetailFragment musicDetailFragment = (MusicDetailFragment) baseFragment;
                musicDetailFragment.setItem(object_id);
                break;
            case "视频":
                baseFragment = new VideoDetailFragment();
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) baseFragment;
                videoDetailFragment.setItem(object_id);
                break;
            case "作品":
                baseFragment = new BookIntrodutionFragment();
                BookIntrodutionFragment bookIntrodutionFragment = (BookIntrodutionFragment) baseFragment;
                bookIntrodutionFragment.setData(object_id);
                break;
            case "书评":
                baseFragment = new ProfessionalActicleDetailFragment();
                ProfessionalActicleDetailFragment proDetailFragment = (ProfessionalActicleDetailFragment) baseFragment;
                proDetailFragment.setItem(object_id);
                break;
        }
        // A page opens only when the type matched.
        if (baseFragment != null) {
            startFragment(baseFragment);
        }
    }
}
