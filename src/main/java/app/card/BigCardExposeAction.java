/*
 * Runs one of three callbacks chosen by mode, with target and payload typed by that mode. Modes 0
 * and 1 take a BigCardHolder and a scene list and report the holder's ad app once per adapter:
 * mode 0 uses excludedItems and reports with true, mode 1 uses isExcluded and addIgnoredItem and
 * reports with false. Any other mode takes a DownloadInfoBean and a VerifyFailedTask and handles a
 * failed download check.
 */
package app.card;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.main.components.holder.BigCardHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.ExposeTask;
import app.download4.VerifyFailedTask;
import app.livebus.LiveBus;
import logging.Logger;
import app.report.AppEventReporter;
import download.DownloadTaskManager;

public final class BigCardExposeAction implements ExposeTask {

    public final int mode;
    public final Object target;
    public final Object payload;

    public BigCardExposeAction(Object target, Object payload, int i) {
        this.mode = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object o = this.payload;
        Object o2 = this.target;
        switch (this.mode) {
            case 0:
                int i = BigCardHolder.DEFAULT_VALUE;
                // The casts throw ClassCastException if target or payload do not match the types
                // this mode expects.
                BigCardHolder holder = (BigCardHolder) o2;
                Object obj = holder.data;
                BaseRecyclerAdapter adapter = holder.adapter;
                // The scenes are logged and the item is recorded even when it has no ad app; only
                // the report needs one, so such items are marked without being reported.
                if (!adapter.excludedItems.contains(obj)) {
                    StringBuilder builder = new StringBuilder("横向卡片（在更多页面中展示） 场景值 = ");
                    ArrayList list = (ArrayList) o;
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, builder, "appSourceExpose");
                    AppInfoBto adAppInfo = ((ImageAssInfoBto) holder.data).getAdAppInfo();
                    if (adAppInfo != null) {
                        AppEventReporter.reportExposure(list, adAppInfo, true);
                    }
                    adapter.addExcludedItem(holder.data);
                }
                return null;
            case 1:
                int i2 = BigCardHolder.DEFAULT_VALUE;
                BigCardHolder holder2 = (BigCardHolder) o2;
                Object obj3 = holder2.data;
                BaseRecyclerAdapter adapter2 = holder2.adapter;
                if (!adapter2.isExcluded(obj3)) {
                    StringBuilder builder = new StringBuilder("pt 横向卡片（在更多页面中展示） 场景值 = ");
                    ArrayList list2 = (ArrayList) o;
                    android.support.v4.media.SmallHelpers.logScenes(new Gson(), list2, builder, "appSourceExpose");
                    AppInfoBto adAppInfo2 = ((ImageAssInfoBto) holder2.data).getAdAppInfo();
                    if (adAppInfo2 != null) {
                        AppEventReporter.reportExposure(list2, adAppInfo2, false);
                    }
                    adapter2.addIgnoredItem(holder2.data);
                }
                return null;
            default:
                Logger.log("DownLoadPreprocessing", "----------------fail--------");
                // Removing the package from downloadingMap before the callback runs and the
                // refresh is posted means both no longer find it in the map.
                ConcurrentHashMap concurrentHashMap = DownloadTaskManager.getInstance().downloadingMap;
                DownloadInfoBean downloadInfoBean = (DownloadInfoBean) o2;
                concurrentHashMap.remove(downloadInfoBean.getIAppPackageName());
                ((VerifyFailedTask) o).invoke();
                LiveBus.post(downloadInfoBean, "APP_CHECK_REFRESH");
                // This branch returns Unit.INSTANCE, while the exposure branches return null.
                return app.util.Unit.INSTANCE;
        }
    }
}
