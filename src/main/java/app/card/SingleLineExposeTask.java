/*
 * Reports exposure of one app in a single line card when invoked, with the item's position
 * included in the logged message. Type 0 checks excludedItems, logs, reports with true and then
 * calls addExcludedItem. Any other type follows the same steps through isIgnored, addIgnoredItem
 * and a false flag.
 */
package app.card;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import com.talvono.appstore.main.components.holder.SingleLineHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SingleLineExposeTask implements ExposeTask {

    public final SingleLineHolder holder;
    /**
     * Used only in the log text, such as a message built for position 2 carrying that index before
     * the scene JSON.
     */
    public final int position;
    public final ArrayList sceneList;
    public final AppInfoBto appInfo;
    public final int type; // 0 曝光 其他 pt 曝光

    public SingleLineExposeTask(SingleLineHolder holder, int position, ArrayList sceneList, AppInfoBto appInfo, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.sceneList = sceneList;
        this.appInfo = appInfo;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                // Marking follows the report, so a data item already in excludedItems is skipped
                // on later calls.
                if (!holder.adapter.excludedItems.contains(holder.data)) {
                    StringBuilder builder = new StringBuilder("单行应用 ").append(position)
                            .append(" 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    AppEventReporter.reportExposure(sceneList, appInfo, true);
                    holder.adapter.addExcludedItem(holder.data);
                }
                return null;
            }
            default: {
                if (!holder.adapter.isIgnored(holder.data)) {
                    StringBuilder builder = new StringBuilder("pt 单行应用 ").append(position)
                            .append(" 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    // The report uses the appInfo given at construction, not anything read from
                    // holder.data.
                    AppEventReporter.reportExposure(sceneList, appInfo, false);
                    holder.adapter.addIgnoredItem(holder.data);
                }
                return null;
            }
        }
    }

}
