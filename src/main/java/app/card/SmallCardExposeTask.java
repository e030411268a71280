/*
 * Reports a small card's app exposure for ScrollSmallCardAdapter, in the same way as the big card
 * task but with its own log label. Mode 0 checks and fills the adapter's permanent record and
 * reports with true. Any other mode uses the temporary record and reports with false. A card with
 * no ad app info is marked without a report, so later calls skip it too.
 */
package app.card;

import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.google.gson.Gson;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import java.util.ArrayList;

public final class SmallCardExposeTask implements ExposeTask {
    /**
     * 0 selects the permanent path, and any other value selects the temporary path.
     */
    public final int mode;
    public final ScrollSmallCardAdapter owner;
    public final ImageAssInfoBto cardInfo;
    public final ArrayList list;

    public SmallCardExposeTask(
            ScrollSmallCardAdapter scrollSmallCardAdapter, ImageAssInfoBto imageAssInfoBto, ArrayList arrayList, int i) {
        this.mode = i;
        this.owner = scrollSmallCardAdapter;
        this.cardInfo = imageAssInfoBto;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ImageAssInfoBto imageAssInfoBto = this.cardInfo;
                ScrollSmallCardAdapter scrollSmallCardAdapter = this.owner;
                // The check before the mark limits reports to one per card on this path.
                if (!scrollSmallCardAdapter.isPermanentlyExposed(imageAssInfoBto)) {
                    AppInfoBto adAppInfo = imageAssInfoBto.getAdAppInfo();
                    // Image-only cards skip the logging and reporting but still fall through to
                    // the mark below.
                    if (adAppInfo != null) {
                        StringBuilder sb = new StringBuilder("横向小卡片列表 场景值 = ");
                        Gson gson = new Gson();
                        ArrayList arrayList = this.list;
                        // Logs the scene list as JSON with the label before reporting.
                        android.support.v4.media.SmallHelpers.logScenes(gson, arrayList, sb, "appSourceExpose");
                        AppEventReporter.reportExposure(arrayList, adAppInfo, true);
                    }
                    // The card is marked whether or not a report went out.
                    scrollSmallCardAdapter.addExpose(imageAssInfoBto);
                }
                return null;
            default:
                ImageAssInfoBto imageAssInfoBto2 = this.cardInfo;
                ScrollSmallCardAdapter scrollSmallCardAdapter2 = this.owner;
                // The temporary record is separate from the permanent one, so one card can be
                // reported once on each path.
                if (!scrollSmallCardAdapter2.isExposed(imageAssInfoBto2)) {
                    AppInfoBto adAppInfo2 = imageAssInfoBto2.getAdAppInfo();
                    if (adAppInfo2 != null) {
                        StringBuilder sb2 = new StringBuilder("pt 横向小卡片列表 场景值 = ");
                        Gson gson2 = new Gson();
                        ArrayList arrayList2 = this.list;
                        android.support.v4.media.SmallHelpers.logScenes(gson2, arrayList2, sb2, "appSourceExpose");
                        AppEventReporter.reportExposure(arrayList2, adAppInfo2, false);
                    }
                    // Uses the same marking rule as the permanent path: marked even without a
                    // report.
                    scrollSmallCardAdapter2.addTempExpose(imageAssInfoBto2);
                }
                // The return value is always null and carries no result.
                return null;
        }
    }
}
