/*
 * Reports exposure of the single small image area when invoked, logging the scene list as JSON
 * first. Type 0 is gated on excludedItems and records with addExcludedItem. Other types are gated
 * on isIgnored, record with addIgnoredItem and pass false to reportExposure.
 */
package app.card;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import com.talvono.appstore.main.components.holder.SingleSmallImageHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 这里负责上报单个小图区域
 */

public final class SingleSmallImageExposeTask implements ExposeTask {
    public final SingleSmallImageHolder holder;
    public final ArrayList sceneList;
    public final AppInfoBto appInfo;
    public final int type; // 0 曝光 其他 pt 曝光

    public SingleSmallImageExposeTask(SingleSmallImageHolder holder, ArrayList sceneList, AppInfoBto appInfo, int type) {
        this.type = type;
        this.holder = holder;
        this.sceneList = sceneList;
        this.appInfo = appInfo;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                // The data is added to the exclusion record only after reporting, so repeated
                // invocations for the same data report once it is recorded.
                if (!holder.adapter.excludedItems.contains(holder.data)) {
                    StringBuilder builder = new StringBuilder("单个小图 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    AppEventReporter.reportExposure(sceneList, appInfo, true);
                    holder.adapter.addExcludedItem(holder.data);
                }
                return null;
            }
            default: {
                // This record is separate from excludedItems, so each branch can report the same
                // data once.
                if (!holder.adapter.isIgnored(holder.data)) {
                    StringBuilder builder = new StringBuilder("pt 单个小图 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    // The app info comes from the constructor, and holder.data serves only as the
                    // key for the record.
                    AppEventReporter.reportExposure(sceneList, appInfo, false);
                    holder.adapter.addIgnoredItem(holder.data);
                }
                return null;
            }
        }
    }

}
