/*
 * Reports that an app row in the search suggestions was shown. kind 0 uses the adapter's permanent
 * exposure marks; any other kind uses its temporary marks. When the app is not yet marked, it logs
 * the scene list through SmallHelpers.logScenes and reports through
 * AppEventReporter.reportExposure, with true for permanent and false otherwise. It then marks the
 * app on the adapter, so later invokes skip it for as long as the adapter keeps that mark.
 */
package app.search2;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.search.adapter.NewSearchAttachAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class AppExposeTask implements ExposeTask {
    public final int kind;
    public final NewSearchAttachAdapter adapter;
    public final AppInfoBto appInfo;
    public final ArrayList list;

    public AppExposeTask(NewSearchAttachAdapter searchAttachAdapter, AppInfoBto appInfoBto, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.adapter = searchAttachAdapter;
        this.appInfo = appInfoBto;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppInfoBto appInfoBto = this.appInfo;
                BaseExposeAdapter baseExposeAdapter = this.adapter;
                // Nothing is logged or reported when the adapter already holds a permanent mark
                // for this app.
                if (!baseExposeAdapter.isPermanentlyExposed(appInfoBto)) {
                    StringBuilder sb = new StringBuilder("搜索-预搜索-单行应用 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), this.list, sb, "appSourceExpose");
                    AppEventReporter.reportExposure(this.list, appInfoBto, true);
                    // The mark is added only after reporting, so an exception in logging or
                    // reporting leaves the app unmarked.
                    baseExposeAdapter.addExpose(appInfoBto);
                    break;
                }
                break;
            default:
                // Any kind other than 0 takes the temporary path.
                AppInfoBto appInfoBto2 = this.appInfo;
                BaseExposeAdapter baseExposeAdapter2 = this.adapter;
                if (!baseExposeAdapter2.isExposed(appInfoBto2)) {
                    // This is the same label as the kind-0 branch with a "pt" prefix, so the two
                    // modes can be told apart in logs.
                    StringBuilder sb2 = new StringBuilder("pt 搜索-预搜索-单行应用 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), this.list, sb2, "appSourceExpose");
                    AppEventReporter.reportExposure(this.list, appInfoBto2, false);
                    baseExposeAdapter2.addTempExpose(appInfoBto2);
                    break;
                }
                break;
        }
        // The result is always null; the task is run only for its side effects.
        return null;
    }
}
