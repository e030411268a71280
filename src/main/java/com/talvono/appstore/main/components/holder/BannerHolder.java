/*
 * Binds a banner row: its images go through MainBannerAdapter into a Banner, with a circle
 * indicator when there is more than one image. bindItem works only while the enabled flag is set
 * and clears it, so later calls leave the banner as it is until enabled is set again. exposeItem
 * marks each image shown once and, when the image carries an ad app with track data, reports it
 * with the scene list built from extras, a card scene and a page scene.
 */
package com.talvono.appstore.main.components.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dispatch.MultiTypeDispatcher;
import logging.Logger;
import model.AssInfoBean;
import app.report.AppEventReporter;

import com.talvono.appstore.category.adapter.MainBannerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.main.components.adapter.CommAssAdapter;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerHolder extends BaseViewHolder<AssInfoBean>{

    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds 6 until bindItem sets it to the image count.
     */
    public int itemCount = 6;
    public final Banner banner;
    public List imageList;
    public boolean initialized = true;
    public MainBannerAdapter adapter4;
    public int position;

    public BannerHolder(FragmentActivity activity, View v, ArrayList<SceneInfo> extras, CommAssAdapter adapter
    ) {
        super(activity, v, extras, adapter);

        banner = (Banner) v.findViewById(2131361905);

        banner.post(new androidx.activity.PostedTask(this, 12));
    }


    @Override
    public final void bindItem(int position) {
        try {
            if (data == null) {
                return;
            }
            if (data.images == null) {
                return;
            }
            if (!enabled) {
                return;
            }
            // enabled is cleared before the empty-list check, so a bind that finds an empty list
            // still uses up the single bind.
            enabled = false;

            imageList = data.images;
            if (CommonUtils.isListEmpty(imageList)) {
                return;
            }
            this.position = position;
            itemCount = imageList.size();
            initBanner();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    public final void initBanner() {
        adapter4 = new MainBannerAdapter(activity,imageList);
        banner
                .setAdapter(adapter4)
                .setOnBannerListener(new androidx.core.view.inputmethod.ListenerDispatcher(this, 23))
                .addOnPageChangeListener(new MultiTypeDispatcher(this, 14));
        // With one image no indicator is set.
        if (imageList.size() > 1)
            banner
                .setIndicator(new CircleIndicator(activity));

        // The banner opens on page 0, so it is exposed before start.
        exposeItem(0);
        banner.start();
    }

    /**
     * A newly selected banner page is reported as exposed.
     */
    public final void onBannerPageSelected(int position) {
        exposeItem(position);
    }

    public final void exposeItem(int position) {
        if (!initialized) {
            return;
        }
        if (CommonUtils.isInvalidIndex(position, imageList)) {
            return;
        }
        // The image is read into a local, so no current page is kept on the holder.
        ImageAssInfoBto currentBean = (ImageAssInfoBto) imageList.get(position);
        if (currentBean == null) {
            return;
        }
        // The flag sits on the image bean, so each image reports at most once while it stays set.
        if (!currentBean.getHasShown()) {
            currentBean.setHasShown(true);

            AppInfoBto bean = currentBean.getAdAppInfo();
            if (bean != null && (!TextUtils.isEmpty(bean.getTrackData()))) {
                SceneInfo currentSceneInfo = new SceneInfo(0);
                currentSceneInfo.setScene(data.scene);
                currentSceneInfo.setSceneId(data.id + "");
                currentSceneInfo.setSceneType(AppEventReporter.getModuleCode(extras));
                // The card scene takes the row position and the page scene takes the page index;
                // row 3 showing page 1 gives 3 and 1.
                currentSceneInfo.setSceneIndex(this.position);

                SceneInfo currentPageSceneInfo = new SceneInfo(0);
                currentPageSceneInfo.setScene("APP");
                currentPageSceneInfo.setSceneId("-1");
                currentPageSceneInfo.setSceneType("app_1");
                currentPageSceneInfo.setSceneIndex(position);

                // Order is extras, then the card scene, then the page scene; extras itself stays
                // unchanged.
                ArrayList currentSceneList = new ArrayList(
                        extras);
                currentSceneList.add(currentSceneInfo);
                currentSceneList.add(currentPageSceneInfo);
                Logger.e("appSourceExpose", "banner组件 场景值 = " + new Gson().toJson(currentSceneList));

                AppEventReporter.reportExposure(currentSceneList, bean,true);
            }
        }
    }
}
