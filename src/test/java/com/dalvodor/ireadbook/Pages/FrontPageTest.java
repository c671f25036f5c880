/*
 * Robolectric tests that drive the app's world front page, lore pages, book lists and search
 * through the AppDriver helpers, against a server store that is reset before and after each test.
 * Each test first seeds rows with addRow or server().add. It then opens home, either directly or
 * through enterWorld, which swipes the launch deck, picks a card and logs in. front() finds the
 * front tab's view inside the HomeFragment. The test then checks its visible text and moves
 * between pages with tap, back and search, asserting on the fragment that page(home) returns.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvodor.ireadbook.AppDriver;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.LoopPlayViewControl;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreBookListFragment;
import com.dalvodor.ireadbook.Pages.Front.Search.SearchItemsFragment;
import com.dalvodor.ireadbook.Pages.Front.WorldView.WorldViewExraPropertyDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.WorldView.WorldViewFragment;
import com.dalvodor.ireadbook.Pages.Front.WorldView.WorldViewFragmentItemForSeed;
import com.dalvodor.ireadbook.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static com.dalvodor.ireadbook.AppDriver.drag;
import static com.dalvodor.ireadbook.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The world front page, its lore, the book lists and search: from HomeActivity, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FrontPageTest {

    /**
     * Registered with ShadowMediaPlayer in the first test so the welcome music can be prepared;
     * the test then checks that the welcome player's data source is this one.
     */
    private static final String POP_MUSIC = "http://www.readingsite.example/media/pop1.mp3";

    /** A clean store before, and none of the rows added here left for other tests after. */
    @Before
    @After
    public void cleanStore() throws Exception {
        server().reset();
    }

    @Test
    public void theFrontPageShowsTheChosenWorldAndPullingReloadsIt() throws Exception {
        // Collects every shadow player as it is created, so the test can pick the one made last
        // once home has opened.
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Robolectric's shadow player needs media info for a data source before it can prepare it;
        // here the duration is 60000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(POP_MUSIC), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // three cosplay works of world 1: its strip shows the two newest
        addRow("media", "type", "3", "title", "剑冢同人", "book_id", "1", "user_id", "2", "info", "同人一", "created_at", "2024-03-05 10:00:00");
        addRow("media", "type", "3", "title", "星宫同人", "book_id", "1", "user_id", "1", "info", "同人二", "created_at", "2024-03-06 10:00:00");

        Activity home = AppDriver.home();
        // The welcome dialog is the latest one shown once home has opened; its tip, its bitmap
        // background and its music are all checked before it is closed.
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertEquals("欢迎来到星河纪元\n", tip());
        assertTrue(welcome.findViewById(R.id.welcome_background).getBackground() instanceof BitmapDrawable);
        // The last player created is taken as the welcome music, because other players may have
        // been created earlier.
        ShadowMediaPlayer music = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(POP_MUSIC), music.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        // Tapping iv_know closes the welcome; settle lets the queued UI work run, after which the
        // music must no longer be in STARTED.
        welcome.findViewById(R.id.iv_know).performClick();
        settle();
        assertNotEquals(ShadowMediaPlayer.State.STARTED, music.getState());

        View front = front(home);
        assertTrue(front.findViewById(R.id.ll_tips).isShown());
        assertTrue(visibleText(front).startsWith("/ 星河纪元 /"));
        assertEquals(2, ((LoopPlayViewControl) front.findViewById(R.id.lpv_superworks)).getDataList().size());
        // The expected strings give each visible text followed by a newline, in view order,
        // starting with the list header.
        assertEquals("连载书籍\n星河剑冢\n玄幻\n热血\n", visibleText(front.findViewById(R.id.bl_serialize_books)));
        assertEquals("热门书籍\n星河剑冢\n玄幻\n热血\n雾都来信\n悬疑\n都市\n", visibleText(front.findViewById(R.id.bl_hot_books)));
        String cosplay = visibleText(front.findViewById(R.id.cosplay_list));
        assertTrue(cosplay, cosplay.contains("同人二") && cosplay.contains("同人一") && !cosplay.contains("主角扮装"));
        assertTrue(visibleText(front.findViewById(R.id.music_list)).contains("书友原创主题曲"));
        assertTrue(visibleText(front.findViewById(R.id.video_list)).contains("第一章的动画短片"));
        assertEquals("势力\n地理\n", visibleText(front.findViewById(R.id.wv_property)));
        // This world shows lore tabs, not seed tabs; the third test checks the reverse.
        assertFalse(front.findViewById(R.id.ll_seed).isShown());

        // Added after the page has loaded, with a high read count, so it can appear only once the
        // page reloads.
        addRow("books", "book_name", "新书速递", "tags", "1", "word_cnt", "1000", "total_read_cnt", "9999", "user_id", "1",
                "world_view_id", "1", "serial_status", "2", "updated_at", "2024-01-01 00:00:00");
        // A drag of +300 over the refresh layout pulls it down; the reload then puts the new book
        // at the head of the hot list.
        drag(front.findViewById(R.id.refreshLayout), 300);
        assertTrue(visibleText(front.findViewById(R.id.bl_hot_books)).startsWith("热门书籍\n新书速递\n"));

        // ll_iv is the search entry; the last test uses it the same way.
        front.findViewById(R.id.ll_iv).performClick();
        settle();
        assertTrue(page(home) instanceof SearchItemsFragment);
    }

    @Test
    public void aWorldWithItsWelcomeOffShowsNoWelcomeAndItsOwnLore() throws Exception {
        // One swipe passes the first card, so the second world's card is the one tapped.
        Activity home = enterWorld(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes whether there is no dialog, a hidden one, or one without the welcome text view.
        assertTrue(dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.welcome_tv) == null);
        View front = front(home);
        assertTrue(visibleText(front).startsWith("/ 长安旧梦 /"));
        assertEquals("坊市\n", visibleText(front.findViewById(R.id.wv_property)));
        assertEquals(1, ((LoopPlayViewControl) front.findViewById(R.id.lpv_superworks)).getDataList().size());
    }

    @Test
    public void aWorldNotYetMatureShowsSeedTabsWhoseMoreTileListsTheSubWorld() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Three short books of world 11, sub-world 101, each updated on a different day.
            addRow("books", "book_name", "新芽短篇" + i, "tags", "6", "word_cnt", "3000", "user_id", "1", "world_view_id", "11",
                    "sub_world_view_id", "101", "serial_status", "1", "updated_at", "2024-04-0" + i + " 00:00:00");
        }
        Activity home = enterWorld(2);
        View front = front(home);
        assertTrue(visibleText(front).startsWith("/ 种子之地 /"));
        assertTrue(front.findViewById(R.id.ll_seed).isShown());
        // Where the seed tabs are shown, both the lore row and the works strip are hidden.
        assertFalse(front.findViewById(R.id.wv_property).isShown());
        assertFalse(front.findViewById(R.id.lpv_superworks).isShown());
        assertTrue(visibleText(front.findViewById(R.id.ll_seed)).startsWith("新芽\n雨林\n新芽\n刚刚破土的故事，等待读者浇灌。\n"));

        View seed = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof WorldViewFragmentItemForSeed && seed == null) {
                seed = f.getView();
            }
        }
        CommonListView books = seed.findViewById(R.id.clv);
        // Three books plus one trailing tile for the more list.
        assertEquals(3 + 1, books.getItemCount());
        // Scrolls so the more tile is laid out and can be found by its text.
        books.scrollToBottom();
        settle();
        TextView more = withText(books, "更多");
        // The tile image is a sibling of the text, so it is looked up through the text's parent.
        ImageView tile = ((ViewGroup) more.getParent()).findViewById(R.id.radiusImageView);
        assertNotNull(tile.getDrawable());
        tile.performClick();
        settle();
        assertTrue(page(home) instanceof MoreBookListFragment);
        // The more list holds 4 items and its title stays empty.
        assertEquals(4, ((CommonListView) page(home).getView().findViewById(R.id.clv)).getItemCount());
        assertEquals("", ((TextView) page(home).getView().findViewById(R.id.tv_center)).getText().toString());
    }

    @Test
    public void loreTilesOpenTheirItemsTheirEditCountsAndTheHistory() throws Exception {
        Activity home = AppDriver.home();
        // Dismissing the welcome dialog directly leaves the front page ready for taps by text.
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, "势力");
        String list = visibleText(page(home).getView());
        // The header line carries the world's edit count, 3, before the lore items.
        assertTrue(list, list.contains("势力/地理\n星河纪元世界观共经理了3次编辑与修改\n剑冢\n剑冢位于星河尽头，埋葬着万柄古剑。\n星宫\n"));
        tap(home, "星宫");
        assertTrue(page(home) instanceof WorldViewExraPropertyDetailFragment);
        String item = visibleText(page(home).getView());
        // This item has a single edit.
        assertTrue(item, item.contains("星宫\n1次编辑\n") && item.contains("星宫掌管星河航路，弟子三千。"));
        // Two backs leave the item page and then the lore list, returning to the front page.
        back(home);
        back(home);
        // One more edit by user 3 on item 2; the history page then ranks three contributors with
        // 2, 1 and 1 suggestions.
        server().add("edits", "world_id", "1", "item_id", "2", "user_id", "3", "updated_at", "2024-03-09 08:00:00");
        tap(home, "点击查看历史");
        String history = visibleText(page(home).getView());
        assertTrue(history, history.contains("贡献最高的3名守护者为\n【北冥有鱼】(id:2),2次修改建议\n【南山客】(id:3),1次修改建议\n【墨染青衫】(id:1),1次修改建议\n"));
    }

    @Test
    public void theGridHeadersOpenTitledListsThatLoadPageByPage() throws Exception {
        for (int i = 10; i < 20; i++) {
            // Ten serial books on days 10 to 19 of one month, so together with the existing serial
            // book they make 11.
            addRow("books", "book_name", "连载" + i, "tags", "1", "word_cnt", "5000", "total_read_cnt", "1", "user_id", "2",
                    "world_view_id", "1", "serial_status", "1", "updated_at", "2023-01-" + i + " 00:00:00");
        }
        Activity home = AppDriver.home();
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, "连载书籍");
        assertEquals("连载书籍", ((TextView) page(home).getView().findViewById(R.id.tv_center)).getText().toString());
        CommonListView list = page(home).getView().findViewById(R.id.clv);
        // The first page holds 10 rows.
        assertEquals(10, list.getItemCount());
        list.scrollToBottom();
        settle();
        // Scrolling to the bottom loads the next page, which holds only the one remaining book.
        assertEquals(11, list.getItemCount());
        // A drag of -300 pulls up past the end; there is no further page, so the count stays at
        // 11.
        drag(page(home).getView().findViewById(R.id.refreshLayout), -300);
        assertEquals(11, list.getItemCount());
        // Scrolls back to the end so the oldest seeded book is on screen before it is tapped by
        // its text.
        list.scrollToBottom();
        settle();
        tap(home, "连载10");
        assertTrue(page(home) instanceof BookIntrodutionFragment);
        assertTrue(visibleText(page(home).getView()).contains("连载10"));

        // Back from the book and back from the list returns to the front page, where the other
        // header is tapped.
        back(home);
        back(home);
        tap(home, "热门书籍");
        assertEquals("热门书籍", ((TextView) page(home).getView().findViewById(R.id.tv_center)).getText().toString());
    }

    @Test
    public void searchShowsHotTermsKeepsHistoryAndMarksTheKey() throws Exception {
        Activity home = AppDriver.home();
        ShadowDialog.getLatestDialog().dismiss();
        front(home).findViewById(R.id.ll_iv).performClick();
        settle();
        View page = page(home).getView();
        ViewGroup hot = page.findViewById(R.id.fl);
        // Four hot terms; the change and clear-history buttons stay hidden until there is history.
        assertEquals(4, hot.getChildCount());
        assertFalse(page.findViewById(R.id.btn_change).isShown());
        assertFalse(page.findViewById(R.id.btn_clear_history).isShown());

        // An empty key leaves the result area hidden.
        search(home, "");
        assertFalse(page.findViewById(R.id.rl_result).isShown());
        search(home, "星河");
        assertTrue(page.findViewById(R.id.ll_result).isShown());
        TextView name = withText(page.findViewById(R.id.clv_result), "星河剑冢");
        // The first two characters of the name match the key, so a colour span must cover them,
        // with colour 0xff528cbf.
        ForegroundColorSpan[] marks = ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class);
        assertEquals(0xff528cbf, marks[0].getForegroundColor());
        // Cancel hides the results but keeps the search page open.
        tap(home, "取消");
        assertTrue(page(home) instanceof SearchItemsFragment);
        assertFalse(page.findViewById(R.id.rl_result).isShown());
        // A key with no match shows the result area without its list.
        search(home, "没有这本");
        assertTrue(page.findViewById(R.id.rl_result).isShown() && !page.findViewById(R.id.ll_result).isShown());
        // The first back only hides the results; the second leaves search for the HomeFragment.
        back(home);
        assertFalse(page.findViewById(R.id.rl_result).isShown());
        back(home);
        assertTrue(page(home) instanceof HomeFragment);

        front(home).findViewById(R.id.ll_iv).performClick();
        settle();
        page = page(home).getView();
        // Two history entries are expected after the searches above.
        assertEquals(2, ((CommonListView) page.findViewById(R.id.clv_history)).getItemCount());
        hot = page.findViewById(R.id.fl);
        String first = visibleText(hot);
        assertEquals(4, hot.getChildCount());
        for (int i = 0; i < 30 && first.equals(visibleText(hot)); i++) {
            tap(home, "换一批");
        }
        assertNotEquals(first, visibleText(hot));
        tap(home, "清空历史");
        assertEquals(0, ((CommonListView) page.findViewById(R.id.clv_history)).getItemCount());

        // A one-character key is enough to find the book; tapping it opens its introduction.
        search(home, "雾");
        tap(home, "雾都来信");
        assertTrue(page(home) instanceof BookIntrodutionFragment);
    }

    /** The launch deck, swiped left past the given number of cards, then the top card tapped and user 1 logged in. */
    private static Activity enterWorld(int swipes) {
        // Opens the launch deck without an intent.
        Activity deck = launch(null);
        View frame = deck.findViewById(R.id.frame);
        for (int i = 0; i < swipes; i++) {
            // One time base for the gesture, with events 20 ms apart.
            long t = SystemClock.uptimeMillis();
            // Down at x 200 and up at x -200, with two moves between them, make a leftward swipe;
            // settle after each swipe lets the deck finish moving.
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, -200, 200, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, -200, 200, 0));
            settle();
        }
        touch(frame);
        // Touching the top card starts the login activity, which follow returns.
        final Activity login = follow(deck);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "abc123");
        tap(login, "登录");
        // Logging in starts the next activity asynchronously, so the helper waits for it before
        // following it to home.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** The front page tab's view. */
    private static View front(Activity home) {
        // Casts the current page to HomeFragment, so it throws ClassCastException if another page
        // is on top.
        for (Fragment f : ((HomeFragment) page(home)).getChildFragmentManager().getFragments()) {
            if (f instanceof WorldViewFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no front page");
    }

    /** A finger pulled down (dy > 0) or up over the view. */
    private static void back(Activity activity) {
        // Sends a back key as a down and up pair, then settles so the page change completes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Types the key into the search field (which then has the focus) and presses the keyboard's search key. */
    private static void search(Activity activity, String key) {
        EditText field = page(activity).getView().findViewById(R.id.et);
        field.setText(key);
        // Makes the shadow activity report the field as its current focus before the editor action
        // runs.
        shadowOf(activity).setCurrentFocus(field);
        // Runs the field's editor action as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Adds a row to the stand-in server's store. */
    private static void addRow(String table, Object... keyValues) {
        // Same as server().add; it keeps the seeding lines short.
        server().add(table, keyValues);
    }
}
