/*
 * Lets the user pick one of three gender options and saves the pick when the top bar's right
 * action is tapped. The starting choice comes from the SEX argument. showSelected moves the tick
 * mark and also writes a code into the user's own card, taken from the user data manager. The
 * right action sends updateGender and closes the page at once. When the reply arrives and a
 * consumer has been set with setmConsumer, the card is written to the local table, passed to that
 * consumer, and the result tip is shown.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type3;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class MySexFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The SEX argument is compared against these three labels; they are display strings, not the
     * codes written to the card.
     */
    public static final String MAN ="男";
    public static final String WOMEN ="女";
    public static final String ALL ="雌雄同体";
    public static final String SEX = "sex";

    @BindView(R.id.ll_man)
    public LinearLayout ll_man;
    @BindView(R.id.ll_women)
    public LinearLayout ll_women;
    @BindView(R.id.ll_all)
    public LinearLayout ll_all;

    @BindView(R.id.man_selected)
    public ImageView man_selected;
    @BindView(R.id.women_selected)
    public ImageView women_selected;
    @BindView(R.id.all_selected)
    public ImageView all_selected;




    /**
     * Both are taken from the application's user data manager in onCreateView, so they are null
     * until then.
     */
    private UserDataManager mUserManager;
    private UserCard mUserCard;

    private Common_Dao<UserCard> userCardCommonDao =new Common_Dao<>();

    public void setmConsumer(Consumer<UserCard> mConsumer) {
        this.mConsumer = mConsumer;
    }
    /**
     * Stays null unless setmConsumer is called; while it is null the reply is ignored and nothing
     * is saved locally.
     */
    protected Consumer<UserCard> mConsumer;
    private iReadTopTitleBarManagerManager_For_Type3 topbar3;

    @Override
    protected View onCreateView() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_sex, null);
        ButterKnife.bind(this,layout);
        // Must come before initSexSelected, which writes into mUserCard.
        mUserManager = iReadBookApplication.getInstance().getItemManager().getUserDataManager();
        mUserCard = mUserManager.getSelfUserCard();
        // initTopBar assigns topbar3 and initListener uses it, so this order is required.
        initTopBar();
        initListener();
        initSexSelected();
        return layout;
    }
    private void initSexSelected(){
        // A missing argument falls back to MAN. A value that matches none of the three leaves the
        // ticks as laid out and the card's gender unchanged.
        String sexstr = getArguments().getString(SEX,MAN);

        if ( MAN.equals(sexstr)){
            showSelected(R.id.ll_man);
        }else if (WOMEN.equals(sexstr)){
            showSelected(R.id.ll_women);

        }else if (ALL.equals(sexstr)){
            showSelected(R.id.ll_all);
        }

    }

    private void initTopBar(){
        topbar3 = (iReadTopTitleBarManagerManager_For_Type3) setTopBarStyle(TitleBarType.Type3);
        topbar3.setTopBarTitle("性别");
    }
    private void initListener(){
        ll_man.setOnClickListener(this);
        ll_women.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        topbar3.setRightCalBack(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // The gender is not passed here; showSelected has already set it on mUserCard.
                mUserManager.updateGender(new Consumer<WL_HttpResult<String>>() {
                    @Override
                    public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                        if (mConsumer != null){
                            userCardCommonDao.replace(mUserCard);
                            mConsumer.accept(mUserCard);
                            showHttpResultUiTips(wl_httpResult);
                        }

                    }
                });
                // Runs right after the request is sent, without waiting for the reply.
                finish(null);
            }
        });
    }
    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        showSelected(v.getId());
    }

    /**
     * Maps a row id to a card code and shows only that row's tick: ll_man gives "1", ll_women "0"
     * and ll_all "-1". Any other id is ignored.
     */
    private void showSelected(int id){
        switch (id){
            case R.id.ll_man:
                mUserCard.setGender("1");
                man_selected.setVisibility(View.VISIBLE);
                women_selected.setVisibility(View.INVISIBLE);
                all_selected.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_women:
                mUserCard.setGender("0");
                man_selected.setVisibility(View.INVISIBLE);
                women_selected.setVisibility(View.VISIBLE);
                all_selected.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_all:
                mUserCard.setGender("-1");
                man_selected.setVisibility(View.INVISIBLE);
                women_selected.setVisibility(View.INVISIBLE);
                all_selected.setVisibility(View.VISIBLE);
                break;
        }
    }
}
