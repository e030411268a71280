/*
 * Reports exposure of a single list row when invoked. It logs the scene list as JSON with one of
 * two messages, depending on whether the holder carries a search keyword. Type 0 is gated by
 * excludedItems and marked with addExcludedItem. Other types are gated by isIgnored, marked with
 * addIgnoredItem and pass false to reportExposure.
 */
package app.card;

import android.text.TextUtils;

import app.callback.ExposeTask;
import app.download3.AppDownloadTask;
import logging.Logger;
import app.report.AppEventReporter;

import com.talvono.appstore.main.components.holder.SingleItemLineHolder;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SingleItemLineExposeTask implements ExposeTask {
    public final SingleItemLineHolder holder;
    public final ArrayList sceneList;
    public final int type; // 0 曝光 其他 pt 曝光

    public SingleItemLineExposeTask(SingleItemLineHolder holder, ArrayList sceneList, int type) {
        this.type = type;
        this.holder = holder;
        this.sceneList = sceneList;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:  {
                if (!holder.adapter.excludedItems.contains(holder.data)) {
                    final String jsonString = new Gson().toJson(sceneList);
                    // An empty or null keyword picks the plain list message; a non-empty one picks
                    // the search result message.
                    if (TextUtils.isEmpty(holder.keyword)) {
                        Logger.e("appSourceExpose", "适用于列表上的单行数据 场景值 = " + jsonString);
                    } else {
                        Logger.e("appSourceExpose", "搜索-搜索结果-适用于列表上的单行数据 场景值 = " + jsonString);
                    }
                    // holder.data must be an AppDownloadTask here, or the cast throws before the
                    // item is marked.
                    AppEventReporter.reportExposure(sceneList, (AppDownloadTask) holder.data, true);
                    holder.adapter.addExcludedItem(holder.data);
                }
                return null;
            }

            default: {
                // Kept apart from the excludedItems record, so the same row can also report once
                // through this branch.
                if (!holder.adapter.isIgnored(holder.data)) {
                    final String jsonString = new Gson().toJson(sceneList);
                    if (TextUtils.isEmpty(holder.keyword)) {
                        Logger.e("appSourceExpose", "pt 适用于列表上的单行数据 场景值 = " + jsonString);
                    } else {
                        Logger.e("appSourceExpose", "pt 搜索-搜索结果-适用于列表上的单行数据 场景值 = " + jsonString);
                    }
                    // Same cast requirement as in the type 0 branch; the final argument is false
                    // for this kind of exposure.
                    AppEventReporter.reportExposure(sceneList, (AppDownloadTask) holder.data, false);
                    holder.adapter.addIgnoredItem(holder.data);
                }
                return null;
            }
        }
    }

}
