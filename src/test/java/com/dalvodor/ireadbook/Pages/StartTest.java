/*
 * Robolectric tests of the app's start: the launch deck of world-view cards, and the phone login
 * page's field checks before it opens the home tabs. Results are read both from the views and from
 * the application's ItemManager, which holds the selected world view and the logged-in user's
 * card.
 */
package com.dalvodor.ireadbook.Pages;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Manager.DataManager.ItemManager;
import com.dalvodor.ireadbook.Pages.Launch.swipe.CardFragment;
import com.dalvodor.ireadbook.Pages.Login.LoginFragment;
import com.dalvodor.ireadbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.dalvodor.ireadbook.AppDriver;

import static com.dalvodor.ireadbook.AppDriver.follow;
import static com.dalvodor.ireadbook.AppDriver.launch;
import static com.dalvodor.ireadbook.AppDriver.page;
import static com.dalvodor.ireadbook.AppDriver.tip;
import static com.dalvodor.ireadbook.AppDriver.touch;
import static com.dalvodor.ireadbook.AppDriver.type;
import static com.dalvodor.ireadbook.AppDriver.visibleText;
import static com.dalvodor.ireadbook.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launch deck and the phone login, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ItemManager items() {
        return iReadBookApplication.getInstance().getItemManager();
    }

    @Test
    public void theDeckShowsTheWorldViewsAndACardOpensTheLoginPage() throws Exception {
        // Registers a 60000 ms duration for this music address so the shadowed MediaPlayer can
        // prepare it. The create listener keeps the shadow of the player the app builds, so its
        // state can be checked later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.readingsite.example/media/wv1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        final ShadowMediaPlayer[] music = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = shadow);
        final Activity deck = launch(null);
        assertTrue(page(deck) instanceof CardFragment);
        // one indicator dot per world view of the server, the first selected
        assertEquals(3, ((ViewGroup) deck.findViewById(R.id.banner_indicator_container)).getChildCount());
        // Waits until the root's background has become a BitmapDrawable, which happens only after
        // the card image is set.
        waitFor(() -> deck.findViewById(R.id.rl_root).getBackground() instanceof BitmapDrawable);
        // the top card's music plays
        waitFor(() -> music[0] != null && music[0].getState() == ShadowMediaPlayer.State.STARTED);

        // A touch on the card frame records that card's world view as selected and starts the next
        // activity. follow opens that activity so its page can be checked.
        touch(deck.findViewById(R.id.frame));

        Activity next = follow(deck);
        assertEquals("星河纪元", items().getWorldViewManager().getSelectedWorldView().getTitle());
        assertTrue(page(next) instanceof LoginFragment);
    }

    @Test
    public void aPhoneLoginChecksItsFieldsAndOpensTheHomeTabs() throws Exception {
        final Activity login = AppDriver.loginPage();
        AppDriver.tap(login, "登录");
        // An empty phone, then an empty password, each stops the login with its own tip.
        assertTrue(tip().contains("请输入手机号"));
        type(login, R.id.et_mobile, "13800000001");
        AppDriver.tap(login, "登录");
        assertTrue(tip().contains("请输入密码"));

        type(login, R.id.et_password, "wrong");
        AppDriver.tap(login, "登录");
        // A wrong password brings a tip mentioning 密码 and leaves no user card set.
        waitFor(() -> tip().contains("密码"));
        assertEquals(null, items().getUserDataManager().getSelfUserCard());

        type(login, R.id.et_password, "abc123");
        AppDriver.tap(login, "登录");
        // With the right password the login starts the home activity, and the user card is already
        // set by the time it does.
        waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("墨染青衫", items().getUserDataManager().getSelfUserCard().getNickname());
        Activity home = follow(login);
        assertTrue(page(home) instanceof HomeFragment);
        String text = visibleText(AppDriver.root(home));
        // The three tab labels must all be visible on the home page.
        assertTrue(text, text.contains("首页") && text.contains("书架") && text.contains("我的"));
    }
}
