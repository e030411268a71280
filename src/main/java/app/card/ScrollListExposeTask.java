/*
 * Reports one app's exposure in a single-row list through the tracking reached via the adapter's
 * holder. Mode 0 checks excludedItems, adds to it with addExcludedItem and reports with true. Any
 * other mode checks isExcluded, records with addIgnoredItem and reports with false. Both modes
 * read and write that tracking through adapter.holder.adapter.
 */
package app.card;

import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.main.components.holder.ScrollListHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.google.gson.Gson;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import java.util.ArrayList;

public final class ScrollListExposeTask implements ExposeTask {

    /**
     * Mode 0 selects the permanent path; any other value selects the temporary path.
     */
    public final int mode;
    public final com.talvono.appstore.main.components.holder.ScrollListHolder.ScrollListAdapter adapter;
    public final AppInfoBto app;
    public final ArrayList list;

    public ScrollListExposeTask(
            ScrollListHolder.ScrollListAdapter adapter,
                                AppInfoBto app,
                                ArrayList list,
                                int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.app = app;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals once, and both branches share them.
        ArrayList list = this.list;
        AppInfoBto app = this.app;
        ScrollListHolder.ScrollListAdapter adapter = this.adapter;
        int mode = this.mode;
        // mode 0 reports the exposure once for good, any other mode once per temporary exposure
        switch (mode) {
            case 0:
                int marker = ScrollListHolder.VIEW_TYPE;

                BaseViewHolder holder = adapter.holder;
                // Reporting and recording happen together, and only when the app is not already in
                // excludedItems.
                if (!holder.adapter.excludedItems.contains(app)) {
                    StringBuilder builder = new StringBuilder("单行列表 场景值 = ");
                    // The scene list is logged as JSON with the label before the report is sent.
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, builder, "appSourceExpose");
                    AppEventReporter.reportExposure(list, app, true);
                    holder.adapter.addExcludedItem(app);
                }
                return null;
            default:
                // Reassigns the variables declared in case 0, which stay in scope for the whole
                // switch body.
                marker = ScrollListHolder.VIEW_TYPE;
                holder = adapter.holder;
                if (!holder.adapter.isExcluded(app)) {
                    StringBuilder tempBuilder = new StringBuilder("pt 单行列表 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, tempBuilder, "appSourceExpose");
                    // Reports with false, which marks this as a temporary exposure.
                    AppEventReporter.reportExposure(list, app, false);
                    holder.adapter.addIgnoredItem(app);
                }
                // The return value is always null.
                return null;
        }
    }
}
