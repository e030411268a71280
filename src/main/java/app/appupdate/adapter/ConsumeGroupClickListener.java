/*
 * Group click handler that the update screen installs after it expands every group; the mode field
 * changes nothing, since both branches return true and so tell ExpandableListView the click is
 * handled.
 */
package app.appupdate.adapter;

import android.view.View;
import android.widget.ExpandableListView;

// Consumes group clicks so the groups cannot be collapsed
public final class ConsumeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final int mode;

    public ConsumeGroupClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }

    }
}
