/*
 * Robolectric tests of the login activity's register, agreement and third-party sign-in flows,
 * driven through AppDriver helpers and checked against the server's rows. fill asks for a
 * verification code by tapping 获取验证码, then types the code that the server stored for that phone,
 * so no test needs to know the code in advance. loggedIn waits until the login activity starts the
 * next activity, checks that it shows HomeFragment, and returns the nickname from the user card
 * that the application's user data manager holds. The third-party tests give AuthorizeSDK a canned
 * answer for one platform before tapping its button. The @After hook clears the answers for all
 * three platforms.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.webkit.WebView;

import com.dalvodor.ireadbook.AppDriver;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.Login.BindingFragment;
import com.dalvodor.ireadbook.Pages.Login.LoginFragment;
import com.dalvodor.ireadbook.Pages.Login.ProtocalWebViewFragment;
import com.dalvodor.ireadbook.Pages.Login.RegisterFragment;
import com.dalvodor.ireadbook.R;

import ezy.sdk3rd.social.AuthorizeSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalvodor.ireadbook.AppDriver.follow;
import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.settle;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.type;
import static com.dalvodor.ireadbook.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a phone account with the agreement page, and third-party login with phone binding. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void cleanStore() throws Exception {
        // Runs before each test, so the users and codes rows read below start from the same store.
        server().reset();
    }

    @After
    public void noPlatforms() {
        // Clears the answers set through AuthorizeSDK's static setter after each test, passing or
        // failing, so a canned sign-in cannot carry into a later test.
        for (String platform : new String[]{"qq", "weixin", "weibo"}) {
            AuthorizeSDK.setAnswerForTest(platform, null);
        }
    }

    private static void click(Activity activity, int id) {
        // For views addressed by id rather than by text. settle lets the click's posted work
        // finish before the next check.
        activity.findViewById(id).performClick();
        settle();
    }

    /** Asks for a code for the phone on the register or binding page and fills the form with the server's code. */
    private static void fill(Activity activity, String mobile, String password) {
        type(activity, R.id.et_mobile, mobile);
        tap(activity, "获取验证码");
        // The code comes from the first codes row for this phone, so the code request above must
        // have run first.
        type(activity, R.id.et_messagecode, server().rows("codes", "account", mobile).get(0).get("code").getAsString());
        type(activity, R.id.et_password_1, password);
        type(activity, R.id.et_password_2, password);
    }

    /** Waits for the page to start HomeActivity, opens it and answers the nickname of the card the app keeps. */
    private static String loggedIn(final Activity from) {
        // peekNextStartedActivity leaves the started intent queued, so follow(from) can still open
        // that activity and check its page.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertTrue(page(follow(from)) instanceof HomeFragment);
        return iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getNickname();
    }

    @Test
    public void aRegisteredPhoneAndPasswordLogIn() throws Exception {
        Activity login = AppDriver.loginPage();
        tap(login, "注册");
        assertTrue(page(login) instanceof RegisterFragment);
        fill(login, "13911112222", "xyz789");
        String text = AppDriver.visibleText(AppDriver.root(login));
        // Once a code has been requested, the code button reads 重新获取 and is no longer clickable.
        assertTrue(text, text.contains("重新获取"));
        assertTrue(!login.findViewById(R.id.btn_getCode).isClickable());
        // The agreement box must be checked, or register stops with the agreement tip that the
        // next test checks.
        click(login, R.id.cb_agree);
        click(login, R.id.btn_register);
        waitFor(() -> page(login) instanceof LoginFragment);
        // A successful register returns to LoginFragment, and the new users row holds the password
        // exactly as typed.
        assertEquals("xyz789", server().rows("users", "account", "13911112222").get(0).get("password").getAsString());

        type(login, R.id.et_mobile, "13911112222");
        type(login, R.id.et_password, "xyz789");
        tap(login, "登录");
        assertEquals(server().rows("users", "account", "13911112222").get(0).get("nickname").getAsString(), loggedIn(login));
    }

    @Test
    public void eachRegisterCheckGivesItsTipAndTheAgreementOpens() throws Exception {
        Activity login = AppDriver.loginPage();
        tap(login, "注册");
        // Asking for a code without a phone gives the same tip as registering without one.
        tap(login, "获取验证码");
        assertTrue(tip().contains("请输入手机号"));
        // Each register tap checks the fields in a fixed order and tips the first failure: phone,
        // code, password, confirmation, mismatch, then agreement. After all six, no users row
        // exists for the phone.
        click(login, R.id.btn_register);
        assertTrue(tip().contains("请输入手机号"));
        type(login, R.id.et_mobile, "13911113333");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("请输入短信验证码"));
        type(login, R.id.et_messagecode, "123456");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("请输入密码"));
        type(login, R.id.et_password_1, "abc123");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("请输入确认密码"));
        type(login, R.id.et_password_2, "abc124");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("您两次输入的密码不一致，请再次确认"));
        type(login, R.id.et_password_2, "abc123");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("请先同意用户使用协议，然后注册"));
        assertTrue(page(login) instanceof RegisterFragment);
        assertTrue(server().rows("users", "account", "13911113333").isEmpty());

        // Tapping the agreement label opens the agreement page, and its WebView must have loaded
        // exactly this address.
        tap(login, "同意 用户使用协议");
        assertTrue(page(login) instanceof ProtocalWebViewFragment);
        assertEquals("http://www.readerapp.example/user/agreement?path=1",
                shadowOf((WebView) login.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anUnboundWeixinSignInBindsAPhoneAndLogsIn() throws Exception {
        Activity login = AppDriver.loginPage();
        tap(login, "微信");
        // no answer set: the platform isn't there and the login page stays
        assertTrue(ShadowToast.showedToast("auth failed [-1]weixin 未安装"));
        assertTrue(page(login) instanceof LoginFragment);

        AuthorizeSDK.setAnswerForTest("weixin", "token|wx-openid-9|x");
        tap(login, "微信");
        // An openid that no user has leads to BindingFragment, whose form uses the same ids as the
        // register form, so fill and the same checks apply to it.
        waitFor(() -> page(login) instanceof BindingFragment);
        fill(login, "13922223333", "qwe123");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("请先同意用户使用协议，然后注册"));
        click(login, R.id.cb_agree);
        type(login, R.id.et_password_2, "qwe124");
        click(login, R.id.btn_register);
        assertTrue(tip().contains("您两次输入的密码不一致"));
        type(login, R.id.et_password_2, "qwe123");
        click(login, R.id.btn_register);
        String nickname = loggedIn(login);
        assertEquals(server().rows("users", "account", "13922223333").get(0).get("nickname").getAsString(), nickname);
        // For weixin, the stored openid equals the answer's second |-separated field, here
        // wx-openid-9, kept as the first entry of openids.
        assertEquals("wx-openid-9", server().rows("users", "account", "13922223333").get(0)
                .getAsJsonArray("openids").get(0).getAsString());
    }

    @Test
    public void aBoundQQSignInLogsInAtOnce() throws Exception {
        // These answers carry openids that the store already links to users, so sign-in goes
        // straight to the home tabs with those users' nicknames and no binding page.
        AuthorizeSDK.setAnswerForTest("qq", "token|x|qq-openid-1");
        Activity login = AppDriver.loginPage();
        tap(login, "QQ");
        assertEquals("墨染青衫", loggedIn(login));
    }

    @Test
    public void aBoundWeiboSignInLogsInAtOnce() throws Exception {
        AuthorizeSDK.setAnswerForTest("weibo", "token|wb-openid-2|access");
        Activity login = AppDriver.loginPage();
        tap(login, "微博");
        assertEquals("北冥有鱼", loggedIn(login));
    }
}
