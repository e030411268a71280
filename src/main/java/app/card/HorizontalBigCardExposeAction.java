/*
 * Reports the ad app of a horizontal scrolling big card once per adapter, with the mode fixed at
 * construction. Mode 0 checks the adapter's excludedItems, reports with true and calls
 * addExcludedItem; any other mode checks isExcluded, reports with false and calls addIgnoredItem.
 * The scene list is logged on each first pass, whether or not an ad app is present.
 */
package app.card;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.main.components.holder.HorizontalBigCardHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

public final class HorizontalBigCardExposeAction implements ExposeTask {

    public final int mode;
    public final HorizontalBigCardHolder holder;
    public final ArrayList list;

    public HorizontalBigCardExposeAction(HorizontalBigCardHolder holder, ArrayList list, int i) {
        this.mode = i;
        this.holder = holder;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        ArrayList list = this.list;
        HorizontalBigCardHolder holder = this.holder;
        switch (this.mode) {
            case 0:
                int i = HorizontalBigCardHolder.DEFAULT_VALUE;
                Object obj = holder.data;
                BaseRecyclerAdapter adapter = holder.adapter;
                // holder.data must be an ImageAssInfoBto; the item is recorded even without an ad
                // app, so a card with none is checked once and never reported.
                if (!adapter.excludedItems.contains(obj)) {
                    StringBuilder builder = new StringBuilder("横向可滑动大卡片图片/视频合集 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, builder, "appSourceExpose");
                    AppInfoBto adAppInfo = ((ImageAssInfoBto) holder.data).getAdAppInfo();
                    if (adAppInfo != null) {
                        AppEventReporter.reportExposure(list, adAppInfo, true);
                    }
                    adapter.addExcludedItem(holder.data);
                }
                return null;
            default:
                int i2 = HorizontalBigCardHolder.DEFAULT_VALUE;
                Object obj3 = holder.data;
                BaseRecyclerAdapter adapter2 = holder.adapter;
                // This branch checks through isExcluded rather than reading excludedItems
                // directly, and records through addIgnoredItem, so the two modes track items
                // through different adapter calls.
                if (!adapter2.isExcluded(obj3)) {
                    StringBuilder builder = new StringBuilder("pt 横向可滑动大卡片图片/视频合集 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, builder, "appSourceExpose");
                    AppInfoBto adAppInfo2 = ((ImageAssInfoBto) holder.data).getAdAppInfo();
                    if (adAppInfo2 != null) {
                        AppEventReporter.reportExposure(list, adAppInfo2, false);
                    }
                    adapter2.addIgnoredItem(holder.data);
                }
                return null;
        }
    }
}
