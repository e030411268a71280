/*
 * Reports a banner item's exposure at most once per holder, with the mode fixed at construction:
 * mode 0 checks and fills the holder's shownBeans and reports with true, while any other mode uses
 * exposedBeans and reports with false.
 */
package app.card;

import com.talvono.appstore.main.components.holder.BannerBigCardHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;

import app.callback.ExposeTask;
import app.report.AppEventReporter;

/**
 * Banner 曝光回调
 */
public final class BannerExposeAction implements ExposeTask {

    public final int mode;
    public final BannerBigCardHolder holder;
    public final AppInfoBto appInfo;
    public final ArrayList sceneList;

    public BannerExposeAction(BannerBigCardHolder holder, AppInfoBto appInfo, ArrayList sceneList, int i) {
        this.mode = i;
        this.holder = holder;
        this.appInfo = appInfo;
        this.sceneList = sceneList;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                BannerBigCardHolder holder = this.holder;
                AppInfoBto bto2 = this.appInfo;
                HashSet hashSet = holder.shownBeans;
                if (!hashSet.contains(bto2)) {
                    ArrayList list = this.sceneList;
                    if (bto2 != null) {
                        StringBuilder builder = new StringBuilder("Banner 场景值 = ");
                        android.support.v4.media.SmallHelpers.logScenes(new Gson(), list, builder, "appSourceExpose");
                        AppEventReporter.reportExposure(list, bto2, true);
                    }
                    // The item is recorded even when it is null, so a null entry is added once and
                    // never reported.
                    hashSet.add(bto2);
                }
                return null;
            default:
                BannerBigCardHolder holder2 = this.holder;
                AppInfoBto bto22 = this.appInfo;
                HashSet hashSet2 = holder2.exposedBeans;
                // Checking shownBeans as well means an item that mode 0 already reported is not
                // reported again here, but the reverse does not hold, because mode 0 never reads
                // exposedBeans.
                if (!hashSet2.contains(bto22) && !holder2.shownBeans.contains(bto22)) {
                    ArrayList list2 = this.sceneList;
                    if (bto22 != null) {
                        StringBuilder builder = new StringBuilder("pt Banner 场景值 = ");
                        android.support.v4.media.SmallHelpers.logScenes(new Gson(), list2, builder, "appSourceExpose");
                        AppEventReporter.reportExposure(list2, bto22, false);
                    }
                    hashSet2.add(bto22);
                }
                return null;
        }
    }
}
