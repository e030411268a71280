/*
 * A click listener whose onClick has an empty body, so clicks routed to it cause no action.
 */
package app.category.ui;

import android.view.View;

public final class EmptyClickListener implements android.view.View.OnClickListener {
    public final int type;
    
    public EmptyClickListener(final int type) {
        this.type = type;
    }
    
    @Override
    public final void onClick(final View view) {
    }
}
