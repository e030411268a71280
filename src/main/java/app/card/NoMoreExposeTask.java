/*
 * Reports one app's exposure for ScrollListNoMoreAdapter at most once per record the adapter
 * keeps. Mode 0 uses the permanent record and reports with true. Any other mode uses the temporary
 * record and reports with false. The item here is an AppInfoBto itself, so there is no null check,
 * and the first call for each app reports.
 */
package app.card;

import com.talvono.appstore.main.components.holder.ScrollListNoMoreHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.google.gson.Gson;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import java.util.ArrayList;

public final class NoMoreExposeTask implements ExposeTask {

    /**
     * Mode 0 selects the permanent path; any other value selects the temporary path.
     */
    public final int mode;
    public final ScrollListNoMoreHolder.ScrollListNoMoreAdapter adapter;
    public final AppInfoBto app;
    public final ArrayList list;

    public NoMoreExposeTask(
            ScrollListNoMoreHolder.ScrollListNoMoreAdapter adapter,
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
        switch (this.mode) {
            case 0:
                AppInfoBto app = this.app;
                ScrollListNoMoreHolder.ScrollListNoMoreAdapter scrollListNoMoreAdapter = this.adapter;
                // Reporting and marking happen together, and only on the first call for each app
                // on this path.
                if (!scrollListNoMoreAdapter.isPermanentlyExposed(app)) {
                    StringBuilder builder = new StringBuilder("搜索-搜索结果-智能推荐 场景值 = ");
                    Gson gson = new Gson();
                    ArrayList list = this.list;
                    // The scene list is logged as JSON with the label before the report.
                    android.support.v4.media.SmallHelpers.logScenes(gson, list, builder, "appSourceExpose");
                    AppEventReporter.reportExposure(list, app, true);
                    scrollListNoMoreAdapter.addExpose(app);
                }
                // The return value is always null.
                return null;
            default:
                AppInfoBto app2 = this.app;
                ScrollListNoMoreHolder.ScrollListNoMoreAdapter scrollListNoMoreAdapter2 = this.adapter;
                // The temporary record is tracked apart from the permanent one, so the same app
                // can be reported once on each path.
                if (!scrollListNoMoreAdapter2.isExposed(app2)) {
                    StringBuilder tempBuilder = new StringBuilder("pt 搜索-搜索结果-智能推荐 场景值 = ");
                    Gson gson2 = new Gson();
                    ArrayList list2 = this.list;
                    android.support.v4.media.SmallHelpers.logScenes(gson2, list2, tempBuilder, "appSourceExpose");
                    AppEventReporter.reportExposure(list2, app2, false);
                    scrollListNoMoreAdapter2.addTempExpose(app2);
                }
                // The return value is always null.
                return null;
        }
    }
}
