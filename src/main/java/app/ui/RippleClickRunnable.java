/*
 * Runnable for a MaterialRippleLayout: kind 0 clears the child's pressed state, and any other kind
 * delivers a click. The click goes to an enclosing AdapterView as an item click when one is found,
 * and otherwise to the child view.
 */
package app.ui;

import android.widget.AdapterView;

import com.talvono.appstore.corelib.widgets.MaterialRippleLayout;

public final class RippleClickRunnable implements Runnable {
    public final int kind;
    public final MaterialRippleLayout layout;

    public RippleClickRunnable(MaterialRippleLayout materialRippleLayout, int kind) {
        this.kind = kind;
        this.layout = materialRippleLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.layout.childView.setPressed(false);
                return;
            default:
                MaterialRippleLayout materialRippleLayout = this.layout;
                // A long press the child handled, as recorded by RippleGestureListener, suppresses
                // the click.
                if (!materialRippleLayout.longClickPerformed) {
                    boolean clicked = false;
                    if (materialRippleLayout.getParent() instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) materialRippleLayout.getParent();
                        int positionForView = adapterView.getPositionForView(materialRippleLayout);
                        // Item id falls back to 0 when the adapter view has no adapter.
                        long itemId = adapterView.getAdapter() != null ? adapterView.getAdapter().getItemId(positionForView) : 0L;
                        // getPositionForView returns −1 when the view is not an item, so no item
                        // click is tried and the plain click below runs.
                        if (positionForView != -1) {
                            clicked = adapterView.performItemClick(materialRippleLayout, positionForView, itemId);
                        }
                    } else if (materialRippleLayout.rippleInAdapter) {
                        AdapterView parentAdapterView = materialRippleLayout.findParentAdapter();
                        int positionForView2 = parentAdapterView.getPositionForView(materialRippleLayout);
                        long itemId2 = parentAdapterView.getAdapter() != null ? parentAdapterView.getAdapter().getItemId(positionForView2) : 0L;
                        if (positionForView2 != -1) {
                            clicked = parentAdapterView.performItemClick(materialRippleLayout, positionForView2, itemId2);
                        }
                    }
                    // Fall back to a plain click when no adapter handled it.
                    if (!clicked) {
                        materialRippleLayout.childView.performClick();
                    }
                    return;
                }
                return;
        }
    }
}
