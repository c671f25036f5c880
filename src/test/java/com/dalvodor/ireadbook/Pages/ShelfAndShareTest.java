/*
 * Drives the bookshelf tab and the share sheet with raw touch events and AppDriver helpers,
 * checking the rows on screen against the fake server's "shelf" rows for user 1. Shelf rows live
 * in a DeleteRecyclerView: menu() swipes a row open and taps its pin or delete item, and tapRow()
 * taps the row, both through drag(), which sends a down, five moves and an up, then settles.
 * TARGETS and PLATFORMS are parallel arrays: the share sheet label at each index goes with the
 * platform key at the same index, whose test answer is set before that share and cleared for all
 * five after every test. find() walks the view tree for the first shown view of a type.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvodor.ireadbook.AppDriver;
import com.dalvodor.ireadbook.Pages.BookShelf.view.DeleteRecyclerView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ezy.sdk3rd.social.ShareSDK;

import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.root;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.settle;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static com.dalvodor.ireadbook.AppDriver.waitFor;
import static com.dalvodor.ireadbook.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bookshelf and sharing a book, from the logged-in home tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAndShareTest {
    /**
     * Same length and order as PLATFORMS; index i pairs a sheet label with its platform key.
     */
    private static final String[] TARGETS = {"新浪微博", "微信", "朋友圈", "QQ", "QQ空间"};
    private static final String[] PLATFORMS = {"weibo", "towxsession", "wxtimeline", "qq", "qzone"};

    @Before
    public void cleanStore() throws Exception {
        server().reset();
    }

    /**
     * Clears every platform's answer after each test, so answers set while sharing do not reach
     * the next test, which may expect a platform to be absent.
     */
    @After
    public void noShareAnswers() {
        for (String mPlatform : PLATFORMS) {
            ShareSDK.setAnswerForTest(mPlatform, null);
        }
    }

    @Test
    public void theShelfListsPinsDeletesAndOpensBooksAndTheRecentReads() throws Exception {
        Activity home = shelf();
        shows(home, "雾都来信 种子计划");
        // The first row offers 取消置顶, so 雾都来信 starts pinned.
        assertTrue(visibleText(list(home).getChildAt(0)).contains("取消置顶"));

        menu(home, 1, 0);                       // pin 种子计划: both pinned, the newer first
        // 种子计划 is book 4 and 雾都来信 is book 2 in the server's shelf rows.
        waitFor(() -> "1".equals(shelfRow("4").get("is_top").getAsString()));
        assertTrue(tip().contains("置顶成功"));
        shows(home, "种子计划 雾都来信");

        menu(home, 1, 0);                       // unpin 雾都来信
        waitFor(() -> "0".equals(shelfRow("2").get("is_top").getAsString()));
        // Waits until the second row's menu offers 置顶 again, so the unpinned book's row has been
        // rebuilt.
        waitFor(() -> withText(list(home).getChildAt(1), "置顶") != null);
        shows(home, "种子计划 雾都来信");

        menu(home, 0, 1);                       // delete 种子计划, confirmed
        // The confirmation question shows as the tip before the dialog's OK button is pressed.
        assertTrue(tip().contains("是否确定取消收藏？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> server().rows("shelf", "user_id", "1", "book_id", "4").isEmpty());
        shows(home, "雾都来信");

        tapRow(home, 0);
        assertTrue(page(home) instanceof BookIntrodutionFragment);
        home.onBackPressed();
        settle();
        // coming back rebuilds the two tabs, not a second pair
        assertEquals("收藏\n最近阅读\n", visibleText(home.findViewById(R.id.tabSegment)));

        tap(home, "最近阅读");
        // The first shown CommonListView in the pager is the recent-reads list now on screen.
        View recent = find(home.findViewById(R.id.contentViewPager), CommonListView.class);
        assertTrue(visibleText(recent).contains("阅读进度 : 第二章 旧宅"));
        assertTrue(visibleText(recent).contains("最新更新 : 第三章 回信"));
        View row = withText(recent, "雾都来信");
        // Climbs from the title text to the nearest clickable ancestor, the view that holds the
        // row's click listener.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
        assertTrue(page(home) instanceof BookIntrodutionFragment);
    }

    @Test
    public void aCancelledDeleteKeepsTheBook() throws Exception {
        Activity home = shelf();
        // Opens the delete item of the second row, 种子计划 (book 4), then cancels; its server row and
        // both names must remain.
        menu(home, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals(1, server().rows("shelf", "user_id", "1", "book_id", "4").size());
        shows(home, "雾都来信 种子计划");
    }

    @Test
    public void aBookIsSharedToEachTargetThatAnswers() throws Exception {
        Activity home = bookPage();
        // For each target: set its platform's answer to "ok", clear old toasts so showedToast sees
        // only this share, share, and expect the success toast; the label is the failure message.
        for (int i = 0; i < TARGETS.length; i++) {
            ShareSDK.setAnswerForTest(PLATFORMS[i], "ok");
            ShadowToast.reset();
            share(home, TARGETS[i]);
            assertTrue(TARGETS[i], ShadowToast.showedToast("分享成功"));
        }
    }

    @Test
    public void aShareToAnAbsentPlatformFailsWithoutSuccess() throws Exception {
        Activity home = bookPage();
        // No answer is set for qq here and @After clears it, so this share must fail with that
        // toast and show no success.
        share(home, "QQ");
        assertTrue(ShadowToast.showedToast("share failed [-1]qq 未安装"));
        assertFalse(ShadowToast.showedToast("分享成功"));
    }

    private Activity shelf() {
        Activity home = AppDriver.home();
        tap(home, "书架");
        // Waits until the list is present and holds exactly the two books of the starting shelf.
        waitFor(() -> list(home) != null && list(home).getChildCount() == 2);
        return home;
    }

    /** The first shelf book's page, its cover loaded. */
    private Activity bookPage() {
        Activity home = shelf();
        tapRow(home, 0);
        // Waits for the 分享 button on the book page, then settles once more before any sharing.
        waitFor(() -> withText(root(home), "分享") != null);
        settle();
        return home;
    }

    private void share(Activity home, String target) {
        tap(home, "分享");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The tip text begins with the five labels in TARGETS order, one per line; it is also
        // passed as the failure message.
        assertTrue(tip(), tip().startsWith("新浪微博\n微信\n朋友圈\nQQ\nQQ空间"));
        View item = withText(sheet.getWindow().getDecorView(), target);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        settle();
    }

    /**
     * null until the shelf list is shown, which is why callers check it before reading its
     * children.
     */
    private static DeleteRecyclerView list(Activity home) {
        return find(root(home), DeleteRecyclerView.class);
    }

    /**
     * Server shelf row for user 1 and this book; get(0) fails once the row is deleted.
     */
    private static com.google.gson.JsonObject shelfRow(String bookId) {
        return server().rows("shelf", "user_id", "1", "book_id", bookId).get(0);
    }

    /** Waits until the shelf's rows show these book names, in this order. */
    private static void shows(Activity home, String expected) {
        // If waitFor gives up, assertEquals fails again with the expected and the actual names, so
        // the report shows the mismatch.
        try {
            waitFor(() -> expected.equals(names(home)));
        } catch (AssertionError e) {
            assertEquals(expected, names(home));
        }
    }

    /**
     * Joins the book_name texts of the shown rows with single spaces, e.g. two rows give "雾都来信
     * 种子计划"; empty when the list is absent.
     */
    private static String names(Activity home) {
        StringBuilder mNames = new StringBuilder();
        for (int i = 0; list(home) != null && i < list(home).getChildCount(); i++) {
            mNames.append(i == 0 ? "" : " ").append(((TextView) list(home).getChildAt(i).findViewById(R.id.book_name)).getText());
        }
        return mNames.toString();
    }

    /** Swipes the row open and taps its menu child: 0 pin, 1 delete. */
    private static void menu(Activity home, int position, int item) {
        DeleteRecyclerView mList = list(home);
        ViewGroup mRow = (ViewGroup) mList.getChildAt(position);
        // y is the row's vertical middle, so both the swipe and the tap stay inside this row.
        float y = mRow.getTop() + mRow.getHeight() / 2f;
        // Swipes left from 10 px inside the right edge to x = 10, which opens the row's hidden
        // menu.
        drag(mList, mList.getWidth() - 10, y, 10, y);
        // Child 0 is skipped, so item 0 (pin) is child 1 and item 1 (delete) is child 2.
        View mItem = mRow.getChildAt(1 + item);
        // The open row is scrolled, so subtracting its scrollX turns the item's left edge into
        // list coordinates; adding half the width aims at the item's centre.
        float x = mItem.getLeft() - mRow.getScrollX() + mItem.getWidth() / 2f;
        drag(mList, x, y, x, y);
    }

    private static void tapRow(Activity home, int position) {
        View mRow = list(home).getChildAt(position);
        // A tap is a drag to the same point, 20 px right of the list's left edge and 20 px below
        // the row's top.
        drag(list(home), 20, mRow.getTop() + 20, 20, mRow.getTop() + 20);
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Every event shares the down time now; the moves come 10 ms apart and the up at now + 60.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Move i is i/5 of the way, e.g. from x = 590 to 10: 474, 358, 242, 126, 10.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /**
     * Checks the view before its children, in child order; a matching view that is not shown is
     * skipped but its children are still searched, and null means no match.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
