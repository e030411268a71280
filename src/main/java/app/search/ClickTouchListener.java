/*
 * Touch listener with two behaviours chosen by kind. Kind 0 clears focus and hides the keyboard on
 * the search screen without consuming the event, and other kinds hand the touch to an image view's
 * own touch handler.
 */
package app.search;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.ClickImageView;
import com.talvono.appstore.search.SearchActivity;

public final class ClickTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * The target must be a SearchActivity for kind 0 and a ClickImageView for every other kind, or
     * the cast fails.
     */
    public final KeyEvent.Callback target;

    public ClickTouchListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        Object t = target;
        switch (kind) {
            default:
                return ClickImageView.handleTouch((ClickImageView) t, e);
            case 0:
                SearchActivityCompanion companion = SearchActivity.Companion;
                CommonUtils.clearFocusAndHideKeyboard((SearchActivity) t);
                // Returning false leaves the touch unconsumed, so the touched view still gets its
                // normal handling.
                return false;
        }
    }
}
