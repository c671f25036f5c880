/*
 * Robolectric tests that drive the logged-in app through AppDriver's static helpers. They tap
 * views by their text, use waitFor for results that arrive later, and check both the screen's
 * visible text and the rows that server() reports. One test reaches a person's page from a comment
 * on a shelf book, follows that person, and opens their chat, book and cosplay entries. The others
 * work through the follow list, the message session list and the chat input box. The private
 * helpers open profile entries and the chat, tell which side of a message its head sits on, and
 * search the view tree for the shelf list.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvodor.ireadbook.AppDriver;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AttentionManager;
import com.dalvodor.ireadbook.Pages.BookShelf.view.DeleteRecyclerView;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.BookIntrodutionFragment;
import com.dalvodor.ireadbook.Pages.Front.Detail.Cosplay.CosplayDetailFragment;
import com.dalvodor.ireadbook.Pages.Message.SingleChatFragment;
import com.dalvodor.ireadbook.Pages.PersonFront.PersonFrontFragment;
import com.dalvodor.ireadbook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.root;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.settle;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.type;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static com.dalvodor.ireadbook.AppDriver.waitFor;
import static com.dalvodor.ireadbook.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A person's page, the follow list, messages and chat, from the logged-in home tabs. */
@RunWith(RobolectricTestRunner.class)
public class PersonAndMessagesTest {

    /**
     * Runs before each test, so that row counts asserted later, such as exactly one follow or
     * three messages, are all taken against the same starting store.
     */
    @Before
    public void cleanStore() throws Exception {
        server().reset();
    }

