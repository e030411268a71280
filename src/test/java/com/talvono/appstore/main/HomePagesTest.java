/*
 * Walks the home pages as a user would on a 360 by 760 dp portrait screen, using HomeSteps to wait
 * for texts, tap views and swipe lists. The tests collect the texts that come into view while
 * swiping, switch tabs, and open a zone page, its More list and a label list reached from an app
 * detail. They also check layout details such as where a game's button stands. The install helper
 * adds packages to Robolectric's package manager before the main screen is built, so the vertical
 * list's filtering sees them.
 */
package com.talvono.appstore.main;

import static com.talvono.appstore.main.HomeSteps.findText;
import static com.talvono.appstore.main.HomeSteps.listOf;
import static com.talvono.appstore.main.HomeSteps.mainScreen;
import static com.talvono.appstore.main.HomeSteps.next;
import static com.talvono.appstore.main.HomeSteps.swipeUp;
import static com.talvono.appstore.main.HomeSteps.swipeUpTo;
import static com.talvono.appstore.main.HomeSteps.tap;
import static com.talvono.appstore.main.HomeSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.main.components.activity.AssemblyListActivity;
import com.talvono.appstore.main.components.activity.PageAssemblyActivity;
import com.talvono.appstore.search.SearchActivity;
import com.talvono.appstore.start.StartRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class HomePagesTest {

    @Before
    public void setUp() {
        // Before each test, user() sets consent, grants the network permissions and turns on
        // activity checking; each test builds its own main screen.
        HomeSteps.user();
    }

    @Test
    public void thePagesShowEveryKindOfAssemblyWithTheAppsNotInstalled() {
        MainActivity main = mainScreen();
        RecyclerView page = listOf(waitForText(main, "Popular apps"));
        // In portrait the search bar is the main screen's; the pages' own stays for landscape.
        assertEquals(View.GONE, main.findViewById(R.id.title_view).getVisibility());
        Set<String> seen = new HashSet<>();
        // At most 15 swipes are made, stopping early once Tools zone has been seen. The texts
        // visible before each swipe accumulate in the set, so the assertion covers the whole page
        // seen so far.
        for (int i = 0; i < 15 && !seen.contains("Tools zone"); i++) {
            seen.addAll(StartRunner.visibleTexts(page));
            swipeUp(page);
        }
        // The horizontal list, the single app, the vertical list (504: its rows' briefs), the
        // cards and the shortcut images.
        assertTrue(seen.toString(), seen.containsAll(List.of("Popular apps", "Sky Weather", "Read e-books",
                "Plays your music", "Jot things down fast", "Cards", "All categories", "Tools zone")));

        // The Top page is one vertical list (511).
        tap(waitForText(main, "Top"));
        waitForText(main, "Hourly forecast");
        waitForText(main, "Counts your steps");

        // Games' own pages: the Mine page after them is the user center.
        tap(waitForText(main, "Games"));
        // listOf climbs from the title to the first vertically scrolling RecyclerView, which is
        // the list of the Games page.
        RecyclerView games = listOf(waitForText(main, "Popular games"));
        // A popular game's button stands under its name, not over its icon.
        View button = shown(games, R.id.zy_discover_state_app_btn);
        // The name is searched for two parents above the button, in the item that holds both.
        View name = ((View) button.getParent().getParent()).findViewById(R.id.zy_discover_app_name);
        int[] at = new int[2];
        int[] below = new int[2];
        button.getLocationOnScreen(at);
        name.getLocationOnScreen(below);
        // The button's top must be at or below the name's bottom; for example, a name at y 400
        // with height 40 puts the button at 440 or lower.
        assertTrue(at[1] >= below[1] + name.getHeight());
        swipeUpTo(main, games, "Chess against the phone");
    }

    private static View shown(View view, int id) {
        // The id alone is not enough, because isShown also requires every ancestor to be visible,
        // so hidden copies in other rows are skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theZonePageAddsItsLastAssembliesOnceAtTheEnd() {
        MainActivity main = mainScreen();
        // tap climbs from the Tools zone text to its nearest ancestor with a click listener, and
        // that view opens the zone.
        tap(swipeUpTo(main, listOf(waitForText(main, "Popular apps")), "Tools zone"));
        // next opens the intent the main screen started. The assignment fixes its type, so a
        // different screen fails with a ClassCastException.
        PageAssemblyActivity zone = next(main);
        RecyclerView list = listOf(waitForText(zone, "Tool 01"));
        // A single app's row keeps its icon (the row's bind empties frame_container).
        assertNotNull(zone.findViewById(R.id.appIcon));

        // The 17th assembly comes with the second and last request of the page.
        swipeUpTo(zone, list, "All tools");
        // This counts the rows once All tools is reached. Two more swipes must not change the
        // count, so the page neither requests more nor adds its last assemblies twice.
        int rows = list.getAdapter().getItemCount();
        swipeUp(list);
        swipeUp(list);
        assertEquals(rows, list.getAdapter().getItemCount());

        // Its title bar names it; its search icon opens the search screen, its back arrow closes it.
        waitForText(zone, "Tools zone");
        // next consumes the search screen's intent before the back arrow is tapped, so the finish
        // check concerns the zone page alone.
        tap(zone.getToolbarBinding().thirdIcon);
        assertTrue(next(zone) instanceof SearchActivity);
        tap(zone.getToolbarBinding().secondIcon);
        assertTrue(zone.isFinishing());
    }

    @Test
    public void theMoreOfAModuleListsAllItsAppsPageByPage() {
        MainActivity main = mainScreen();
        tap(swipeUpTo(main, listOf(waitForText(main, "Popular apps")), "Tools zone"));
        PageAssemblyActivity zone = next(main);
        RecyclerView page = listOf(waitForText(zone, "Tool 01"));
        swipeUpTo(zone, page, "All tools");
        tap(waitForText(zone, "More"));

        AssemblyListActivity more = next(zone);
        // Quick Notes must show on the More list's first page before any swiping.
        RecyclerView list = listOf(waitForText(more, "Quick Notes"));
        // Sixteen apps a page: the seventeenth comes from the second page.
        swipeUpTo(more, list, "Tool 16");
    }

    @Test
    public void theMoreOfALabelListsTheOtherAppsWithIt() {
        MainActivity main = mainScreen();
        tap(swipeUpTo(main, listOf(waitForText(main, "Popular apps")), "Read e-books"));
        NewAppDetailVBActivity detail = next(main);
        waitForText(detail, "Page Reader opens EPUB and plain text books with night themes.");
        // The detail screen scrolls in its fragment's rootScrollView, and tapping the Offline text
        // there must open an AssemblyListActivity.
        tap(swipeUpTo(detail, detail.detailFragment.getBinding().rootScrollView, "Offline"));
        AssemblyListActivity label = next(detail);
        waitForText(label, "Quick Notes");
        waitForText(label, "Tune Player");
        // Page Reader, whose detail was open, must be absent from the list its own label opened.
        assertNull(findText(label.getWindow().getDecorView(), "Page Reader"));
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        // Both the int and the long version code are set, so the install reads the same whichever
        // one the app queries.
        info.setLongVersionCode(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The package becomes visible to the app's package manager before the main screen is built
        // in the test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void aVerticalListDropsTheAppsInstalledAndCurrentAndKeepsThoseWithAnUpdate() {
        // Music is installed at version 9 and notes at version 1; the assertions below treat 9 as
        // current and 1 as older than what the list offers.
        install("com.example.music", 9);
        install("com.example.notes", 1);
        MainActivity main = mainScreen();
        RecyclerView page = listOf(waitForText(main, "Popular apps"));
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 15 && !seen.contains("Tools zone"); i++) {
            seen.addAll(StartRunner.visibleTexts(page));
            swipeUp(page);
        }
        // 504's rows: Tune Player is installed in its version, Quick Notes in an older one.
        assertTrue(seen.toString(), seen.contains("Jot things down fast") && seen.contains("Read e-books"));
        // The music row's brief must never come into view across all the swipes, because its app
        // is installed and current.
        assertFalse(seen.toString(), seen.contains("Plays your music"));
    }
}
