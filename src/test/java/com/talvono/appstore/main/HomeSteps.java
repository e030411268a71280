package com.talvono.appstore.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.start.StartRunner;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import app.startup.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.server.MarketStubServer;

/**
 * Steps of the home, search and category tests on top of the start runner's: the main screen after
 * the consent, time that passes while the stand-in answers, finding a shown text, a tap on the view
 * that takes it, and a swipe up a list.
 */
public final class HomeSteps {

    private HomeSteps() {
    }

    /**
     * A consented, signed-out user with a network, against the shared stand-in; screens that are
     * not declared fail as on a device.
     */
    public static void user() {
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The main screen, once its first page shows. */
    public static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "Popular apps");
        return main;
    }

    /** Lets the app run for the rounds: the main looper and its clock move on 10 ms a round. */
    public static void pass(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The visible view showing exactly the text under the root, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && view.getGlobalVisibleRect(new Rect())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the text, waiting up to about fifteen seconds for it. */
    public static TextView waitForText(Activity activity, String text) {
        for (int i = 0; i < 1500; i++) {
            TextView found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            frames(activity.getWindow().getDecorView(), 1);
        }
        screenshot(activity);
        throw new AssertionError("\"" + text + "\" never shows on " + activity.getClass().getSimpleName()
                + ", which shows " + StartRunner.visibleTexts(activity.getWindow().getDecorView()));
    }

    /** The screen as it stands, in target/<activity>.png, for a look at a failure. */
    public static void screenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap on the view, which the nearest view that takes clicks receives. */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        StartRunner.click(target);
        frames(target, 50);
    }

    /**
     * A finger drawn up the view from near its bottom to near its top, held there a moment so the
     * list stops where the finger leaves it, then lifted.
     */
    public static void swipeUp(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.6f;
        float to = view.getHeight() * 0.2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, from + (to - from) * i / 10, 0));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        frames(view, 100);
    }

    /**
     * Lets the app run as the screen shows it: each round the main looper and its clock move on
     * 10 ms and the window of the view is drawn, which carries on animated scrolls (a pager's).
     */
    public static void frames(View view, int rounds) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        for (int i = 0; i < rounds; i++) {
            pass(1);
            root.draw(new Canvas(screen));
        }
    }

    /** Swipes up the list until the text shows. */
    public static TextView swipeUpTo(Activity activity, View list, String text) {
        for (int i = 0; i < 30; i++) {
            TextView found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            swipeUp(list);
        }
        return waitForText(activity, text);
    }

    /** The vertical list that shows the view. */
    public static RecyclerView listOf(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager().canScrollVertically()) {
                return (RecyclerView) parent;
            }
        }
        throw new AssertionError(view + " stands in no vertical list");
    }

    /** The screen that the activity starts next, opened as Android would. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = StartRunner.nextStarted(from);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " starts nothing");
        }
        T opened = StartRunner.open(intent);
        pass(50);
        return opened;
    }
}
