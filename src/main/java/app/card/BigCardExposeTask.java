/*
 * Reports one big card's app exposure to AppEventReporter at most once per record kept by the
 * owning adapter. Mode 0 checks and fills the adapter's permanent record and reports with true.
 * Any other mode uses the temporary record and reports with false. The adapter binds one task of
 * each mode per item, and the two share the card and its scene list. Cards without ad app info are
 * still marked, so later calls skip them without ever reporting.
 */
package app.card;

import app.callback.ExposeTask;
import app.report.AppEventReporter;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class BigCardExposeTask implements ExposeTask {

    /**
     * Mode 0 selects the permanent path; any other value selects the temporary path.
     */
    public final int mode;
    public final ScrollHorizontalBigCardAdapter adapter;
    public final ImageAssInfoBto cardInfo;
    public final ArrayList list;

    public BigCardExposeTask(
        ScrollHorizontalBigCardAdapter scrollBigCardAdapter2,
        ImageAssInfoBto imageAssInfoBto,
        ArrayList arrayList,
        int i) {
        this.mode = i;
        this.adapter = scrollBigCardAdapter2;
        this.cardInfo = imageAssInfoBto;
        this.list = arrayList;
    }

    @Override
    public final Object invoke() {
        // mode 0 reports the exposure once for good, any other mode once per temporary exposure
        switch (this.mode) {
            case 0:
                ImageAssInfoBto imageAssInfoBto = this.cardInfo;
                ScrollHorizontalBigCardAdapter scrollBigCardAdapter2 = this.adapter;
                // The check runs before the mark, so a second call with the same card does
                // nothing.
                if (!scrollBigCardAdapter2.isPermanentlyExposed(imageAssInfoBto)) {
                    AppInfoBto adAppInfo = imageAssInfoBto.getAdAppInfo();
                    if (adAppInfo != null) {
                        StringBuilder sb = new StringBuilder("横向大卡片列表合集 场景值 = ");
                        Gson gson = new Gson();
                        ArrayList arrayList = this.list;
                        // The scene list is logged as JSON under this label before the report is
                        // sent.
                        android.support.v4.media.SmallHelpers.logScenes(gson, arrayList, sb, "appSourceExpose");
                        AppEventReporter.reportExposure(arrayList, adAppInfo, true);
                    }
                    // The card is marked even when no report went out, so an image-only card is
                    // never checked again on this path.
                    scrollBigCardAdapter2.addExpose(imageAssInfoBto);
                }
                // The return value is always null and carries no result.
                return null;
            default:
                ImageAssInfoBto imageAssInfoBto2 = this.cardInfo;
                ScrollHorizontalBigCardAdapter scrollBigCardAdapter22 = this.adapter;
                // The temporary record is kept apart from the permanent one, so one card can be
                // reported once on each path.
                if (!scrollBigCardAdapter22.isExposed(imageAssInfoBto2)) {
                    AppInfoBto adAppInfo2 = imageAssInfoBto2.getAdAppInfo();
                    if (adAppInfo2 != null) {
                        StringBuilder sb2 = new StringBuilder("pt 横向大卡片列表合集 场景值 = ");
                        Gson gson2 = new Gson();
                        ArrayList arrayList2 = this.list;
                        android.support.v4.media.SmallHelpers.logScenes(gson2, arrayList2, sb2, "appSourceExpose");
                        AppEventReporter.reportExposure(arrayList2, adAppInfo2, false);
                    }
                    // Uses the same marking rule as the permanent path: the card is marked whether
                    // or not it was reported.
                    scrollBigCardAdapter22.addTempExpose(imageAssInfoBto2);
                }
                return null;
        }
    }
}
