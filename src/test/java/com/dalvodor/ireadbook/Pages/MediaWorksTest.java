/*
 * Robolectric tests of a book's derived works, the music and video lists and their detail pages,
 * and pictures shown in cosplay content, run against a server store reset before each test.
 * views() walks the shown view tree depth-first, so get(0) is the first matching view in layout
 * order. tab() finds a child fragment of the current container page after settling.
 * openFullScreen, chooseSave and answerStoragePermission must run in that order to save a picture:
 * tap the picture, long-press it, pick save from the menu, then answer the permission request.
 * Unreachable swaps the default ProxySelector so that pictures from the media host fail while the
 * pages still load.
 */
package com.dalvodor.ireadbook.Pages;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.bm.library.PhotoView;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.Book_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay.Cosplay_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Micro_Controls.Micro_Image_Control_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Music.Music_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Video.Video_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Detail.Video.VideoDetailFragment;
import com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks.DeriveWorksFragment_Container;
import com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks.DeriveWorksFragment_Cosplay;
import com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks.DeriveWorksFragment_Music;
import com.dalvodor.ireadbook.Pages.Front.List.DeriveWorks.DeriveWorksFragment_Video;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreMusicListFragment;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreVideoListFragment;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreWorksFragment_Container;
import com.dalvodor.ireadbook.R;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dalvodor.ireadbook.AppDriver.drag;
import static com.dalvodor.ireadbook.AppDriver.home;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's derived works, the media lists and detail pages, and pictures in content. */
@RunWith(RobolectricTestRunner.class)
public class MediaWorksTest {

    @Before
    public void cleanStore() throws IOException {
        // Only runs before each test, so the video test resets again in its finally block for the
        // copies it adds.
        server().reset();
    }

    @Test
    public void aBooksDerivedWorksListOnlyThatBooksVideosMusicAndCosplay() {
        Activity home = home();
        // the first cover of the front page: 星河剑冢 (book 1, with video 61 and music 62, no cosplay)
        views(root(home), Book_ViewControl_1.class).get(0).findViewById(R.id.radiusImageView).performClick();
        settle();
        tap(home, "衍生作品");
        // The container holds video, music and cosplay tabs, each read through tab().
        assertTrue(page(home) instanceof DeriveWorksFragment_Container);
        assertTrue(listText(home, DeriveWorksFragment_Video.class).contains("第一章的动画短片"));
        assertTrue(listText(home, DeriveWorksFragment_Music.class).contains("书友原创主题曲"));

        tap(home, "同人");
        // world 1 has a cosplay (63, of book 2), but this book has none
        assertEquals("没有更多同人了\n", visibleText(tab(home, DeriveWorksFragment_Cosplay.class).getView()));
    }

