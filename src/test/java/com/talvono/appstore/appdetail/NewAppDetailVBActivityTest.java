package com.talvono.appstore.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.nextStarted;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.settle;
import static com.talvono.appstore.start.StartRunner.visibleTexts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvono.appstore.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class NewAppDetailVBActivityTest {

    @Before
    public void setUp() {
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The first visible view under root showing exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity's window shows the text. */
    static TextView waitForText(Activity activity, String text) {
        for (int i = 0; i < 1500; i++) {
            settle(1);
            TextView found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("\"" + text + "\" never shows on " + activity.getClass().getSimpleName()
                + ": " + visibleTexts(activity.getWindow().getDecorView()));
    }

    /** A user's tap on the row that shows the text: the nearest view that takes clicks. */
    static void tapRow(View view) {
        for (View row = view; row instanceof ViewGroup || row == view; row = (View) row.getParent()) {
            View target = clickable(row);
            if (target != null) {
                click(target);
                return;
            }
            if (!(row.getParent() instanceof View)) {
                break;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }

    /** The view itself when it takes clicks, else its first visible descendant that does. */
    private static View clickable(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    static void png(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen, then a tap on the row of the app, then the detail page it starts. */
    static NewAppDetailVBActivity openFromMain(String appName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(waitForText(main, appName));
        Intent next = nextStarted(main);
        assertNotNull(next);
        NewAppDetailVBActivity detail = open(next);
        waitForText(detail, appName);
        settle(50);
        return detail;
    }

    @Test
    public void aMainPageRowOpensItsAppsDetailPage() {
        NewAppDetailVBActivity detail = openFromMain("Sky Weather");
        png(detail, "detail-weather");
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("Sky Weather"));
        assertEquals("com.example.weather", detail.appDetailInfo.getIAppPackageName());
    }
}
