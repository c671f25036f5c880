/*
 * Exercises WL_HttpManager against a local server started through StandInServer: login, a paged
 * book list, posting and reading back a comment, and buying a VIP chapter. Each test resets the
 * server's data and gives OkGo a client whose cookie jar keeps cookies in shared preferences, so
 * calls after login carry the cookies it received. Each request hands its result to a Consumer
 * that stores it in an AtomicReference. await then polls the main looper until that reference is
 * set.
 */
package com.dalvodor.ireadbook.HttpBusiness.Manager;

import android.app.Application;
import android.os.Looper;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginResult;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;
import com.okgo.OkGo;
import com.okgo.cookie.CookieJarImpl;
import com.okgo.cookie.store.SPCookieStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WL_HttpManagerTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own manager.
     */
    private final WL_HttpManager manager = new WL_HttpManager();

    @Before
    public void setUp() throws Exception {
        // reset runs before any request, so every test starts from the same server rows.
        StandInServer.start().reset();
        // as iReadBookApplication.initHttpComponent does: the session rides on the persisted cookies
        Application app = RuntimeEnvironment.getApplication();
        OkGo.getInstance().init(app).setOkHttpClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new SPCookieStore(app))).build());
    }

    /** Idles the main looper until the request's callback has been handed its result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep plus a main-looper idle, about 10 s in all, ending as
        // soon as the callback has stored a value.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no answer" when nothing arrived in time, so callers can use the value
        // without a null check.
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /**
     * Adapts an AtomicReference to the Consumer the manager expects. If several values are handed
     * in, the last one wins.
     */
    private static <T> Consumer<T> into(final AtomicReference<T> result) {
        return new Consumer<T>() {
            @Override
            public void accept(T t) {
                result.set(t);
            }
        };
    }

    /**
     * Reads the arguments as key, value, key, value. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
     */
    private static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /**
     * Logs in the fixed account. The call must succeed even for a wrong password, because the
     * refusal comes back as a code inside the LoginResult.
     */
    private LoginResult login(String password) throws InterruptedException {
        AtomicReference<WL_HttpResult<LoginResult>> result = new AtomicReference<>();
        manager.Login_From_Mobile_Num(params("account", "13800000001", "password", password), into(result));
        assertTrue(await(result).getIsSuccess());
        return result.get().getResult();
    }

    @Test
    public void loginAnswersTheUserCardForTheRightPasswordAndCode3ForAWrongOne() throws Exception {
        // A wrong password still succeeds at transport level, with code 3 and no user card.
        LoginResult wrong = login("abc124");
        assertEquals("3", wrong.getCode());
        assertNull(wrong.getUserInfo());

        LoginResult right = login("abc123");
        assertEquals("0", right.getCode());
        assertEquals("1", right.getUserInfo().getId());
        assertEquals("墨染青衫", right.getUserInfo().getNickname());
    }

    @Test
    public void aPagedBookListReadPastItsEndAnswersAnEmptyList() throws Exception {
        AtomicReference<WL_HttpResult<List<Book>>> last = new AtomicReference<>();
        // With pageSize 1, page 2 holds one book. Page 3 lies past the end and must come back as a
        // successful empty list rather than a failure.
        manager.getBook_List(params("worldID", "1", "type", "1", "pageSize", "1", "page", "2"), into(last));
        assertTrue(await(last).getIsSuccess());
        assertEquals(1, last.get().getResult().size());

        AtomicReference<WL_HttpResult<List<Book>>> past = new AtomicReference<>();
        manager.getBook_List(params("worldID", "1", "type", "1", "pageSize", "1", "page", "3"), into(past));
        assertTrue(await(past).getIsSuccess());
        assertTrue(past.get().getResult().isEmpty());
    }

    @Test
    public void aPostedCommentIsReadBackInTheBooksCommentList() throws Exception {
        login("abc123");
        AtomicReference<WL_HttpResult<String>> posted = new AtomicReference<>();
        // Empty parent_id and reply_id post a top-level comment on book 1. The login before it
        // supplies the author, whose nickname is checked on the read-back.
        manager.addComment(params("book_id", "1", "content", "星海无边", "parent_id", "", "reply_id", ""), ItemType.Book, into(posted));
        assertTrue(await(posted).getIsSuccess());

        AtomicReference<WL_HttpResult<List<Comment>>> list = new AtomicReference<>();
        manager.getCommentList_For_Book(params("bookID", "1", "page", "1", "pageSize", "10"), ItemType.Book, into(list));
        assertTrue(await(list).getIsSuccess());
        Comment found = null;
        // Keeps the last comment whose text matches, so the other comments in the list do not
        // affect the result.
        for (Comment c : list.get().getResult())
            found = "星海无边".equals(c.getComment()) ? c : found;
        assertNotNull(found);
        assertEquals("墨染青衫", found.getNickname());
    }

    @Test
    public void buyingTheVipChapterAtBalanceZeroAnswersMinus2() throws Exception {
        login("abc123");
        AtomicReference<WL_HttpResult<CommonResult>> bought = new AtomicReference<>();
        // At balance zero the server answers code -2 inside a successful result. No buys row for
        // user 1 and chapter 13 may appear.
        manager.buyChapter(params("chapter_no", "3", "book_id", "1"), into(bought));
        assertTrue(await(bought).getIsSuccess());
        assertEquals("-2", bought.get().getCommonResult().getCode());
        assertTrue(StandInServer.start().rows("buys", "user_id", "1", "chapter_id", "13").isEmpty());
    }
}
