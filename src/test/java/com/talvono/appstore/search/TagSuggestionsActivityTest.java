/*
 * Opens a store deep link for a package the stub server does not carry, and follows the started
 * intents from the link screen to the app detail page, and from there to TagSuggestionsActivity.
 * That screen must list recommended apps and the Google Play offer text. The loops skip any
 * intents started for other activities before the expected one.
 */
package com.talvono.appstore.search;

import static com.talvono.appstore.main.HomeSteps.findText;
import static com.talvono.appstore.main.HomeSteps.waitForText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.main.HomeSteps;
import com.talvono.appstore.start.StartRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TagSuggestionsActivityTest {

    @Before
    public void setUp() {
        HomeSteps.user();
    }

    @Test
    public void aPackageTheStoreLacksEndsOnItsResultsWithGooglePlayAndRecommendedApps() {
        // A link to an app the store does not carry: its detail page gives way to the results
        // for the package name.
        Activity transfer = StartRunner.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ddumarket://details?id=com.example.unknown"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // nextStarted is called again until an intent for the detail page comes up; the intents
        // before it are discarded.
        Intent shown = StartRunner.nextStarted(transfer);
        while (!NewAppDetailVBActivity.class.getName().equals(shown.getComponent().getClassName())) {
            shown = StartRunner.nextStarted(transfer);
        }
        // Opening the detail page for the unknown package is what leads it to start the
        // suggestions screen.
        NewAppDetailVBActivity detail = StartRunner.open(shown);
        shown = StartRunner.nextStarted(detail);
        while (!TagSuggestionsActivity.class.getName().equals(shown.getComponent().getClassName())) {
            shown = StartRunner.nextStarted(detail);
        }
        TagSuggestionsActivity tags = StartRunner.open(shown);
        waitForText(tags, "Block Puzzle");
        // The same two strings joined by a space that the search screen shows for a word with no
        // match.
        String offer = tags.getString(R.string.suggest_search_store_for) + " "
                + tags.getString(R.string.keyword_on_googleplay_store);
        // The whole window is searched, since the offer need not be inside the result list.
        assertNotNull(findText(tags.getWindow().getDecorView(), offer));
    }
}
