package app.search;

import android.view.MotionEvent;
import android.view.View;

import com.talvono.appstore.search.SearchActivity;

/**
 * Touch listener that never consumes a touch, so every event goes on to the view's normal
 * handling.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        SearchActivityCompanion companion = SearchActivity.Companion;
        // False is returned unconditionally, whatever the event.
        return false;
    }
}
