/*
 * Drives the logged-in app through the user's own page ("我的") with the AppDriver helpers, and
 * checks each change in three places: on screen, in the fake server's rows, and in the local users
 * table read through Common_Dao. Each test first resets the server, and mine() taps one entry and
 * returns the home activity that every later tap keeps using. serverUser and usersTable each take
 * the first matching row, so they expect one user, with id_field "1" on the server. loggedOut
 * passes only when the local users table is empty and OkGo's cookie store holds no cookie for the
 * app host.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNotice;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.ProfessionalActicleDetailFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.EmailAndPhoneFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.fragment.MyInfoFragment;
import com.dalvodor.ireadbook.R;
import com.dalvodor.ireadbook.Pages.Login.LoginFragment;
import com.google.gson.JsonObject;
import com.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import okhttp3.HttpUrl;

import static com.dalvodor.ireadbook.AppDriver.follow;
import static com.dalvodor.ireadbook.AppDriver.home;
import static com.dalvodor.ireadbook.AppDriver.launch;
import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.root;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.touch;
import static com.dalvodor.ireadbook.AppDriver.type;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static com.dalvodor.ireadbook.AppDriver.waitFor;
import static com.dalvodor.ireadbook.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, my reviews, notices, dynamics and log out, from the user's own page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs before every test, so each test starts from the reset server rather than from an
     * earlier test's edits.
     */
    @Before
    public void cleanStore() throws Exception {
        server().reset();
    }

    /**
     * get(0) fails with an index error if no server user has id_field "1".
     */
    private static JsonObject serverUser() throws Exception {
        return server().rows("users", "id_field", "1").get(0);
    }

    /**
     * Takes the first row of the local users table, so it needs a stored user; an empty table
     * makes get(0) throw.
     */
    private static UserCard usersTable() {
        return new Common_Dao<UserCard>().queryByCustomSql(UserCard.class, "select * from users").get(0);
    }

    /** The user's page, then one of its entries. */
    private static Activity mine(String entry) {
        Activity home = home();
        tap(home, "我的");
        tap(home, entry);
        return home;
    }

    @Test
    public void sexSignatureAndEmailAreSavedAndShowOnReturn() throws Exception {
        Activity home = mine("个人资料");
        tap(home, "性别");
        tap(home, "女");
        tap(home, "保存");
        tap(home, "个人签名");
        type(home, R.id.edittext, "读书使人快乐");
        tap(home, "保存");
        tap(home, "邮箱");
        tap(home, "获取验证码");
        // With the e-mail field still empty, asking for a code must only raise a tip asking for an
        // address.
        assertTrue(tip().contains("请输入邮箱"));
        type(home, R.id.edit_1, "new@mail.example");
        tap(home, "获取验证码");
        // Reads the code the fake server issued for this account from its "codes" rows, so the
        // test knows the right answer without parsing the screen.
        String code = server().rows("codes", "account", "new@mail.example").get(0).get("code").getAsString();
        // a wrong code is refused: the page stays open and the card keeps its e-mail
        type(home, R.id.edit_2, code.equals("000000") ? "111111" : "000000");
        tap(home, "提交");
        assertTrue(tip().contains("验证码错误"));
        assertTrue(page(home) instanceof EmailAndPhoneFragment);
        // The local card must still hold its old address after the refused code.
        assertEquals("mo@mail.example", usersTable().email);
        type(home, R.id.edit_2, code);
        tap(home, "提交");

        assertTrue(page(home) instanceof MyInfoFragment);
        String text = visibleText(root(home));
        assertTrue(text, text.contains("女") && text.contains("读书使人快乐") && text.contains("new@mail.example"));
        JsonObject user = serverUser();
        // Choosing 女 is stored as gender "0", both on the server and in the local row.
        assertEquals("0", user.get("gender").getAsString());
        assertEquals("读书使人快乐", user.get("info").getAsString());
        assertEquals("new@mail.example", user.get("email").getAsString());
        UserCard row = usersTable();
        assertEquals("0", row.getGender());
        assertEquals("读书使人快乐", row.getInfo());
        assertEquals("new@mail.example", row.email);
        // the page still opens its editors after the e-mail page has closed
        tap(home, "性别");
        // The editor's title view showing 性别 proves the tap opened the gender editor from the
        // returned profile page.
        assertEquals("性别", ((TextView) home.findViewById(R.id.tv_type3_title)).getText().toString());
    }

    @Test
    public void anAddressFromThePickerAndAPickedHeadPictureAreSaved() throws Exception {
        Activity home = mine("个人资料");
        tap(home, "地址");
        touch(home.findViewById(R.id.ll_city));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker without moving it, so its default choice is taken; the saved value
        // below is that choice followed by one space and the typed detail.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        type(home, R.id.tv_address, "中山路1号");
        tap(home, "保存");
        // waitFor retries until the server row holds the region and the detail joined by a single
        // space.
        waitFor(() -> serverUser().get("address").getAsString().equals("北京市北京市朝阳区 中山路1号"));
        assertEquals("北京市北京市朝阳区 中山路1号", usersTable().getAddress());

        // Writes a real 8x8 PNG to a temp file, so the app has a readable picture behind the
        // picked uri.
        File picture = File.createTempFile("head", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The cursor registered for this uri answers a DATA query with the temp file's path, as a
        // gallery provider would.
        Uri uri = Uri.parse("content://gallery.example/pictures/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getPath()}});
        shadowOf(home.getContentResolver()).setCursor(uri, cursor);
        tap(home, "头像");
        // Answers the picker intent the app started for a result with RESULT_OK and the gallery
        // uri, just as a user picking that picture would.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(uri));
        // The uploaded head picture gets a server path containing /upload/head_1_; the local row
        // and the server must then hold the same url.
        waitFor(() -> usersTable().getHead_img_url().contains("/upload/head_1_"));
        assertEquals(usersTable().getHead_img_url(), serverUser().get("head_img_url").getAsString());
        // a detail with a space shows whole when the page opens again
        tap(home, "地址");
        type(home, R.id.tv_address, "中山路 1号");
        tap(home, "保存");
        tap(home, "地址");
        // The region and the detail are already joined by a space, so this checks that a detail
        // with its own space is not cut at that space.
        assertEquals("中山路 1号", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void myReviewsShowTheirStatusAndOpenTheirPage() throws Exception {
        Activity home = mine("我的书评");
        String text = visibleText(root(home));
        // Checks the order of the texts on screen: the first title comes before the second, and
        // the 审核中 status comes before the first title.
        assertTrue(text, text.indexOf("种子会开出什么") < text.indexOf("星宫设定整理"));
        assertTrue(text, text.indexOf("审核中") < text.indexOf("种子会开出什么") && text.contains("审核通过"));
        tap(home, "种子会开出什么");
        assertTrue(page(home) instanceof ProfessionalActicleDetailFragment);
        assertTrue(visibleText(root(home)).contains("猜一猜后山的种子最终会长成什么。"));
    }

    @Test
    public void aNoticeOpensWithItsContentIsMarkedReadAndLeavesTheUnreadCount() throws Exception {
        Activity home = home();
        tap(home, "我的");
        TextView count = home.findViewById(R.id.tv_notice_cnt);
        // One unread notice shows as "1" on the user page's badge; the same view is checked again
        // after returning.
        assertEquals("1", count.getText().toString());
        tap(home, "系统公告");
        assertTrue(visibleText(root(home)).contains("欢迎来到阅读世界"));
        tap(home, "春季征文开始");
        assertTrue(visibleText(root(home)).contains("春季征文现已开始，投稿截止到四月底。"));
        // After opening, the first local systemnotice row is notice 92 and is marked read ("1").
        SystemNotice read = new Common_Dao<SystemNotice>().queryByCustomSql(SystemNotice.class, "select * from systemnotice").get(0);
        assertEquals("92", read.getId_field());
        assertEquals("1", read.isRead);
        // Two backs return to the user page, where the badge is hidden once no notice is unread.
        tap(home, "返回");
        tap(home, "返回");
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void theDynamicsTabsShowTheirUnreadCountsUntilSeen() throws Exception {
        final Activity home = mine("动态");
        String text = visibleText(root(home));
        assertTrue(text, text.contains("北冥有鱼发布了作品") && text.contains("春季征文开始"));
        // the first tab is on show: its count is cleared on the server; the notices wait for their tab
        waitFor(() -> serverUser().has("trends_read_at") && withText(root(home), "关注") != null);
        // The notices tab label carries its unread count, "通知 1", until that tab is opened; then
        // it reads plain "通知".
        assertTrue(withText(root(home), "通知 1") != null);
        tap(home, "通知 1");
        waitFor(() -> withText(root(home), "通知") != null);
        // Opening the notices tab records two reads for user 1 on the server.
        assertEquals(2, server().rows("notice_reads", "user_id", "1").size());
        tap(home, "返回");
        assertEquals(View.GONE, home.findViewById(R.id.tv_notice_cnt).getVisibility());
    }

    /**
     * Logged out means both that no local user row remains and that OkGo keeps no cookie for the
     * app's host.
     */
    private static boolean loggedOut() {
        return new Common_Dao<UserCard>().queryByCustomSql(UserCard.class, "select * from users").isEmpty()
                && OkGo.getInstance().getCookieJar().getCookieStore().loadCookie(HttpUrl.get("http://www.bookapp.example/")).isEmpty();
    }

    @Test
    public void logOutClosesTheAppAndTheNextStartAsksForALogin() throws Exception {
        Activity home = mine("退出登录");
        // Tapping 退出登录 finishes the home activity at once.
        assertTrue(home.isFinishing());
        assertTrue(loggedOut());
        // Starts the app again; touching R.id.frame must start another activity, which follow()
        // enters and whose page must be the login fragment.
        Activity deck = launch(null);
        touch(deck.findViewById(R.id.frame));
        waitFor(() -> shadowOf(deck).peekNextStartedActivity() != null);
        assertTrue(page(follow(deck)) instanceof LoginFragment);
    }

    @Test
    public void aLoginTheServerNoLongerKnowsLeadsBackToTheLoginPage() throws Exception {
        final Activity home = mine("个人资料");
        // The server is reset while the profile page is open, so the save below meets a server
        // that no longer knows this login; the app must finish home, clear the user and cookies,
        // and show the login page with the expiry toast.
        server().reset();
        tap(home, "性别");
        tap(home, "女");
        tap(home, "保存");
        waitFor(home::isFinishing);
        assertTrue(loggedOut());
        Activity login = follow(home);
        assertTrue(page(login) instanceof LoginFragment);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
