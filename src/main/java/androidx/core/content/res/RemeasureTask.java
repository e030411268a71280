package androidx.core.content.res;

import android.text.TextUtils;

import com.talvono.appstore.corelib.widgets.UpdateExpandLayout;

/**
 * The app's own Runnable posted by UpdateExpandLayout.setText (not an androidx class). Once the
 * new text is on screen the layout is measured again, so its lines are counted against that
 * text; a text replaced in the meantime is left to the later post.
 */
public final class RemeasureTask implements Runnable {
    public final UpdateExpandLayout layout;
    public final String text;
    public final int kind;

    public RemeasureTask(UpdateExpandLayout layout, String text, int kind) {
        this.layout = layout;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (TextUtils.equals(layout.text, text)) {
            layout.needsMeasure = true;
            layout.requestLayout();
        }
    }
}
