/*
 * Reports, once per adapter-recorded item, that a hot-recommendation app card was shown, as an
 * ExposeTask whose invoke() does the work. The constructor captures the holder, the scene list and
 * the app, and kind picks one of two paths. Kind 0 checks and records the holder's data through
 * excludedItems and addExcludedItem and reports with true. Any other kind uses isExcluded and
 * addIgnoredItem and reports with false. Both paths log the scene list as JSON before reporting.
 */
package app.listener;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.search.holder.HotAppHolder;
import com.google.gson.Gson;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import java.util.ArrayList;

public final class HotAppExposeTask implements ExposeTask {
    public final int kind;
    public final AppInfoBto appInfo;
    public final HotAppHolder holder;
    public final ArrayList exposeList;

    public HotAppExposeTask(HotAppHolder hotAppHolder, ArrayList arrayList, AppInfoBto appInfoBto, int kind) {
        this.kind = kind;
        this.holder = hotAppHolder;
        this.exposeList = arrayList;
        this.appInfo = appInfoBto;
    }

    @Override // app.callback.ExposeTask
    public final Object invoke() {
        AppInfoBto appInfoBto = this.appInfo;
        ArrayList arrayList = this.exposeList;
        BaseViewHolder baseViewHolder = this.holder;
        switch (this.kind) {
            case 0:
                int initialFlag = HotAppHolder.INITIAL_FLAG;
                Object data = baseViewHolder.data;
                BaseRecyclerAdapter adapter = baseViewHolder.adapter;
                // The guard is keyed on the holder's bound data, not on appInfo, so holders bound
                // to the same data object share one record.
                if (!adapter.excludedItems.contains(data)) {
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), arrayList, new StringBuilder("搜索-热门推荐 场景值 = "), "appSourceExpose");
                    AppEventReporter.reportExposure(arrayList, appInfoBto, true);
                    // Marking comes after the report, so if logging or reporting throws, the item
                    // stays unmarked and a later invoke tries again.
                    adapter.addExcludedItem(baseViewHolder.data);
                }
                return null;
            default:
                int initialFlagValue = HotAppHolder.INITIAL_FLAG;
                Object holderData = baseViewHolder.data;
                BaseRecyclerAdapter recyclerAdapter = baseViewHolder.adapter;
                if (!recyclerAdapter.isExcluded(holderData)) {
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), arrayList, new StringBuilder("pt 搜索-热门推荐 场景值 = "), "appSourceExpose");
                    AppEventReporter.reportExposure(arrayList, appInfoBto, false);
                    recyclerAdapter.addIgnoredItem(baseViewHolder.data);
                }
                return null;
        }
    }
}
