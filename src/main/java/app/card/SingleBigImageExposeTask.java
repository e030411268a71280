/*
 * Reports an exposure for the single big image area when invoked, after logging the scene list as
 * JSON under the appSourceExpose tag. Type 0 is guarded by the adapter's excludedItems and records
 * the data with addExcludedItem afterwards. Any other type works the same way through isIgnored
 * and addIgnoredItem, and passes false instead of true to reportExposure.
 */
package app.card;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import com.talvono.appstore.main.components.holder.SingleBigImageHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 这里负责上报单个大图区域
 */

public final class SingleBigImageExposeTask implements ExposeTask {
    public final SingleBigImageHolder holder;
    public final ArrayList sceneList;
    public final AppInfoBto appInfo;
    public final int type; // 0 曝光 其他 pt 曝光

    public SingleBigImageExposeTask(SingleBigImageHolder holder, ArrayList sceneList, AppInfoBto appInfo, int type) {
        this.type = type;
        this.holder = holder;
        this.sceneList = sceneList;
        this.appInfo = appInfo;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:  {
                // The data is recorded only after reporting, so a later invoke for the same data
                // skips the report once it is in excludedItems.
                if (!holder.adapter.excludedItems.contains(holder.data)) {
                    StringBuilder builder = new StringBuilder("单个大图 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    AppEventReporter.reportExposure(sceneList, appInfo, true);
                    holder.adapter.addExcludedItem(holder.data);
                }
                return null;
            }

            default: {
                // This branch keeps a separate record from type 0, so one data item can be
                // reported once through each branch.
                if (!holder.adapter.isIgnored(holder.data)) {
                    StringBuilder builder = new StringBuilder("pt 单个大图 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    AppEventReporter.reportExposure(sceneList, appInfo, false);
                    holder.adapter.addIgnoredItem(holder.data);
                }
                return null;
            }
        }
    }
}
