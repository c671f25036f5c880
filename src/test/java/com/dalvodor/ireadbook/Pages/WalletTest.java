/*
 * Robolectric tests of the wallet pages reached from the 我的 tab: the balance and card row,
 * recharge through PayTask, the bill list and its detail page, and the add-card page for a user
 * without a card. The payment result is PayTask's static answer. A test sets it before recharging,
 * and the @After hook resets it to null, so later tests get the unpaid answer (resultStatus 4000).
 * Results are checked on screen and in the server's orders and users rows.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalvodor.ireadbook.AppDriver;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.AccountPresentationFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.BillingDetailsFragment_Container;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.BillingDetailsItemInfomationFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.BindBankCardFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.WalletFrontFragment;
import com.dalvodor.ireadbook.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.dalvodor.ireadbook.AppDriver.follow;
import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.root;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.type;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static com.dalvodor.ireadbook.AppDriver.waitFor;
import static com.dalvodor.ireadbook.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, recharge through the Alipay stand-in, the bills, the bank card and withdrawal pages. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void cleanStore() throws Exception {
        // Runs before each test, so each one sees the same orders and balance; the first test
        // reads get(0) of orders as its own order.
        server().reset();
    }

    @After
    public void unpaid() {
        PayTask.setAnswerForTest(null);
    }

    /** The wallet as the user reaches it: the home tabs, "我的", then "我的钱包". */
    private static Activity wallet(Activity home) {
        // Returns the same activity, because the wallet is a fragment inside it. Asserting
        // WalletFrontFragment gives each test a known starting page.
        tap(home, "我的");
        tap(home, "我的钱包");
        assertTrue(page(home) instanceof WalletFrontFragment);
        return home;
    }

    private static String shownBalance(Activity home) {
        // Reads the balance as the TextView shows it, so a change on the server that the page has
        // not yet displayed does not count.
        return ((TextView) home.findViewById(R.id.tv_account_cash)).getText().toString();
    }

    @Test
    public void theWalletRechargesUnpaidAndListsTheBillsByType() throws Exception {
        final Activity home = wallet(AppDriver.home());
        String text = visibleText(root(home));
        // name, rewards, balance, withdrawable, then the bound card's bank and last four digits
        assertTrue(text, text.contains("墨染青衫\n0\n0\n0\n招商银行\n5\n6\n7\n8\n"));
        // the bound card's row opens the withdrawal page
        tap(home, "招商银行");
        assertTrue(page(home) instanceof AccountPresentationFragment);
        tap(home, "返回");

        // With no answer set, PayTask reports 4000 and the app toasts 支付失败. The 6-yuan order is
        // still stored, while both the shown and the stored balance stay 0.
        tap(home, "6元");
        tap(home, "充值");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", server().rows("orders", "user_id", "1").get(0).get("yuan").getAsString());
        assertEquals("0", shownBalance(home));
        assertEquals("0", server().rows("users", "id_field", "1").get(0).get("cash").getAsString());

        tap(home, "账单明细");
        assertTrue(page(home) instanceof BillingDetailsFragment_Container);
        tap(home, "打赏别人");
        waitFor(() -> withText(root(home), "-20") != null);
        text = visibleText(root(home));
        // Each bill must appear as type, time and signed amount on consecutive lines of the
        // visible text.
        assertTrue(text, text.contains("充值\n2024-02-01 10:00:00\n+30\n"));
        assertTrue(text, text.contains("打赏别人\n2024-02-02 10:00:00\n-20\n"));

        // Tapping the amount opens that bill's detail page, whose text must hold these fields in
        // this order.
        tap(home, "-20");
        assertTrue(page(home) instanceof BillingDetailsItemInfomationFragment);
        text = visibleText(root(home));
        assertTrue(text, text.contains("打赏他人\n变动金额\n-20\n10\n打赏《星河剑冢》\n2024-02-02 10:00:00\n"));
    }

    @Test
    public void aPaidAnswerRaisesTheShownBalanceByTheChosenAmount() throws Exception {
        // 9000 is the answer this test treats as paid. Choosing 18 yuan must then show a balance
        // of 180, ten times the amount, with a 支付成功 toast.
        PayTask.setAnswerForTest(Collections.singletonMap("resultStatus", "9000"));
        final Activity home = wallet(AppDriver.home());
        tap(home, "18元");
        tap(home, "充值");
        waitFor(() -> "180".equals(shownBalance(home)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("18", server().rows("orders", "user_id", "1").get(0).get("yuan").getAsString());
    }

    @Test
    public void withoutACardTheAddCardRowOpensTheBankCardPage() throws Exception {
        // user 2 has no card: the add-card row shows instead of the card, and its page's confirm comes back
        final Activity login = AppDriver.loginPage();
        // The login form is filled by hand here, while the other tests use AppDriver.home, whose
        // wallet shows user 1's name and orders.
        type(login, R.id.et_mobile, "13800000002");
        type(login, R.id.et_password, "pass222");
        tap(login, "登录");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = wallet(follow(login));
        assertEquals(null, withText(root(home), "招商银行"));
        tap(home, "绑定银行卡");
        assertTrue(page(home) instanceof BindBankCardFragment);
        // Confirming with the card form left empty still returns to the wallet front page.
        tap(home, "确定");
        assertTrue(page(home) instanceof WalletFrontFragment);
    }
}
