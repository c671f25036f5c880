/*
 * Drives the whole app from a logged-in home screen through one book's pages: introduction, retry
 * page on a failed load, catalogue order, reader navigation and embedded media, VIP purchase, font
 * size, shelf and follow. Each test resets the server data and then opens home. openBook climbs
 * from a title's text view to the cell that holds the cover, then clicks the cover. network swaps
 * OkGo's client for a copy proxied through a closed port, so requests fail until the saved client
 * is put back. Assertions read the current page's visible text and the server's tables after each
 * action.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commonlibrary.litesuits.common.util.PreferencesUtils;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Image_Control_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Music_Control_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Video_Control_1;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookCatalogueFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookReCommendAfterLastChapter;
import com.dalvodor.ireadbook.Pages.Front.Detail.NothingFragment;
import com.dalvodor.ireadbook.Pages.PersonProfile.Wallet.WalletFrontFragment;
import com.dalvodor.ireadbook.R;
import com.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;

import okhttp3.OkHttpClient;

import static com.dalvodor.ireadbook.AppDriver.home;
import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.root;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.settle;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static com.dalvodor.ireadbook.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A book's page, its catalogue, reading, buying VIP chapters, reading settings, shelf and follow. */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {

    /**
     * The logged-in home activity, rebuilt by each test's setup.
     */
    private Activity home;

    @Before
    public void logIn() throws Exception {
        // The server is reset before home() so that the first page already loads from fresh data.
        server().reset();
        home = home();
    }

    /** Taps the cover of the front page's first cell that names the book (only the cover opens it). */
    private void openBook(String name) {
        // Climbs parents until one contains the cover. A title that sits in no such cell ends in
        // an exception once the climb leaves the view tree.
        View cell = withText(root(home), name);
        while (cell.findViewById(R.id.radiusImageView) == null) {
            cell = (View) cell.getParent();
        }
        cell.findViewById(R.id.radiusImageView).performClick();
        settle();
    }

    /**
     * Text of the current page only, not of the whole window, so text left in pages further back
     * does not match.
     */
    private String shown() {
        return visibleText(page(home).getView());
    }

    /**
     * Looks the id up inside the current page and settles before the caller checks the result.
     */
    private void click(int id) {
        page(home).getView().findViewById(id).performClick();
        settle();
    }

    /** Points the app's HTTP client at a closed port (down) or back at the stand-in server (up). */
    private OkHttpClient online;

    private void network(boolean up) throws Exception {
        // The first client seen is kept, so "up" restores it even after several "down" calls.
        // Every "down" copy is also built from it rather than from an already proxied copy.
        if (online == null) {
            online = OkGo.getInstance().getOkHttpClient();
        }
        // A port freed right after binding has no listener, so the proxy connection is refused and
        // requests fail fast instead of timing out.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // newBuilder copies the original's settings, cookie jar included, so only the proxy
        // differs and the login session survives the outage.
        OkGo.getInstance().setOkHttpClient(up ? online : online.newBuilder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed.getLocalPort()))).build());
    }

    /**
     * Shared path into the reader at chapter one, used by the reader and font-size tests.
     */
    private void readChapterOne() {
        openBook("星河剑冢");
        tap(home, "开始阅读");
        tap(home, "第一章 断剑");
    }

    /**
     * Converts sp to pixels with the activity's display metrics, since getTextSize returns pixels.
     * For example, at a scaled density of 1, sp(20) is 20 px.
     */
    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, home.getResources().getDisplayMetrics());
    }

    @Test
    public void aBookPageShowsItsIntroductionProgressShelfCountdownAndComments() throws Exception {
        openBook("星河剑冢");
        assertTrue(page(home) instanceof BookIntrodutionFragment);
        String text = shown();
        // Each fragment is checked on its own, so a failure names the missing part and prints the
        // whole page text.
        for (String part : new String[]{"星河剑冢", "北冥有鱼", "玄幻/热血", "15.2万字", "5200次阅读", "36赞", "12吐槽", "已关注",
                "少年林川于剑冢中拾得一柄断剑，自此踏上星河之路。", "3章节", "2篇", "加入书架", "开始阅读", "开篇就很有气势！"}) {
            assertTrue(part + " in\n" + text, text.contains(part));
        }
        // 星河剑冢 shows no time-limit block; 雾都来信 below does.
        assertFalse(page(home).getView().findViewById(R.id.ll_book_time_limit).isShown());

        // Back to home before opening the second book, so openBook can find its cover.
        home.onBackPressed();
        settle();
        openBook("雾都来信");
        text = shown();
        // 雾都来信 already has reading progress and a shelf entry, so its page shows chapter 2 of 3,
        // 已收藏 and 继续阅读.
        assertTrue(text, text.contains("已阅读至第2章/3章节") && text.contains("已收藏") && text.contains("继续阅读"));
        assertTrue(page(home).getView().findViewById(R.id.ll_book_time_limit).isShown());
        String left = ((TextView) page(home).getView().findViewById(R.id.tv_book_time_limit)).getText().toString();
        // At least five digits, then two two-digit fields, for example 12345:06:07.
        assertTrue(left, left.matches("\\d{5,}:\\d\\d:\\d\\d"));
    }

    @Test
    public void aFailedLoadOpensTheRetryPageWhoseRefreshTriesAgainAndWhoseCloseReturns() throws Exception {
        network(false);
        openBook("星河剑冢");
        // With the network down the book load fails and NothingFragment is shown instead of the
        // introduction.
        assertTrue(page(home) instanceof NothingFragment);
        // A refresh while still down fails again and leaves the retry page in place.
        click(R.id.btn_refresh);
        assertTrue(page(home) instanceof NothingFragment);
        network(true);
        click(R.id.btn_refresh);
        assertTrue(page(home) instanceof BookIntrodutionFragment);
        assertTrue(shown().contains("北冥有鱼"));

        // the reader's own failed load opens the same page
        tap(home, "开始阅读");
        // The network goes down only after 开始阅读 has been handled, so the failure hits the chapter
        // load itself.
        network(false);
        tap(home, "第一章 断剑");
        assertTrue(page(home) instanceof NothingFragment);
        network(true);
        click(R.id.btn_refresh);
        assertTrue(shown().contains("林川拨开残雪"));

        // Three back presses return to home, so the next openBook finds the cover again.
        home.onBackPressed();
        settle();
        home.onBackPressed();
        settle();
        home.onBackPressed();
        settle();
        // Down for the load, then up again before 返回 is tapped. 返回 on the retry page must lead
        // back to HomeFragment.
        network(false);
        openBook("星河剑冢");
        network(true);
        tap(home, "返回");
        assertTrue(page(home) instanceof HomeFragment);
    }

    @Test
    public void theCatalogueListsTheChaptersMarksVipTurnsAroundAndOpensTheReader() {
        openBook("星河剑冢");
        tap(home, "3章节");
        assertTrue(page(home) instanceof BookCatalogueFragment);
        // The header 返回, 目录 and the toggle 倒序 are stripped first. VIP appears as its own line
        // right after the third chapter.
        assertEquals("第一章 断剑\n第二章 星门\n第三章 星宫试剑\nVIP\n", shown().replaceAll("^返回\n目录\n倒序\n", ""));
        tap(home, "倒序");
        // After 倒序 the toggle reads 正序, and the chapters run from third to first with VIP still
        // after its chapter.
        assertEquals("返回\n目录\n正序\n第三章 星宫试剑\nVIP\n第二章 星门\n第一章 断剑\n", shown());
        tap(home, "正序");
        assertTrue(shown().endsWith("倒序\n第一章 断剑\n第二章 星门\n第三章 星宫试剑\nVIP\n"));
        // A catalogue entry opens BookDetailFragment directly at that chapter.
        tap(home, "第二章 星门");
        assertTrue(page(home) instanceof BookDetailFragment);
        assertTrue(shown().contains("星门开启的那一夜"));
    }

    @Test
    public void theReaderShowsTheContentMovesByChapterAndEndsWithRecommendations() {
        readChapterOne();
        // The paragraph's parent holds the chapter's rows in order. Its children at indexes 2, 3
        // and 4 must be the image, music and video controls.
        ViewGroup rows = (ViewGroup) withText(page(home).getView(), "　　剑身冰冷，却有星光自裂痕中溢出。").getParent();
        assertTrue(rows.getChildAt(2) instanceof Micro_Image_Control_1);
        assertTrue(rows.getChildAt(3) instanceof Micro_Music_Control_1);
        assertTrue(rows.getChildAt(4) instanceof Micro_Video_Control_1);

        // Going back from the first chapter only shows a tip and stays on chapter one.
        click(R.id.btn_lastchapter);
        assertTrue(tip().contains("已经是第一章了"));
        click(R.id.btn_nextchapter);
        assertTrue(shown().contains("第二章 星门"));
        // Forward to chapter three and then back must land on chapter two again.
        click(R.id.btn_nextchapter);
        click(R.id.btn_lastchapter);
        assertTrue(shown().contains("第二章 星门"));
        click(R.id.btn_nextchapter);
        assertTrue(shown().contains("第三章 星宫试剑"));
        // Going forward past the last chapter opens the recommendation page, which lists a review,
        // a video link and another book.
        click(R.id.btn_nextchapter);

        assertTrue(page(home) instanceof BookReCommendAfterLastChapter);
        String text = shown();
        assertTrue(text, text.contains("谈断剑的隐喻") && text.contains("查看更多视频") && text.contains("雾都来信"));
        tap(home, "雾都来信");
        assertTrue(page(home) instanceof BookIntrodutionFragment);
        assertTrue(shown().contains("一封没有署名的信"));

        // leaving the reader before its chapter has come keeps the app on the book's page
        View resume = withText(root(home), "继续阅读");
        // Climbs to the first clickable ancestor, because the text view itself does not take the
        // click.
        while (!resume.isClickable()) {
            resume = (View) resume.getParent();
        }
        // Only pending fragment transactions run here, not settle, so the reader opens before its
        // chapter request has answered, and back is pressed while that request is still out.
        resume.performClick();
        FragmentManager pages = ((FragmentActivity) home).getSupportFragmentManager();
        pages.executePendingTransactions();
        assertTrue(page(home) instanceof BookDetailFragment);
        home.onBackPressed();
        pages.executePendingTransactions();
        // settle lets any late answer from the abandoned chapter load arrive. The book page must
        // still be shown after it.
        settle();
        assertTrue(page(home) instanceof BookIntrodutionFragment);
    }

    @Test
    public void aVipChapterIsBoughtOnlyOnceTheServerCreditsTheUser() {
        openBook("星河剑冢");
        tap(home, "开始阅读");
        tap(home, "第三章 星宫试剑");
        String text = shown();
        // The VIP panel shows the price 5 twice, a balance of 0 and 充值, and the chapter text stays
        // hidden.
        assertTrue(text, text.contains("5炉币\n5炉币\n0\n充值"));
        assertFalse(text.contains("断剑出鞘"));

        // At balance zero both buy buttons lead to the wallet instead of buying, and no buys row
        // is written.
        click(R.id.ll_buy_current_chapter);
        assertTrue(page(home) instanceof WalletFrontFragment);
        home.onBackPressed();
        settle();
        click(R.id.ll_buy_all_chapter);
        assertTrue(page(home) instanceof WalletFrontFragment);
        home.onBackPressed();
        settle();
        assertTrue(server().rows("buys", "user_id", "1").isEmpty());

        // Crediting exactly the price of 5 means one purchase leaves a balance of 0.
        server().credit("1", 5);
        click(R.id.ll_buy_current_chapter);
        assertFalse(page(home).getView().findViewById(R.id.ll_vip).isShown());
        assertEquals("购买成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Server side: cash drops from 5 to 0, and exactly one buys row exists for chapter 13.
        assertEquals("0", server().rows("users", "id_field", "1").get(0).get("cash").getAsString());
        assertEquals(1, server().rows("buys", "user_id", "1", "chapter_id", "13").size());
        assertTrue(shown().contains("断剑出鞘，星河倒悬。"));
        // Once the text has loaded, the VIP panel must stay hidden.
        assertFalse(page(home).getView().findViewById(R.id.ll_vip).isShown());
    }

    @Test
    public void aFontSizeChangesTheReaderAndIsKeptForTheNextChapter() {
        readChapterOne();
        click(R.id.iv_readsetting);
        // font_3 in the reading-settings dialog picks size 20, which is stored in preferences
        // under readSize.
        ShadowDialog.getLatestDialog().findViewById(R.id.font_3).performClick();
        settle();
        assertEquals(20, PreferencesUtils.getInt(home, "readSize", 0));
        // Both the chapter title and the body text take the new size. The 0.01 delta allows for
        // float rounding in the sp conversion.
        assertEquals(sp(20), ((TextView) page(home).getView().findViewById(R.id.tv_catalog)).getTextSize(), 0.01f);
        assertEquals(sp(20), withText(page(home).getView(), "　　剑身冰冷，却有星光自裂痕中溢出。").getTextSize(), 0.01f);

        // The next chapter is laid out with the stored size rather than the default.
        click(R.id.btn_nextchapter);
        assertEquals(sp(20), withText(page(home).getView(), "　　林川背着断剑，第一次离开了故乡。").getTextSize(), 0.01f);
    }

    @Test
    public void theBookPageTogglesTheShelfAndFollowingTheAuthor() {
        openBook("星河剑冢");
        // Each toggle is checked in the page text and in the server's shelf or follows rows, so
        // the test fails if only one side changes.
        tap(home, "加入书架");
        assertTrue(shown().contains("已收藏"));
        assertEquals(1, server().rows("shelf", "user_id", "1", "book_id", "1").size());
        tap(home, "已收藏");
        assertTrue(shown().contains("加入书架"));
        assertTrue(server().rows("shelf", "user_id", "1", "book_id", "1").isEmpty());

        // User 1 follows user 2 at the start. Tapping 已关注 unfollows, and tapping 关注 follows again.
        tap(home, "已关注");
        assertFalse(shown().contains("已关注"));
        assertTrue(server().rows("follows", "user_id", "1", "following_user_id", "2").isEmpty());
        tap(home, "关注");
        assertTrue(shown().contains("已关注"));
        assertEquals(1, server().rows("follows", "user_id", "1", "following_user_id", "2").size());
    }
}
