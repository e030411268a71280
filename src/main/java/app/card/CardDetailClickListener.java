/*
 * Handles a click on a small card owned by ScrollSmallCardAdapter. Mode 0 reports a detail click
 * and opens the app detail screen. Any other mode passes the card and its scene list to the shared
 * banner click handling.
 */
package app.card;

import android.text.TextUtils;
import android.view.View;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;

import app.report.AppEventReporter;

import java.util.ArrayList;

public final class CardDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final ScrollSmallCardAdapter owner;
    public final ImageAssInfoBto cardInfo;
    public final ArrayList list;

    public CardDetailClickListener(
        ScrollSmallCardAdapter scrollSmallCardAdapter,
        ImageAssInfoBto imageAssInfoBto,
        ArrayList arrayList, int i) {
        this.mode = i;
        this.owner = scrollSmallCardAdapter;
        this.cardInfo = imageAssInfoBto;
        this.list = arrayList;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.list;
        ImageAssInfoBto imageAssInfoBto = this.cardInfo;
        ScrollSmallCardAdapter scrollSmallCardAdapter = this.owner;
        final int i = this.mode;
        switch (i) {
            case 0:
                AppInfoBto adAppInfo = imageAssInfoBto.getAdAppInfo();
                // A card with no ad app info, or with empty track data, makes the click do nothing
                // at all, including no report.
                if (adAppInfo != null && !TextUtils.isEmpty(adAppInfo.getTrackData())) {
                    String str = AppEventReporter.TAG;
                    // The click report is sent before the detail screen starts.
                    AppEventReporter.reportDetailClick(arrayList, adAppInfo);
                    // The bean carries the owning holder's module type, the app's track data and
                    // package name, and the adapter's whole items list.
                    CommonDetailBean commonDetailBean =
                            new CommonDetailBean(scrollSmallCardAdapter.holder.moduleType,
                                    adAppInfo.getTrackData(), adAppInfo.getPackageName(), scrollSmallCardAdapter.items);
                    NewAppDetailVBActivity.commonStart(scrollSmallCardAdapter.activity, commonDetailBean);
                }
                break;
            default:
                // Takes the whole card rather than its app info, so this path runs even when the
                // card has no ad app.
                CommonUtils.handleBannerClick(scrollSmallCardAdapter.activity, imageAssInfoBto, arrayList);
                break;
            }
        }
}
