/*
 * Reports exposure for a small card in a card list when invoked. The card's data is read as an
 * ImageAssInfoBto, and its ad app info is reported only when present. Type 0 uses excludedItems
 * and addExcludedItem; other types use isIgnored and addIgnoredItem and pass false to
 * reportExposure. Logging happens before the ad info check, so every first invoke logs even when
 * nothing is reported.
 */
package app.card;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

import com.talvono.appstore.main.components.holder.SmallCardHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SmallCardListExposeTask implements ExposeTask {
    public final SmallCardHolder holder;
    public final ArrayList sceneList;
    public final int type; // 0 曝光 其他 pt 曝光

    public SmallCardListExposeTask(SmallCardHolder holder, ArrayList sceneList, int type) {
        this.type = type;
        this.holder = holder;
        this.sceneList = sceneList;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0: {
                if (!holder.adapter.excludedItems.contains(holder.data)) {
                    StringBuilder builder = new StringBuilder("小卡片列表合集 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    ImageAssInfoBto data = (ImageAssInfoBto) holder.data;
                    AppInfoBto adAppInfo = data.getAdAppInfo();
                    // When the card has no ad app info, no report is sent, yet the item is still
                    // marked below, so later calls send nothing for it either.
                    if (adAppInfo != null) {
                        AppEventReporter.reportExposure(sceneList, adAppInfo, true);
                    }
                    holder.adapter.addExcludedItem(holder.data);
                }
                return null;
            }
            default: {
                // The same flow as type 0 with a separate record, so one card can be reported
                // through each branch.
                if (!holder.adapter.isIgnored(holder.data)) {
                    StringBuilder builder = new StringBuilder("pt 小卡片列表合集 场景值 = ");
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), sceneList, builder, "appSourceExpose");
                    ImageAssInfoBto data = (ImageAssInfoBto) holder.data;
                    AppInfoBto adAppInfo = data.getAdAppInfo();
                    if (adAppInfo != null) {
                        // Reported with false, the same flag the other exposure tasks use for
                        // their non-zero type.
                        AppEventReporter.reportExposure(sceneList, adAppInfo, false);
                    }
                    holder.adapter.addIgnoredItem(holder.data);
                }
                return null;
            }
        }
    }

}
