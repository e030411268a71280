package com.talvono.appstore.category;

import static com.talvono.appstore.main.HomeSteps.findText;
import static com.talvono.appstore.main.HomeSteps.listOf;
import static com.talvono.appstore.main.HomeSteps.mainScreen;
import static com.talvono.appstore.main.HomeSteps.next;
import static com.talvono.appstore.main.HomeSteps.swipeUpTo;
import static com.talvono.appstore.main.HomeSteps.tap;
import static com.talvono.appstore.main.HomeSteps.waitForText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.main.HomeSteps;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        // A tap on a category shows its apps.
        tap(waitForText(main, "Music"));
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
