/*
 * Shows the user's wallet page (nickname, reward, balance, withdrawable amount and bound bank
 * card) and lets the user top up by picking one of six fixed amounts and paying through Alipay.
 * initData selects the first amount and fetches account info through WalletManager, while
 * initEvents wires the amount tiles and the bank-card, rules, withdrawal and confirm actions.
 * Confirm asks the server for an order string, runs the Alipay payment on a worker thread and
 * posts the result to mHandler, which reports success or failure and adds the paid amount to the
 * shown balance. setUpMoneyView writes the chosen amount into the shared field currentCheckMoney,
 * which carries it from selection to payment.
 */
package com.dalvodor.ireadbook.Pages.PersonProfile.Wallet;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.AccountInfo;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.UserDataManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WalletManager;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.TitleBarType;
import com.dalvodor.ireadbook.Pages.CommonControls.Topbar.iReadTopTitleBarManagerManager_For_Type4;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.utils.PayResult;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 钱包主页
 */
public class WalletFrontFragment extends BaseFragment {

    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message code placed in msg.what: the pay thread tags its result with SDK_PAY_FLAG, and
     * handleMessage acts only on that value while every other code falls through to default.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment; the payment thread posts its result here so that toasts and view
     * updates do not run on the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Adds the purchased amount to the shown balance locally at ten units per
                        // yuan, without fetching account info again: with "6元" selected and 120
                        // shown, the text becomes 180. If the shown text or the selection is not a
                        // plain integer, parseInt throws, the balance text stays as it was and
                        // only the error is logged.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int mCash = Integer.parseInt(tvAccountCash.getText().toString().trim());
                                    mCash += Integer.parseInt(currentCheckMoney.replace("元", "")) * 10;
                                    tvAccountCash.setText(String.valueOf(mCash));
                                } catch (Exception e) {
                                    Log.e("HuaLin", e.toString());
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Text of the currently selected amount label, such as "6元", set by setUpMoneyView. It is
     * stripped of "元" both when the order is created and when the paid amount is added to the
     * balance, and it is empty until initData selects the first option.
     */
    String currentCheckMoney = "";
    /**
     * Assigned in initData and used there for the account request; the confirm button creates its
     * own WalletManager for each order.
     */
    WalletManager mWalletManager;
    @BindView(R.id.ll_addcard)
    LinearLayout ll_addcard;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton btn_confirm;
    @BindView(R.id.ll_rules)
    LinearLayout ll_rules;
    @BindView(R.id.tv_no1)
    TextView tvNo1;
    @BindView(R.id.tv_no2)
    TextView tvNo2;
    @BindView(R.id.tv_no3)
    TextView tvNo3;
    @BindView(R.id.tv_no4)
    TextView tvNo4;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_allreward)
    TextView tvAllreward;
    @BindView(R.id.tv_account_cash)
    TextView tvAccountCash;
    @BindView(R.id.tv_can_get_cash)
    TextView tvCanGetCash;
    @BindView(R.id.bank_card)
    LinearLayout bankCard;
    @BindView(R.id.ll_keyboard)
    LinearLayout llKeyboard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;

    @BindView(R.id.iv_check_1)
    ImageView ivCheck1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;

    @BindView(R.id.iv_check_6)
    ImageView ivCheck6;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.iv_check_18)
    ImageView ivCheck18;
    @BindView(R.id.rl_18)
    RelativeLayout rl18;

    @BindView(R.id.iv_check_68)
    ImageView ivCheck68;
    @BindView(R.id.rl_68)
    RelativeLayout rl68;
    @BindView(R.id.iv_check_198)
    ImageView ivCheck198;
    @BindView(R.id.rl_198)
    RelativeLayout rl198;

    @BindView(R.id.iv_check_648)
    ImageView ivCheck648;
    @BindView(R.id.rl_648)
    RelativeLayout rl648;

    @BindView(R.id.tv_check_1)
    TextView tvCheck1;
    @BindView(R.id.tv_check_6)
    TextView tvCheck6;
    @BindView(R.id.tv_check_18)
    TextView tvCheck18;
    @BindView(R.id.tv_check_68)
    TextView tvCheck68;
    @BindView(R.id.tv_check_198)
    TextView tvCheck198;
    @BindView(R.id.tv_check_648)
    TextView tvCheck648;

    /**
     * ButterKnife.bind must run before initTopbar and init, because both read the annotated view
     * fields, which are null until bound.
     */
    @Override
    protected View onCreateView() {
        View mRoot = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wallet_front, null);
        ButterKnife.bind(this, mRoot);
        initTopbar();
        init();
        return mRoot;
    }

    /**
     * initData runs before initEvents, so the default amount is already selected and the account
     * request already started before any listener is attached.
     */
    private void init() {
        initData();
        initEvents();
    }

    /**
     * The cast to the Type4 bar manager holds only because setTopBarStyle(Type4) ran first. Any
     * exception here is caught and ignored, leaving the bar configured up to the failing step.
     */
    private void initTopbar() {
        try {
            setTopBarStyle(TitleBarType.Type4);
            mCurrent_Bar.setTopBarTitle("我的钱包");
            iReadTopTitleBarManagerManager_For_Type4 mBarManager = (iReadTopTitleBarManagerManager_For_Type4) mCurrent_Bar;
            mBarManager.setRightImageVisible(View.GONE);
            mBarManager.setRightTitle("账单明细");
            mBarManager.setRightTitleColor(Color.parseColor("#999999"));
            mBarManager.setRightBtnClick(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    startFragment(new BillingDetailsFragment_Container());
                }
            });
        } catch (Exception e) {

        }
    }

    private void initEvents() {
        // Each amount tile passes its own tile, check mark and label to setUpMoneyView, which
        // keeps exactly one of the six selected.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMoneyView(rl1, ivCheck1, tvCheck1);
            }
        });

        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMoneyView(rl6, ivCheck6, tvCheck6);
            }
        });

        rl18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMoneyView(rl18, ivCheck18, tvCheck18);

            }
        });

        rl68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMoneyView(rl68, ivCheck68, tvCheck68);

            }
        });

        rl198.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMoneyView(rl198, ivCheck198, tvCheck198);

            }
        });

        rl648.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpMoneyView(rl648, ivCheck648, tvCheck648);

            }
        });

        // 绑定银行卡
        ll_addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFragment(new BindBankCardFragment());
            }
        });

        ll_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageBox.showDalvodorTips(R.layout.dalvodor_common_tips);
            }
        });

        //提现
        bankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new AccountPresentationFragment());
            }
        });

        // Confirm shows a loading tip, asks the server for an order string for the selected amount
        // and, on success, hands that string to Alipay on a new thread.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MessageBox.showLoadingTip();
                    // Only the number text is sent, so "18元" becomes "18".
                    new WalletManager().generateOrder(currentCheckMoney.replace("元", ""), new Consumer<WL_HttpResult<String>>() {
                        @Override
                        public void accept(final WL_HttpResult<String> wl_httpResult) throws Exception {
                            // The result is handled inside runOnUiThread, so the failure tip and
                            // the thread start happen on the UI thread whichever thread delivers
                            // the callback.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (wl_httpResult.getHttpResult().getSuccess()) {
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                // payV2 blocks until the Alipay flow finishes, which
                                                // is why it runs on payThread, and the argument true
                                                // asks the SDK to show its loading view. The
                                                // returned map is forwarded to mHandler as an
                                                // SDK_PAY_FLAG message.
                                                PayTask alipay = new PayTask(getActivity());
                                                Map<String, String> result = alipay.payV2(wl_httpResult.getResult(), true);
                                                Log.i("msp", result.toString());

                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    } else {
                                        MessageBox.showFailedTip("下订单失败！");
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
    }

    private void initData() {
        // Selects the first amount tile by default, so currentCheckMoney holds tvCheck1's text
        // before the confirm button can be pressed.
        setUpMoneyView(rl1, ivCheck1, tvCheck1);
        //设置昵称
        UserDataManager userDataManager = new UserDataManager();
        name.setText(userDataManager.getSelfUserCard().getNickname());

        mWalletManager = new WalletManager();
        //获取账户信息
        mWalletManager.getAccountInfo(new Consumer<WL_HttpResult<AccountInfo>>() {
            @Override
            public void accept(WL_HttpResult<AccountInfo> accountInfoWL_httpResult) throws Exception {
                if (accountInfoWL_httpResult.getIsSuccess()) {
                    AccountInfo accountInfo = accountInfoWL_httpResult.getResult();
                    tvAllreward.setText(accountInfo.getRewardCash());
                    tvAccountCash.setText(accountInfo.getCash());
                    tvCanGetCash.setText(accountInfo.getCanWithdrawalCash());
                    tvCardName.setText(accountInfo.getBank());
                    String cardNo = accountInfo.getCardNo();

                    // A non-empty card number shows the card panel with its last four digits and
                    // hides the add-card entry, while an empty or null one shows only the add-card
                    // entry.
                    if (!TextUtils.isEmpty(cardNo)) {
                        bankCard.setVisibility(View.VISIBLE);
                        ll_addcard.setVisibility(View.GONE);
                        // Reversing the number, taking four characters and reversing back yields
                        // the last four characters, one for each tvNo view: "6222021234" gives
                        // "1234". The number needs at least four characters, or substring throws.
                        String endCardNo = new StringBuffer(new StringBuffer(cardNo).reverse().substring(0, 4)).reverse().toString();
                        tvNo1.setText(endCardNo.substring(0, 1));
                        tvNo2.setText(endCardNo.substring(1, 2));
                        tvNo3.setText(endCardNo.substring(2, 3));
                        tvNo4.setText(endCardNo.substring(3, 4));
                    }else{
                        bankCard.setVisibility(View.GONE);
                        ll_addcard.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


    }

    /**
     * Resets all six tiles to the unchecked background with the check mark hidden, then marks only
     * the passed tile. A null argument skips its own step, so a null checkTv leaves
     * currentCheckMoney unchanged.
     */
    private void setUpMoneyView(RelativeLayout checkRL, ImageView checkIV, TextView checkTv) {
        ivCheck1.setVisibility(View.INVISIBLE);
        ivCheck6.setVisibility(View.INVISIBLE);
        ivCheck18.setVisibility(View.INVISIBLE);
        ivCheck68.setVisibility(View.INVISIBLE);
        ivCheck198.setVisibility(View.INVISIBLE);
        ivCheck648.setVisibility(View.INVISIBLE);

        rl1.setBackgroundResource(R.drawable.awarditem_bg_shape_uncheck);
        rl6.setBackgroundResource(R.drawable.awarditem_bg_shape_uncheck);
        rl18.setBackgroundResource(R.drawable.awarditem_bg_shape_uncheck);
        rl68.setBackgroundResource(R.drawable.awarditem_bg_shape_uncheck);
        rl198.setBackgroundResource(R.drawable.awarditem_bg_shape_uncheck);
        rl648.setBackgroundResource(R.drawable.awarditem_bg_shape_uncheck);

        if (checkRL != null) {
            checkRL.setBackgroundResource(R.drawable.awarditem_bg_shape_checked);
        }
        if (checkIV != null) {
            checkIV.setVisibility(View.VISIBLE);
        }
        if (checkTv != null) {
            currentCheckMoney = checkTv.getText().toString();
        }

    }
}
