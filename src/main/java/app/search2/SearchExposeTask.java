/*
 * Reports that a suggested keyword row in search was shown. kind 0 uses the adapter's permanent
 * exposure marks; any other kind uses its temporary marks. When the keyword is not yet marked, it
 * logs the scene list, reports the keyword's attached app through AppEventReporter.reportExposure
 * with true for permanent and false otherwise, and then marks the keyword. The exposure state is
 * therefore tracked per keyword object, even though the report carries the keyword's app.
 */
package app.search2;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.network.data.KeyWordInfoBto;
import com.talvono.appstore.search.adapter.NewSearchAttachAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SearchExposeTask implements ExposeTask {
    public final int kind;
    public final NewSearchAttachAdapter adapter;
    public final KeyWordInfoBto keyword;
    public final ArrayList list;

    public SearchExposeTask(NewSearchAttachAdapter searchAttachAdapter, KeyWordInfoBto keyWordInfoBto, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.adapter = searchAttachAdapter;
        this.keyword = keyWordInfoBto;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals once because both branches use all three.
        ArrayList list2 = this.list;
        BaseExposeAdapter baseExposeAdapter = this.adapter;
        KeyWordInfoBto keyWordInfoBto = this.keyword;
        switch (this.kind) {
            case 0:
                // This checks the keyword itself, not its app, so two keywords that carry the same
                // app are each reported.
                if (!baseExposeAdapter.isPermanentlyExposed(keyWordInfoBto)) {
                    StringBuilder sb = new StringBuilder("搜索-预搜索-联想词 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list2, sb, "appSourceExpose");
                    // static field read; the value is not used
                    String unused = AppEventReporter.TAG;
                    // Only the app obtained from the keyword is reported, not the keyword object.
                    AppEventReporter.reportExposure(list2, keyWordInfoBto.getAppInfoBto(), true);
                    // The mark is added after reporting, so a failure while logging or reporting
                    // leaves the keyword unmarked.
                    baseExposeAdapter.addExpose(keyWordInfoBto);
                    break;
                }
                break;
            default:
                // Any kind other than 0 checks and records a temporary exposure instead.
                if (!baseExposeAdapter.isExposed(keyWordInfoBto)) {
                    // This is the kind-0 label with a "pt" prefix, which separates temporary
                    // exposures in logs.
                    StringBuilder sb2 = new StringBuilder("pt 搜索-预搜索-联想词 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list2, sb2, "appSourceExpose");
                    // static field read; the value is not used
                    String unused = AppEventReporter.TAG;
                    AppEventReporter.reportExposure(list2, keyWordInfoBto.getAppInfoBto(), false);
                    baseExposeAdapter.addTempExpose(keyWordInfoBto);
                    break;
                }
                break;
        }
        return null;
    }
}
