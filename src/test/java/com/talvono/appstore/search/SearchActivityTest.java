/*
 * Drives SearchActivity, opened from the main screen's search bar, against the stub server with
 * the HomeSteps helpers. openSearch waits for the hot words, and type and enter change the field
 * and let the screen react. result then polls the result list for an app's row. The tests cover
 * searching by button, hot word, suggestion, hint word and Enter, the fallback offer for a word
 * with no match, the history, paging, and the toast shown when the server is closed.
 */
package com.talvono.appstore.search;

import static com.talvono.appstore.main.HomeSteps.findText;
import static com.talvono.appstore.main.HomeSteps.listOf;
import static com.talvono.appstore.main.HomeSteps.mainScreen;
import static com.talvono.appstore.main.HomeSteps.next;
import static com.talvono.appstore.main.HomeSteps.pass;
import static com.talvono.appstore.main.HomeSteps.swipeUpTo;
import static com.talvono.appstore.main.HomeSteps.tap;
import static com.talvono.appstore.main.HomeSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.talvono.appstore.R;
import com.talvono.appstore.main.HomeSteps;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.main.TemporarilyClosedVBActivity;
import com.talvono.appstore.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SearchActivityTest {

    @Before
    public void setUp() {
        HomeSteps.user();
    }

    /** The search screen opened from the main screen's search bar, its hot words shown. */
    private static SearchActivity openSearch() {
        MainActivity main = mainScreen();
        tap(main.findViewById(R.id.zy_main_title_search_bar));
        SearchActivity search = next(main);
        // Waits for the hot-word heading, so later taps find views that are already laid out.
        waitForText(search, "Popular searches");
        return search;
    }

    private static EditText input(SearchActivity search) {
        return search.findViewById(R.id.search_toolbarEdt);
    }

    private static void type(SearchActivity search, String text) {
        input(search).setText(text);
        // pass(50) lets the screen react to the new text before the next step.
        pass(50);
    }

    private static void enter(SearchActivity search) {
        // Both the down and the up event are sent, as a real Enter key press would send them.
        input(search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input(search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        pass(50);
    }

    /** The row of the app in the result list, once it shows. */
    private static View result(SearchActivity search, String name) {
        // Up to 1500 rounds of pass(1). On failure the message lists every visible text, to show
        // what the screen held instead.
        for (int i = 0; i < 1500; i++) {
            View found = findText(search.findViewById(R.id.search_result_view), name);
            if (found != null) {
                return found;
            }
            pass(1);
        }
        throw new AssertionError(name + " is not among the results: "
                + StartRunner.visibleTexts(search.getWindow().getDecorView()));
    }

    @Test
    public void aTypedWordIsSearchedWithTheSearchButton() {
        SearchActivity search = openSearch();
        type(search, "camera");
        tap(search.findViewById(R.id.search_toolbarBtn));
        result(search, "Snap Camera");
    }

    @Test
    public void aHotWordIsSearchedWhenTapped() {
        SearchActivity search = openSearch();
        // Tapping the hot word both searches it and puts it into the field, as the next assertion
        // checks.
        tap(waitForText(search, "chess"));
        result(search, "Pocket Chess");
        assertEquals("chess", input(search).getText().toString());
    }

    @Test
    public void aSuggestionIsSearchedWhenTapped() {
        SearchActivity search = openSearch();
        type(search, "tune");
        // The first row of the suggestions is the word, the app row follows it.
        tap(waitForText(search, "Tune Player"));
        result(search, "Tune Player");
        assertEquals("Tune Player", input(search).getText().toString());
    }

    @Test
    public void aWordWithoutMatchOffersGooglePlayAndRecommendedApps() {
        SearchActivity search = openSearch();
        type(search, "zzz");
        enter(search);
        // A word with no match still ends in a list: recommended apps such as Block Puzzle, plus
        // an offer text made of two strings joined by a space.
        result(search, "Block Puzzle");
        String offer = search.getString(R.string.suggest_search_store_for) + " "
                + search.getString(R.string.keyword_on_googleplay_store);
        assertNotNull(findText(search.findViewById(R.id.search_result_view), offer));
        // The empty result is not reported as a network error.
        assertNotEquals(search.getString(R.string.zy_no_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldSearchesTheHintWordOfTheMainScreen() {
        SearchActivity search = openSearch();
        String hint = input(search).getHint().toString();
        // The hint comes from the main screen's search bar, and the button with an empty field
        // searches this hint.
        assertEquals("chess", hint);
        tap(search.findViewById(R.id.search_toolbarBtn));
        result(search, "Pocket Chess");
    }

    @Test
    public void theHistoryKeepsTheSearchedWordUntilCleared() {
        SearchActivity search = openSearch();
        type(search, "reader");
        enter(search);
        result(search, "Page Reader");
        // Back from the results stays in the same activity and shows the history, so the same
        // search instance is used below.
        search.onBackPressed();
        pass(50);
        View history = search.findViewById(R.id.headerLayout);
        assertNotNull(waitForText(search, "reader"));
        // history was looked up before the tap, so the check below runs on that same header view
        // after clearing.
        tap(search.findViewById(R.id.removeIcon));
        assertNull(findText(history, "reader"));
    }

    @Test
    public void theResultsOfferPossibleWordsAndPageOnScroll() {
        SearchActivity search = openSearch();
        type(search, "productivity");
        enter(search);
        View first = result(search, "Quick Notes");
        // Sixteen a page: the seventeenth match comes with the next page.
        swipeUpTo(search, listOf(first), "Tool 16");
        // The label that matched is offered as a word to search.
        tap(waitForText(search, "Productivity"));
        assertEquals("Productivity", input(search).getText().toString());
        result(search, "Quick Notes");
        // The content container must have children after the new search.
        assertTrue(((android.view.ViewGroup) search.findViewById(R.id.ll_content)).getChildCount() > 0);
    }

    @Test
    public void aFailedSearchTellsOfTheNetworkError() {
        SearchActivity search = openSearch();
        type(search, "camera");
        MarketStubServer server = MarketStubServer.shared();
        // While the server is closed, a search fails. The finally block reopens it and resets
        // TemporarilyClosedVBActivity.isEnabled even if the tap throws, so later tests in the same
        // JVM see neither.
        server.setServiceClosed(true);
        try {
            tap(search.findViewById(R.id.search_toolbarBtn));
            // Polls until any toast exists; the assertion after the block then checks its text.
            for (int i = 0; i < 1500 && ShadowToast.getTextOfLatestToast() == null; i++) {
                pass(1);
            }
        } finally {
            server.setServiceClosed(false);
            TemporarilyClosedVBActivity.isEnabled = false;
        }
        assertEquals(search.getString(R.string.zy_no_network_error), ShadowToast.getTextOfLatestToast());
    }
}