    @Test
    public void musicOpensOnItsTabPlaysInTheMiniPlayerAndItsNewCountsReachTheCard() {
        String song = "http://www.readingsite.example/media/song62.mp3";
        // The song needs media info so its shadow player can prepare; this listener keeps the real
        // MediaPlayer objects.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        final Activity home = home();
        tap(home, "原创音乐");
        assertTrue(page(home) instanceof MoreWorksFragment_Container);
        // The music entry opens the container on pager item 1.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());

        Music_ViewControl_1 card = views(tab(home, MoreMusicListFragment.class).getView(), Music_ViewControl_1.class).get(0);
        card.performClick();
        settle();
        String text = visibleText(root(home));
        // Each expected text must appear in the page text; the failure message includes the whole
        // page.
        for (String shown : new String[]{"星河谣", "墨染青衫", "2024-03-03", "词曲：墨染青衫", "song62"}) {
            assertTrue(shown + " in:\n" + text, text.contains(shown));
        }
        // Clearing here makes index 0 the player created by the play tap.
        players.clear();
        tap(home, "播放");
        assertTrue(players.get(0).isPlaying());

        tap(home, "5赞");
        // The like count changes only once the server has replied, so the test polls for the new
        // text.
        waitFor(() -> withText(root(home), "6赞") != null);
        tap(home, "返回");
        assertTrue(page(home) instanceof MoreWorksFragment_Container);
        // After returning, the list card shows the count changed on the detail page.
        assertEquals("6", ((android.widget.TextView) card.findViewById(R.id.tv_count_admire)).getText().toString());
        // Leaving the detail page ends its player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void theVideoTabPagesByPullingUpAndAVideoPlaysInItsRow() throws Exception {
        // world 1 with eleven videos: one page of ten, then one more, older than video 61
        List<Object> video = new ArrayList<>();
        // Flattens video 61's row into key/value pairs, so copies keep all of its fields.
        for (java.util.Map.Entry<String, JsonElement> field : server().rows("media", "id_field", "61").get(0).entrySet()) {
            video.add(field.getKey());
            video.add(field.getValue());
        }
        for (int i = 0; i < 10; i++) {
            // later pairs win: a new id, title and an older date
            List<Object> copy = new ArrayList<>(video);
            // Ids 200 to 209, each created on a day of a month earlier than video 61.
            Collections.addAll(copy, "id_field", String.valueOf(200 + i), "title", "短片" + i,
                    "created_at", "2023-01-" + (10 + i) + " 12:00:00");
            server().add("media", copy.toArray());
        }
        // The finally block removes the copies even if an assertion fails.
        try {
            Activity home = home();
            tap(home, "相关视频");
            // The video entry opens the container on pager item 0.
            assertEquals(0, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
            final View list = tab(home, MoreVideoListFragment.class).getView();
            final RecyclerView rows = views(list, RecyclerView.class).get(0);
            // First page of ten.
            assertEquals(10, rows.getAdapter().getItemCount());

            // Scrolling far past the end triggers the next page, which holds the one remaining
            // copy.
            rows.scrollBy(0, 100000);
            waitFor(() -> rows.getAdapter().getItemCount() == 11);
            // past the end: page 3 is empty, the list stays
            drag(list.findViewById(R.id.refreshLayout), -200);
            assertEquals(11, rows.getAdapter().getItemCount());

            // The first card is the newest video, 61, so the WebView must have loaded video 61's
            // file.
            views(list, Video_ViewControl_1.class).get(0).performClick();
            settle();
            assertTrue(page(home) instanceof VideoDetailFragment);
            WebView player = views(root(home), WebView.class).get(0);
            assertEquals("http://www.readingsite.example/media/v61.mp4", shadowOf(player).getLastLoadedUrl());
        } finally {
            server().reset();
        }
    }

    @Test
    public void aPictureOpensFullScreenAndALongPressSavesItAsAJpegToPictures() throws Exception {
        Activity home = home();
        // Opens the first cosplay card and returns its first shown picture control.
        Micro_Image_Control_1 picture = firstCosplayPicture(home);
        assertTrue(visibleText(root(home)).contains("林川"));

        PhotoView full = openFullScreen(picture);
        assertNotNull(full);
        full.performLongClick();
        // Long-press menu, save item, then the permission request, in this order.
        chooseSave();
        answerStoragePermission(home, true);

        File[] saved = pictures();
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // Checks the file starts with the JPEG start marker bytes 0xFF 0xD8.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertTrue(tip(), tip().contains("保存图片成功至" + saved[0].getAbsolutePath()));
    }

    @Test
    public void aRefusedPermissionSavesNothingAndAFailedPictureReloadsOnATap() throws Exception {
        // the picture host can't be reached: the pictures fail, the page itself still loads
        ProxySelector normal = ProxySelector.getDefault();
        // Swapped only while the page loads; the finally block restores the default selector for
        // later code and tests.
        ProxySelector.setDefault(new Unreachable(normal));
        final Micro_Image_Control_1 picture;
        Activity home;
        try {
            home = home();
            picture = firstCosplayPicture(home);
            // Waits for the reload hint that marks a failed picture; tapping it while it is shown
            // opens no viewer.
            waitFor(() -> picture.findViewById(R.id.tv_reload).isShown());
            assertNull(openFullScreen(picture));
        } finally {
            ProxySelector.setDefault(normal);
        }
        assertTrue(picture.findViewById(R.id.tv_reload).isShown());
        // With the normal proxy back, a tap reloads the picture and the hint goes away.
        picture.performClick();
        waitFor(() -> !picture.findViewById(R.id.tv_reload).isShown());

        openFullScreen(picture).performLongClick();
        chooseSave();
        // Denied: no file is written and no success tip is shown.
        answerStoragePermission(home, false);
        assertEquals(0, pictures().length);
        assertFalse(tip().contains("保存图片成功"));
    }

    // ---- steps ----

    private static Micro_Image_Control_1 firstCosplayPicture(Activity home) {
        views(root(home), Cosplay_ViewControl_1.class).get(0).performClick();
        settle();
        return views(root(home), Micro_Image_Control_1.class).get(0);
    }

    /** Taps the picture; answers the full-screen viewer if one opened. */
    private static PhotoView openFullScreen(Micro_Image_Control_1 picture) {
        // The earlier dialog is remembered so that an old one is not taken for the new viewer.
        Dialog before = ShadowDialog.getLatestDialog();
        picture.performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no new dialog is showing.
        if (dialog == null || dialog == before || !dialog.isShowing()) {
            return null;
        }
        return views(dialog.getWindow().getDecorView(), PhotoView.class).get(0);
    }

    private static void chooseSave() {
        // The latest dialog is the long-press menu, and its first item must be the save item.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("保存图片", menu.getAdapter().getItem(0));
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        settle();
    }

    /** The system's permission dialog, answered by the user. */
    private static void answerStoragePermission(Activity activity, boolean allow) {
        // Robolectric records the permission request as a started activity with this action.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        if (allow) {
            // The permission is granted on the shadow application before the result arrives, so
            // the app's own check passes.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Result 0 means granted and -1 means denied, the values of
        // PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{allow ? 0 : -1}));
        settle();
    }

    private static File[] pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the directory does not exist; that counts as no pictures.
        return files == null ? new File[0] : files;
    }

    /** A finger pulled up (negative dy) or down over the view. */
    /** The tab page of the current container that is of this class. */
    private static Fragment tab(Activity activity, Class<? extends Fragment> type) {
        // Settles first so the container's tab fragments are attached before they are searched.
        settle();
        for (Fragment fragment : page(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The text of the list in a tab page (its empty text lies under it). */
    private static String listText(Activity activity, Class<? extends Fragment> type) {
        return visibleText(tab(activity, type).getView().findViewById(R.id.clv));
    }

    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // isShown also requires visible ancestors, so hidden subtrees add nothing even though they
        // are still walked.
        if (view.isShown() && type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Sends requests for the picture host to a closed port; the rest as before. */
    private static class Unreachable extends ProxySelector {
        private final ProxySelector normal;
        private final Proxy closed;

        Unreachable(ProxySelector normal) throws IOException {
            this.normal = normal;
            // Binding to port 0 takes a free loopback port; closing the socket straight after
            // leaves a port where connections are refused.
            ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
            closed = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(socket.getInetAddress(), socket.getLocalPort()));
            socket.close();
        }

        @Override
        public List<Proxy> select(URI uri) {
            // Only hosts containing "readingsite" go to the closed proxy; every other host uses
            // the saved selector.
            return uri.getHost().contains("readingsite") ? Collections.singletonList(closed) : normal.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
