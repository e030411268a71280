/*
 * Reports that an app in a search-result scroll list was shown, as an ExposeTask run through
 * invoke(). The scroll list adapter holds the exposure record. Kind 0 reports with true only if
 * isPermanentlyExposed is false, then calls addExpose. Any other kind checks isExposed, reports
 * with false and calls addTempExpose.
 */
package app.listener;

import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.search.holder.SearchScrollListNoMoreHolder;
import com.google.gson.Gson;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import java.util.ArrayList;

public final class SearchExposeTask implements ExposeTask {
    public final int kind;
    public final SearchScrollListNoMoreHolder.ScrollListNoMoreAdapter adapter;
    public final AppInfoBto appInfo;
    public final ArrayList exposeList;

    public SearchExposeTask(SearchScrollListNoMoreHolder.ScrollListNoMoreAdapter scrollListNoMoreAdapter, AppInfoBto appInfoBto, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.adapter = scrollListNoMoreAdapter;
        this.appInfo = appInfoBto;
        this.exposeList = arrayList;
    }

    @Override // app.callback.ExposeTask
    public final Object invoke() {
        int kind = this.kind;
        final AppInfoBto appInfoBto = this.appInfo;
        final ArrayList arrayList = this.exposeList;
        final BaseExposeAdapter baseExposeAdapter = this.adapter;
        switch (kind) {
            case 0:
                // Unlike HotAppExposeTask, the record is keyed on appInfo itself, so an app is
                // reported once per record no matter which row shows it.
                if (!baseExposeAdapter.isPermanentlyExposed(appInfoBto)) {
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), arrayList, new StringBuilder("搜索-搜索结果-智能推荐 场景值 = "), "appSourceExpose");
                    AppEventReporter.reportExposure(arrayList, appInfoBto, true);
                    // Recording after reporting means a failed report leaves the app unrecorded,
                    // and the next invoke reports it again.
                    baseExposeAdapter.addExpose(appInfoBto);
                }
                return null;
            default:
                if (!baseExposeAdapter.isExposed(appInfoBto)) {
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), arrayList, new StringBuilder("pt 搜索-搜索结果-智能推荐 场景值 = "), "appSourceExpose");
                    AppEventReporter.reportExposure(arrayList, appInfoBto, false);
                    baseExposeAdapter.addTempExpose(appInfoBto);
                }
                return null;
        }
    }
}
