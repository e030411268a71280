package app.category.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(final Context context) {
        super(context);
    }
    
    // Scrolls so that the target view ends up centred in the box.
    @Override
    public final int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {
        // snapPreference is ignored. Example: box 0–1000, view 100–300 gives 500 − 200 = 300 px;
        // halves round toward zero.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
    }
}
