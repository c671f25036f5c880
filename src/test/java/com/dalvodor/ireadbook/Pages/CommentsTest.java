/*
 * Drives comments, likes, awards and professional reviews from the logged-in home through book 1's
 * page. It checks both the shown text and the server's tables. bookPage opens home and clicks the
 * first visible cover. write builds the KeyBoardActivity the app just started from its intent,
 * types into it and taps 发送, because Robolectric does not launch started activities by itself.
 * shown searches the view tree depth-first for a visible view with a given id and skips hidden
 * subtrees, so views with the same id on pages further back are not picked.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvodor.ireadbook.AppDriver;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.Panel.KeyBoardActivity;
import com.dalvodor.ireadbook.Pages.Front.Detail.Book.ProfessionalActicleDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.CommentListFragment_For_FirstLevel;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.CommentListFragment_For_SecondLevel;
import com.dalvodor.ireadbook.Pages.Front.List.Comments.ProfessionalCommentListFragment;
import com.dalvodor.ireadbook.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.root;
import static com.dalvodor.ireadbook.AppDriver.server;
import static com.dalvodor.ireadbook.AppDriver.settle;
import static com.dalvodor.ireadbook.AppDriver.tap;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments and replies, likes, awards and professional reviews, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the server's reset rows, so starting counts such as two comments
        // or 3 likes hold.
        server().reset();
    }

    /** The logged-in home, then a tap on the cover of the first serial book (星河剑冢, book 1). */
    private static Activity bookPage() {
        Activity home = AppDriver.home();
        // The first visible cover on home is taken as book 1, and the title check below fails if
        // it is not.
        shown(root(home), R.id.radiusImageView).performClick();
        settle();
        assertTrue(visibleText(root(home)).contains("星河剑冢"));
        return home;
    }

    /** Types the text into the KeyBoardActivity the app has just started and sends it. */
    private static void write(Activity from, String text) {
        // Builds the input activity from the intent the app last started. getNextStartedActivity
        // removes that intent from the queue, so each write handles exactly one launch.
        Activity input = Robolectric.buildActivity(KeyBoardActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Send must be hidden while the input is still empty.
        assertFalse(input.findViewById(R.id.tv_send).isShown());
        AppDriver.type(input, R.id.et_input, text);
        tap(input, "发送");
        // Sending must finish the input activity, and the settle that follows lets the app act on
        // the sent text.
        assertTrue(input.isFinishing());
        settle();
    }

    /** The first shown view with the id under the view. */
    private static View shown(View view, int id) {
        // A hidden view hides its whole subtree, so the search stops there.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Searches depth-first with children in index order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only valid for a CommonListView; any other view throws ClassCastException.
     */
    private static int rows(View list) {
        return ((CommonListView) list).getItemCount();
    }

    /**
     * Returns the first row whose id_field equals id. A missing row throws
     * IndexOutOfBoundsException.
     */
    private static JsonObject row(String table, String id) {
        return server().rows(table, "id_field", id).get(0);
    }

    @Test
    public void aCommentAndRepliesSentFromTheBookPageShowWhereTheyHang() throws Exception {
        Activity home = bookPage();
        View panel = shown(root(home), R.id.cl_comments);
        // Book 1's panel starts with two comments and must show three after writing.
        assertEquals(2, rows(panel.findViewById(R.id.clv)));
        tap(home, "写评论");
        write(home, "剑冢一章写得真好");
        assertEquals(3, rows(panel.findViewById(R.id.clv)));
        assertTrue(visibleText(panel).contains("剑冢一章写得真好"));
        // Stored as a top-level comment: kind book, item 1, parent_id 0.
        assertEquals(1, server().rows("comments", "kind", "book", "item_id", "1", "parent_id", "0", "content", "剑冢一章写得真好").size());

        // Tapping an existing comment starts a reply to it, which the panel then shows under the
        // 墨染青衫回复北冥有鱼 prefix.
        tap(home, "开篇就很有气势！");
        write(home, "确实");
        assertTrue(visibleText(panel).contains("墨染青衫回复北冥有鱼: 确实"));
        // The first visible report icon inside the panel.
        shown(panel, R.id.iv_report).performClick();
        assertEquals("感谢您的举报！", ShadowToast.getTextOfLatestToast());

        tap(home, "查看全部2条评论");
        assertTrue(page(home) instanceof CommentListFragment_For_SecondLevel);
        // Replying to a reply inside the second-level list raises the count shown to 3条回复.
        tap(home, "墨染青衫回复北冥有鱼: 同感，断剑那段写得好");
        write(home, "我回我自己");
        assertTrue(visibleText(root(home)).contains("3条回复"));
        JsonObject reply = server().rows("comments", "content", "我回我自己").get(0);
        // parent_id stays the top comment 81 even though the text answers another reply; host_id
        // is 1.
        assertEquals("81", reply.get("parent_id").getAsString());
        assertEquals("1", reply.get("host_id").getAsString());

        // the full list takes comments too; back on the book's page its panel shows five of the six
        tap(home, "返回");
        tap(home, "查看更多评论");
        assertTrue(page(home) instanceof CommentListFragment_For_FirstLevel);
        // Three more comments bring the full list to six.
        for (String text : new String[]{"期待星门", "第三章呢", "好看"}) {
            tap(home, "写评论");
            write(home, text);
        }
        assertEquals(6, rows(shown(root(home), R.id.clv)));
        tap(home, "返回");
        // The panel shows at most five, so the oldest, 开篇就很有气势！, drops out.
        assertEquals(5, rows(panel.findViewById(R.id.clv)));
        assertFalse(visibleText(panel).contains("开篇就很有气势！"));
    }

    @Test
    public void aCommentAChapterAndAVideoAreEachLikedOnce() throws Exception {
        Activity home = bookPage();
        View panel = shown(root(home), R.id.cl_comments);
        // 开篇就很有气势！ (comment 81, 3 likes) is the second row
        View second = ((RecyclerView) shown(panel, R.id.clv).findViewById(R.id.rv)).getChildAt(1);
        CheckBox like = (CheckBox) second.findViewById(R.id.cb_admire);
        like.performClick();
        settle();
        // The box is disabled at once and the count goes from 3 to 4, both on screen and in the
        // server's like_cnt.
        assertFalse(like.isEnabled());
        assertTrue(visibleText(second).contains("4"));
        assertEquals("4", row("comments", "81").get("like_cnt").getAsString());
        // read again, the comment shows as liked and can't be liked twice
        tap(home, "查看更多评论");
        // In the full list the same comment is the second row, reloaded from the server, and it
        // must come back checked and disabled.
        CheckBox again = (CheckBox) ((RecyclerView) shown(root(home), R.id.rv)).getChildAt(1).findViewById(R.id.cb_admire);
        assertTrue(again.isChecked() && !again.isEnabled());

        tap(home, "返回");
        tap(home, "开始阅读");
        tap(home, "第一章 断剑");
        // The reader's like box for chapter one, which is row 11 in chapters.
        CheckBox chapter = (CheckBox) shown(root(home), R.id.cb_admire);
        chapter.performClick();
        settle();
        assertTrue(tip().contains("点赞成功"));
        assertFalse(chapter.isEnabled());
        // the next chapter is not liked yet, so it can be liked
        shown(root(home), R.id.btn_nextchapter).performClick();
        settle();
        // The same CheckBox view serves chapter two and comes back unchecked and enabled.
        assertTrue(!chapter.isChecked() && chapter.isEnabled());
        tap(home, "返回");
        tap(home, "第一章 断剑");
        // Reopening chapter one shows it as liked, and the server has counted exactly one like.
        assertFalse(shown(root(home), R.id.cb_admire).isEnabled());
        assertEquals("1", row("chapters", "11").get("like_cnt").getAsString());

        // Three 返回 taps leave the reader before the video entry is opened.
        for (int i = 0; i < 3; i++) {
            tap(home, "返回");
        }
        tap(home, "第一章的动画短片");
        // Tapping 8赞 likes the video. Reopening it must show 9赞, so the like persisted, and the
        // server's like_cnt for media 61 must be 9.
        tap(home, "8赞");
        tap(home, "返回");
        tap(home, "第一章的动画短片");
        tap(home, "9赞");
        assertTrue(visibleText(root(home)).contains("9赞"));
        assertEquals("9", row("media", "61").get("like_cnt").getAsString());
    }

    @Test
    public void theAwardSheetShowsTheServersRefusalThenAwardsOnceCredited() throws Exception {
        Activity home = bookPage();
        shown(root(home), R.id.iv_award).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's text starts with the four amounts followed by 0.
        assertTrue(visibleText(sheet.getWindow().getDecorView()).startsWith("10\n50\n100\n500\n0\n"));

        // Confirming at balance 0 gets 余额不足, and the sheet stays open for another try.
        sheet.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(tip().contains("余额不足"));
        assertTrue(sheet.isShowing());

        // With 60 credited, the second amount, 50, is picked. That leaves 10 for the reader and
        // raises the author's rewardCash by 50 to 70.
        server().credit("1", 60);
        ((GridView) sheet.findViewById(R.id.gv)).getChildAt(1).findViewById(R.id.rl).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(tip().contains("打赏成功!"));
        assertFalse(sheet.isShowing());
        assertEquals("10", row("users", "1").get("cash").getAsString());
        assertEquals("70", row("users", "2").get("rewardCash").getAsString());
    }

    @Test
    public void theReadersAwardSheetAwardsTheBookBeingRead() throws Exception {
        Activity home = bookPage();
        tap(home, "开始阅读");
        tap(home, "第二章 星门");
        // Crediting 10 and confirming the default amount gives a balance of 0 and raises
        // rewardCash from 20 to 30, so the default is 10.
        server().credit("1", 10);
        // iv_adward is looked up in the whole activity rather than in the current page.
        home.findViewById(R.id.iv_adward).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(tip().contains("打赏成功!"));
        assertEquals("0", row("users", "1").get("cash").getAsString());
        assertEquals("30", row("users", "2").get("rewardCash").getAsString());
    }

    @Test
    public void aReviewOpensWithItsContentIsLikedAndCommentedAndBackReturnsItsCounts() throws Exception {
        Activity home = bookPage();
        // 2篇 on the book page opens the list of its two reviews.
        tap(home, "2篇");
        assertTrue(page(home) instanceof ProfessionalCommentListFragment);
        assertEquals(2, rows(shown(root(home), R.id.clv)));

        tap(home, "谈断剑的隐喻");
        assertTrue(page(home) instanceof ProfessionalActicleDetailFragment);
        assertTrue(visibleText(root(home)).contains("断剑不是残缺，而是开始。"));
        // One tap turns 4赞 into 5赞.
        tap(home, "4赞");
        assertTrue(visibleText(root(home)).contains("5赞"));
        tap(home, "写评论");
        write(home, "书评写得好");
        // The comment is stored against article 71 with kind article.
        assertEquals(1, server().rows("comments", "kind", "article", "item_id", "71", "content", "书评写得好").size());

        tap(home, "返回");
        assertTrue(page(home) instanceof ProfessionalCommentListFragment);
        // Back in the list, the first review shows the new counts, 2 comments and 5 likes, so
        // returning refreshes that row.
        View first = ((RecyclerView) shown(root(home), R.id.rv)).getChildAt(0);
        assertEquals("2", ((TextView) first.findViewById(R.id.cb_comment_count)).getText().toString());
        assertEquals("5", ((TextView) first.findViewById(R.id.cb_admire_count)).getText().toString());
    }

    @Test
    public void aLoadMoreOfTheReviewsKeepsTheFirstPage() throws Exception {
        // nine more reviews of book 1: eleven in all, ten on a page
        for (int i = 1; i <= 9; i++) {
            // Nine more rows for book 1; with the two already there the book page shows 11篇.
            server().add("articles", new Object[]{"book_id", "1", "user_id", "2", "title", "书评" + i, "content", "<p>第" + i + "篇</p>",
                    "created_at", "2024-04-0" + i + " 10:00:00", "article_xin_cnt", "3", "is_top", "0", "status", "1", "like_cnt", "0"});
        }
        Activity home = bookPage();
        tap(home, "11篇");
        View list = shown(root(home), R.id.clv);
        // The first page holds ten reviews.
        assertEquals(10, rows(list));

        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        // Scrolls to the last loaded row, so a drag at the bottom asks for the next page.
        rv.scrollToPosition(9);
        settle();
        View refresh = shown(root(home), R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // A drag from y 300 to y 100 over 100 ms pulls upward on refreshLayout, which is the
        // load-more gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        settle();
        // The eleventh review is appended after the first ten rather than replacing them.
        assertEquals(11, rows(list));
    }
}
