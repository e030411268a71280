/*
 * Handles clicks on a small card, where holder.data must be an ImageAssInfoBto. Type 0 reports a
 * detail click for the card's ad app and opens the app detail screen. Any other type hands the
 * whole image item to the shared banner click handling with the same scene list.
 */
package app.card;

import android.view.View;

import app.report.AppEventReporter;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.main.components.holder.SmallCardHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;

import java.util.ArrayList;

public final class SmallCardClickListener implements View.OnClickListener {
    public final SmallCardHolder holder;
    public final ArrayList sceneList;
    public final int type; // 0 打开应用详情 其他 处理图片点击

    public SmallCardClickListener(SmallCardHolder holder, ArrayList sceneList, int type) {
        this.type = type;
        this.holder = holder;
        this.sceneList = sceneList;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                ImageAssInfoBto data = (ImageAssInfoBto) holder.data;
                // This branch reads fields from the app info without a null check, so it needs an
                // item that carries ad app info.
                AppInfoBto appInfoBto = data.getAdAppInfo();
                AppEventReporter.reportDetailClick(sceneList, appInfoBto);
                // The detail bean combines the holder's page index and extras with the app's track
                // data and package name.
                CommonDetailBean commonDetailBean = new CommonDetailBean(holder.pageIndex,
                        appInfoBto.getTrackData(), appInfoBto.getPackageName(), holder.extras);
                NewAppDetailVBActivity.commonStart(holder.activity, commonDetailBean);
                break;
            }

            default: {
                ImageAssInfoBto data = (ImageAssInfoBto) holder.data;
                // Scene list and image data are passed as is; the handler decides what the click
                // opens.
                CommonUtils.handleBannerClick(holder.activity, data, sceneList);
                break;
            }
        }
    }
}
