/*
 * Records long presses on a MaterialRippleLayout so a long press and a click are not both
 * delivered.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talvono.appstore.corelib.widgets.MaterialRippleLayout;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MaterialRippleLayout layout;

    public RippleGestureListener(MaterialRippleLayout materialRippleLayout) {
        this.layout = materialRippleLayout;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Each new gesture starts with the flag cleared, so an earlier long press cannot block
        // this gesture's click.
        this.layout.longClickPerformed = false;
        return super.onDown(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        MaterialRippleLayout materialRippleLayout = this.layout;
        // The flag holds whether the child handled the long click; RippleClickRunnable skips its
        // click while it is true.
        materialRippleLayout.longClickPerformed = materialRippleLayout.childView.performLongClick();
        if (this.layout.longClickPerformed) {
            MaterialRippleLayout materialRippleLayout2 = this.layout;
            if (materialRippleLayout2.rippleOnLongPress) {
                materialRippleLayout2.startRipple(null);
            }
            // Only a handled long press may start a ripple with no callback, and it cancels the
            // layout's pending events.
            this.layout.cancelPendingEvents();
        }
    }
}
