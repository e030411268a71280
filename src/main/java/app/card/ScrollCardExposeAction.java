/*
 * Reports a scroll card's ad app once, using expose records kept on the ScrollBigCardAdapter. Mode
 * 0 checks isPermanentlyExposed, reports with true and calls addExpose; any other mode checks
 * isExposed, reports with false and calls addTempExpose.
 */
package app.card;

import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

public final class ScrollCardExposeAction implements ExposeTask {

    public final int mode;
    public final ScrollBigCardAdapter adapter;
    public final ImageAssInfoBto appInfo;
    public final ArrayList list;

    public ScrollCardExposeAction(ScrollBigCardAdapter adapter, ImageAssInfoBto appInfo, ArrayList list, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ImageAssInfoBto bto = this.appInfo;
                ScrollBigCardAdapter adapter = this.adapter;
                // A card without an ad app is neither logged nor reported, yet it is still
                // recorded, so later calls skip it.
                if (!adapter.isPermanentlyExposed(bto)) {
                    AppInfoBto adAppInfo = bto.getAdAppInfo();
                    if (adAppInfo != null) {
                        StringBuilder builder = new StringBuilder("横向大卡片列表 场景值 = ");
                        ArrayList list = this.list;
                        android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, builder, "appSourceExpose");
                        AppEventReporter.reportExposure(list, adAppInfo, true);
                    }
                    adapter.addExpose(bto);
                }
                return null;
            default:
                ImageAssInfoBto bto2 = this.appInfo;
                ScrollBigCardAdapter adapter2 = this.adapter;
                // appInfo must be non-null, since getAdAppInfo is called on it; the item is
                // recorded after the report, so a second call in this mode stops at the check.
                if (!adapter2.isExposed(bto2)) {
                    AppInfoBto adAppInfo2 = bto2.getAdAppInfo();
                    if (adAppInfo2 != null) {
                        StringBuilder builder = new StringBuilder("pt 横向大卡片列表 场景值 = ");
                        ArrayList list2 = this.list;
                        android.support.v4.media.SmallHelpers.logScenes(new Gson(), list2, builder, "appSourceExpose");
                        AppEventReporter.reportExposure(list2, adAppInfo2, false);
                    }
                    adapter2.addTempExpose(bto2);
                }
                return null;
        }
    }
}