    @Test
    public void aCommentPortraitOpensThePersonPageToFollowMessageAndOpenWorks() throws Exception {
        Activity home = AppDriver.home();
        // Unfollowing user 2 and then waiting until user 1 has no follows rows makes the person
        // page show the plain 关注 button, which the wait further down looks for.
        new AttentionManager().cancelAttention("2", null);     // starts out not following 北冥有鱼
        waitFor(() -> server().rows("follows", "user_id", "1").isEmpty());
        tap(home, "书架");
        // The shelf list fills in later, so the test waits for it to exist and hold two rows
        // before it reads the second one.
        waitFor(() -> shelf(home) != null && shelf(home).getChildCount() == 2);
        View row = shelf(home).getChildAt(1);                       // 种子计划, commented on by 北冥有鱼
        // Both events share one downTime and hit the same point, 20 px into the second row, so the
        // shelf list gets them as a single tap 50 ms long.
        long now = SystemClock.uptimeMillis();
        shelf(home).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, row.getTop() + 20, 0));
        shelf(home).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, row.getTop() + 20, 0));
        waitFor(() -> withText(root(home), "期待种子发芽") != null);
        View comment = withText(root(home), "北冥有鱼");
        // The nickname's TextView does not contain the portrait, so the loop climbs to the first
        // ancestor that does, which is the comment row.
        while (comment.findViewById(R.id.iv_portrait) == null) {
            comment = (View) comment.getParent();
        }
        comment.findViewById(R.id.iv_portrait).performClick();
        // The wait needs both the fragment type and the 关注 text, because the profile data is shown
        // after the page itself. settle then lets the remaining work finish before the text is
        // read.
        waitFor(() -> page(home) instanceof PersonFrontFragment && withText(root(home), "关注") != null);
        settle();
        String text = visibleText(page(home).getView());
        // The header, the works list and the activity list must all have loaded. On failure, the
        // message carries the whole visible text so the missing piece can be found.
        for (String shown : new String[]{"北冥有鱼", "LV.8", "写故事的人", "星河剑冢", "长安小食记", "连载中", "北冥有鱼发布了图片", "后山来客"}) {
            assertTrue(shown + " in:\n" + text, text.contains(shown));
        }

        tap(home, "关注");
        waitFor(() -> withText(root(home), "√  已关注") != null);
        // Exactly one follows row from user 1 to user 2 must exist, so a duplicate follow would
        // also fail here.
        assertEquals(1, server().rows("follows", "user_id", "1", "following_user_id", "2").size());

        tap(home, "私信");
        assertTrue(page(home) instanceof SingleChatFragment);
        waitFor(() -> withText(root(home), "第三章明天更新") != null);
        // back() returns to the person page each time, so the next entry is tapped from there.
        back(home);
        tap(home, "长安小食记");
        assertTrue(page(home) instanceof BookIntrodutionFragment);
        back(home);
        tap(home, "后山来客");
        assertTrue(page(home) instanceof CosplayDetailFragment);
    }

    @Test
    public void theFollowListOpensAPersonAndUnfollows() throws Exception {
        // The follow list must already show user 1 following 北冥有鱼. Tapping the name opens that
        // person's page in its followed state.
        Activity home = profileEntry("我的关注");
        waitFor(() -> withText(root(home), "写故事的人") != null);
        tap(home, "北冥有鱼");
        assertTrue(page(home) instanceof PersonFrontFragment);
        waitFor(() -> withText(root(home), "√  已关注") != null);
        back(home);

        // Back on the list, 取消关注 must remove the server row and then, after the tip, drop the
        // person from the list view.
        tap(home, "取消关注");
        waitFor(() -> tip().contains("已取消关注"));
        assertTrue(server().rows("follows", "user_id", "1").isEmpty());
        waitFor(() -> withText(page(home).getView(), "北冥有鱼") == null);
    }

    @Test
    public void theSessionListOpensAChatWhereASentMessageShowsAsTheUsersOwn() throws Exception {
        Activity home = chat();
        // the user's own message on the right, the other user's on the left
        assertTrue(headRightOf(home, "一定支持！"));
        assertFalse(headRightOf(home, "第三章明天更新"));

        // Sending must store the message addressed to user 2, show it on the user's own side, and
        // clear the input box.
        type(home, R.id.et_message, "明天见");
        tap(home, "发送");
        waitFor(() -> withText(root(home), "明天见") != null);
        assertEquals("2", server().rows("messages", "content", "明天见").get(0).get("to_user_id").getAsString());
        assertTrue(headRightOf(home, "明天见"));
        assertEquals("", ((TextView) home.findViewById(R.id.et_message)).getText().toString());
    }

    @Test
    public void anEmptyMessageIsNotSentAndARefusedOneFails() throws Exception {
        Activity home = chat();
        // An empty box is refused with a tip. Three spaces pass that check but end in 发送失败!, and
        // the message count staying at 3 shows that neither attempt added a row.
        tap(home, "发送");
        assertTrue(tip().contains("请说点什么吧~"));
        type(home, R.id.et_message, "   ");
        tap(home, "发送");
        waitFor(() -> tip().contains("发送失败!"));
        assertEquals(3, server().rows("messages").size());
    }

    /** The home tabs, then the user's own page and one of its entries. */
    private Activity profileEntry(String entry) {
        // Returns the same activity, because every page in these tests is a fragment inside the
        // home activity, and tests keep using it after navigating.
        Activity home = AppDriver.home();
        tap(home, "我的");
        tap(home, entry);
        return home;
    }

    /** The chat with 北冥有鱼, opened from the session list. */
    private Activity chat() {
        Activity home = profileEntry("消息");
        waitFor(() -> withText(page(home).getView(), "北冥有鱼") != null);
        String sessions = visibleText(page(home).getView());
        // The session row's visible text must put the last message and then the unread count 1 on
        // consecutive lines, hence the newline-delimited pattern.
        assertTrue(sessions, sessions.contains("第三章明天更新\n1\n"));      // last text and unread count
        tap(home, "北冥有鱼");
        waitFor(() -> withText(root(home), "第三章明天更新") != null);
        return home;
    }

    /** Whether the head of the message row with this text sits to the right of the text. */
    private static boolean headRightOf(Activity home, String text) {
        // Climbs from the message's text view to the first ancestor holding iv_head, which is the
        // row. A head whose left edge is greater than the text's left edge counts as on the right,
        // as for the user's own messages.
        View row = withText(home.findViewById(R.id.clv_message), text);
        View content = row;
        while (row.findViewById(R.id.iv_head) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.iv_head).getLeft() > content.getLeft();
    }

    private static void back(Activity home) {
        // The activity's own back handling pops the page, and settle lets the previous page come
        // back before the next tap.
        home.onBackPressed();
        settle();
    }

    private static DeleteRecyclerView shelf(Activity home) {
        return find(root(home));
    }

    /**
     * Depth-first search that returns the first DeleteRecyclerView in child order, or null while
     * none is in the tree yet; the shelf wait in the first test relies on that null.
     */
    private static DeleteRecyclerView find(View view) {
        if (view instanceof DeleteRecyclerView) {
            return (DeleteRecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DeleteRecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
