package com.talvono.appstore.category;

import static com.talvono.appstore.main.HomeSteps.findText;
import static com.talvono.appstore.main.HomeSteps.frames;
import static com.talvono.appstore.main.HomeSteps.listOf;
import static com.talvono.appstore.main.HomeSteps.mainScreen;
import static com.talvono.appstore.main.HomeSteps.next;
import static com.talvono.appstore.main.HomeSteps.swipeUpTo;
import static com.talvono.appstore.main.HomeSteps.tap;
import static com.talvono.appstore.main.HomeSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvono.appstore.main.HomeSteps;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.main.TemporarilyClosedVBActivity;
import com.talvono.appstore.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ClassificationTest {

    @Before
    public void setUp() {
        HomeSteps.user();
    }

    @Test
    public void theCategoriesTabListsTheAppCategoriesAndPagesTheirApps() {
        MainActivity main = mainScreen();
        tap(waitForText(main, "Categories"));
        waitForText(main, "Weather");
        // The Apps tab asks for the app categories only.
        assertNull(findText(main.getWindow().getDecorView(), "Board"));
        // Tools, the first category, has seventeen apps: the last comes with the second page.
        RecyclerView apps = listOf(waitForText(main, "Quick Notes"));
        swipeUpTo(main, apps, "Tool 16");
        // Pulled up past its last app, the list goes on to the next category.
        swipeUpTo(main, apps, "Sky Weather");
        // A tap on a category shows its apps, asked for once.
        int asked = MarketStubServer.shared().calls().size();
        tap(waitForText(main, "Music"));
        waitForText(main, "Tune Player");
        assertEquals(1, firstPagesAskedSince(asked));
    }

    /** The first pages (start 0) of a category's apps that the stand-in was asked for since the call index. */
    private static long firstPagesAskedSince(int from) {
        List<JsonObject> calls = MarketStubServer.shared().calls();
        return calls.subList(from, calls.size()).stream().filter(call -> call.get("mcd").getAsInt() == 101052
                && JsonParser.parseString(call.get("body").getAsString()).getAsJsonObject().get("start").getAsInt() == 0)
                .count();
    }

    @Test
    public void aCategoryThatFailsToLoadKeepsItsRetryWhichLoadsIt() {
        MainActivity main = mainScreen();
        tap(waitForText(main, "Categories"));
        waitForText(main, "Quick Notes");
        MarketStubServer server = MarketStubServer.shared();
        server.setServiceClosed(true);
        TextView retry;
        try {
            tap(waitForText(main, "Music"));
            retry = waitForText(main, "Retry");
            // It stays: no second failure hides it.
            View screen = main.getWindow().getDecorView();
            frames(screen, 50);
            assertNotNull(findText(screen, "Retry"));
        } finally {
            server.setServiceClosed(false);
            TemporarilyClosedVBActivity.isEnabled = false;
        }
        tap(retry);
        waitForText(main, "Tune Player");
    }

    @Test
    public void theCategoriesBrowserOpensFromItsShortcutWithAppsAndGames() {
        MainActivity main = mainScreen();
        tap(swipeUpTo(main, listOf(waitForText(main, "Popular apps")), "All categories"));
        ClassificationActivity browser = next(main);
        waitForText(browser, "Tools");
        waitForText(browser, "Quick Notes");
        tap(waitForText(browser, "Browse"));
        tap(waitForText(browser, "Racing"));
        waitForText(browser, "Turbo Racer");
        // Its title bar's search icon opens the search screen.
        tap(browser.getToolbarBinding().thirdIcon);
        assertTrue(next(browser) instanceof SearchActivity);
    }
}
