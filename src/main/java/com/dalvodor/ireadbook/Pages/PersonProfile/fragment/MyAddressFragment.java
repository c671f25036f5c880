/*
 * Edits a UserCard address stored as one string: a region part and a detail part separated by the
 * first space. loadData splits the stored address into the two text views. Tapping the region row
 * opens a three-level province, city and district wheel, and the chosen values replace the region
 * text. The top bar's right action joins the two texts, sets the result on the card, sends it
 * through UserDataManager and closes the page. The reply callback then writes the card to the
 * local database and shows the result tip.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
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

/**
 * A simple {@link BaseFragment} subclass.
 */
public class MyAddressFragment extends BaseFragment {

    /*省市区选择*/
    @BindView(R.id.ll_city)
    public LinearLayout ll_city;

    @BindView(R.id.tv_city)
    public TextView tv_city;

    /*详细地址*/
    @BindView(R.id.tv_address)
    public TextView tv_address;

    private UserDataManager mUserDataManager;
    private iReadTopTitleBarManagerManager_For_Type3 topbar3;
    /**
     * init is called on this picker in onCreateView, before any call to wheel() can show it.
     */
    CityPickerView mCityPickerView = new CityPickerView();
    private UserCard mUserCard;
    private Consumer<UserCard> mConsumer;
    private Common_Dao<UserCard> common_dao = new Common_Dao<>();


    public void setmConsumer(Consumer<UserCard> mConsumer) {
        this.mConsumer = mConsumer;
    }

    @Override
    protected View onCreateView() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_my_address, null);
        ButterKnife.bind(this, linearLayout);
        mUserDataManager = iReadBookApplication.getInstance().getItemManager().getUserDataManager();
        mUserCard = mUserDataManager.getSelfUserCard();
        mCityPickerView.init(getContext());
        initTopBar();
        initListener();
        // loadData runs after binding and after mUserCard is fetched, because it reads both.
        loadData();
        return linearLayout;
    }

    private void loadData() {

        String address = mUserCard.getAddress();
        // getAddress() must return a non-null value here. The limit of 2 splits only at the first
        // space.
        String[] splits = address.split(" ", 2);
        // Needs at least two parts. With "A B C" the region is A and the detail is "B C", so
        // detail text containing spaces is kept whole.
        if (splits != null && splits.length > 1) {
            tv_city.setText(splits[0]);
            tv_address.setText(splits[1]);
        }


    }

    private void initTopBar() {

        topbar3 = (iReadTopTitleBarManagerManager_For_Type3) setTopBarStyle(TitleBarType.Type3);
        topbar3.setTopBarTitle("个人地址");
    }

    private void initListener() {
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                wheel();
            }
        });


        topbar3.setRightCalBack(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // For example, region "PCD" and detail " Road 5 " give "PCD Road 5", which
                // loadData splits back into "PCD" and "Road 5". If both fields are empty, the
                // result is " ", which splits into two empty strings.
                String str_city = tv_city.getText().toString();
                String str_address = tv_address.getText().toString();
                String all_address = str_city.trim() + " " + str_address.trim();
                // The card changes in memory at once, but it reaches the local database only when
                // the reply callback runs.
                mUserCard.setAddress(all_address);
                mUserDataManager.updataAddress(all_address, new Consumer<WL_HttpResult<String>>() {
                    @Override
                    public void accept(WL_HttpResult<String> wl_httpResult) throws Exception {
                        // When the reply arrives, this callback saves the card that was already
                        // edited and shows the tip carried by the reply.
                        common_dao.replace(mUserCard);
                        showHttpResultUiTips(wl_httpResult);
                    }
                });
                // finish is called right after the request is issued, so the page closes without
                // waiting for the reply.
                finish(null);
            }
        });


    }

    private void wheel() {



        // Each call rebuilds the configuration and replaces the listener on the same picker
        // instance. The wheel opens on the listed default province, city and district, and no
        // level scrolls cyclically.
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市")
                .titleTextSize(16)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(14)
                .cancelTextColor("#ff5757")
                .cancelText("取消")
                .cancelTextSize(14)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province("北京市")
                .city("北京市")
                .district("朝阳区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .drawShadows(true)
                .setLineColor("#ff5757")
                .setLineHeigh(2)
                .setShowGAT(true)//设置是否显示港澳台数据
                .build();

        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {


                // The names are joined with no separator, so this code adds no space to the region
                // text that would change the split in loadData. A null level is skipped: province
                // "P", no city and district "D" give "PD".
                StringBuilder sb = new StringBuilder();
                if (province != null) {
                    sb.append(province.getName());
                }
                if (city != null) {

                    sb.append(city.getName());
                }
                if (district != null) {
                    sb.append(district.getName());
                }

                tv_city.setText(sb.toString());


            }

            @Override
            public void onCancel() {

            }
        });

        //显示
        mCityPickerView.showCityPicker();

    }

}
