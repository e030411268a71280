/*
 * Click handler shared by two views of the update list and chosen by mode: mode 0 marks the
 * adapter expanded and redraws it, and any other mode runs the adapter's update-all action,
 * throttled through the adapter's lastClickTime field.
 */
package app.appupdate.adapter;

import android.view.View;

import logging.Logger;

public final class AdapterClickListener implements View.OnClickListener {
    public final int mode;
    public final UpdateExpandableAdapter adapter;

    public AdapterClickListener(UpdateExpandableAdapter updateExpandableAdapter, int i) {
        this.mode = i;
        this.adapter = updateExpandableAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.adapter.expanded = true;
                this.adapter.notifyDataSetChanged();
                break;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                UpdateExpandableAdapter safeUpdateExpandableAdapter = this.adapter;
                // Ignore repeated clicks within two seconds
                if (currentTimeMillis - safeUpdateExpandableAdapter.lastClickTime < 2000) {
                    Logger.log("------------------------------------------");
                } else {
                    // The timestamp is stored only when the action runs, so the window counts from
                    // the last accepted click; clicks at 0, 1500 and 2500 ms run at 0 and 2500,
                    // and a gap of exactly 2000 runs.
                    safeUpdateExpandableAdapter.lastClickTime = System.currentTimeMillis();
                    safeUpdateExpandableAdapter.onUpdateAllClick();
                }
                break;
        }
    }
}
