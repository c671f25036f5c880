package com.dalvodor.ireadbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvodor.ireadbook.Pages.HomeActivity;
import com.dalvodor.ireadbook.R;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: starts the stand-in server, launches HomeActivity, follows the
 * activities the app starts, waits for the server's answers, reads and taps what is on screen.
 */
public final class AppDriver {

    /**
     * Only static helpers; no instances.
     */
    private AppDriver() {
    }

    /**
     * The checked exception from start is wrapped, so callers need no throws clause.
     */
    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts HomeActivity with the given intent (null: as the launcher does). */
    public static Activity launch(Intent intent) {
        server();
        // setup() takes the activity through create, start and resume before settle lets the first
        // requests answer.
        Activity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the activity that the given one has just started, as the system would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so the same start can be followed
        // only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return launch(next);
    }

    /** The login page as the user reaches it: the launch deck, then a tap on its top card (the first world view). */
    public static Activity loginPage() {
        Activity deck = launch(null);
        // A real touch on the top card, not performClick, so the card's touch handling runs.
        touch(deck.findViewById(R.id.frame));
        return follow(deck);
    }

    /** Logs in from the login page with user 1 of the stand-in server; answers the home tabs' activity. */
    public static Activity home() {
        final Activity login = loginPage();
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "abc123");
        tap(login, "登录");
        // peek leaves the intent on the queue for follow to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            // 500 rounds of at least 10 ms of sleep: about 5 s before timing out.
            for (int i = 0; i < 500; i++) {
                // Runs the tasks that are due now; the condition is checked after each round.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the pending requests answer and the main looper run. */
    public static void settle() {
        // 50 rounds, each moving the looper clock on by 20 ms and sleeping 10 ms: 1 s of looper
        // time and at least 0.5 s for other threads to answer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is hidden, or has a hidden ancestor, is skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The first shown TextView whose text equals the given text. */
    public static TextView withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Only the whole text matches, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first with children in order; the first match wins.
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    public static void tap(Activity activity, String text) {
        View view = withText(root(activity), text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in:\n" + visibleText(root(activity)));
        }
        // If no ancestor is clickable, the topmost view reached is clicked anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the middle of the view with a finger: down, then up. */
    public static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // Coordinates are local to the view; before layout, width and height are 0, so the touch
        // lands at (0, 0).
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Drags a finger down the view by dy (up where dy is negative), as a pull on a list. */
    public static void drag(View view, float dy) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single move event covers the whole distance dy.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Types into the text field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The words of the tip or dialog shown last. */
    public static String tip() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog has been shown yet.
        return dialog == null ? "" : visibleText(dialog.getWindow().getDecorView());
    }

    /** The page the activity shows now. */
    public static Fragment page(Activity activity) {
        // Throws ClassCastException when the activity is not a QMUIFragmentActivity.
        return ((QMUIFragmentActivity) activity).getCurrentFragment();
    }
}
