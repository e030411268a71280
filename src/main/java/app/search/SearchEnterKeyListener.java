/*
 * Starts a search when the Enter key is released in the search field. The listener returns false
 * in every case, so key events are never consumed.
 */
package app.search;

import android.view.KeyEvent;
import android.view.View;

import com.talvono.appstore.search.SearchActivity;

public final class SearchEnterKeyListener implements View.OnKeyListener {
    public final SearchActivity activity;

    public SearchEnterKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        SearchActivityCompanion companion = SearchActivity.Companion;
        // Reacting only to ACTION_UP fires the search once per key press rather than on both the
        // press and the release.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            SearchActivity activity = this.activity;
            // The hot-list flag is cleared before the search runs, so the search handling sees it
            // as false.
            activity.mShouldShowHot = false;
            activity.disposeSearchBtnEvent(v, -1, false, false);
            // Not consuming the event lets the view's default key handling still run.
            return false;
        }
        return false;
    }
}
