/*
 * Binds an AssInfoBean whose images feed a Banner pager through MainBannerColumnAdapter, and
 * reports ad exposures for the page on show. bindItem checks the data and its image list, records
 * the row position and image count, then initBanner sets the title, wires the adapter and
 * listeners, exposes page 0 and starts the banner. Later pages reach exposeItem through
 * onBannerPageSelected. exposeItem sets currentIndex and currentBean before buildSceneList reads
 * them, so buildSceneList must only run after exposeItem has picked a page.
 */
package com.talvono.appstore.main.components.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.download2.DownloadAdapter;
import app.feedback.callback.ApiErrorHandler;
import logging.Logger;
import model.AssInfoBean;
import app.report.AppEventReporter;

import com.talvono.appstore.category.adapter.MainBannerColumnAdapter;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerColumnHolder extends BaseViewHolder<AssInfoBean> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Index of the last page handed to exposeItem, used as the scene index of the page scene.
     */
    public int currentIndex;
    /**
     * Image at currentIndex; buildSceneList reads its image name and block id.
     */
    public ImageAssInfoBto currentBean;
    public int itemCount;
    public TextView titleView;
    public Banner banner;
    public List imageList;
    /**
     * While false, exposeItem returns at once and nothing is marked or reported.
     */
    public boolean initialized;
    public MainBannerColumnAdapter adapter3;
    /**
     * Adapter position of this row, set in bindItem and used as the scene index of the card scene.
     */
    public int position;


    public BannerColumnHolder(FragmentActivity context, View v, ArrayList<SceneInfo> extras,
                              BaseRecyclerAdapter adapter
    ) {
        super(context, v, extras, adapter);
    }


    @Override
    public final void bindItem(int position) {
        // A null bean, null image list or empty list returns before initBanner, so the banner
        // keeps whatever it showed before; a NullPointerException while building is caught and
        // printed.
        try {
            if (data == null) {
                return;
            }
            if (data.images == null) {
                return;
            }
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

    /**
     * 为当前场景添加子场景信息
     *
     */
    public final ArrayList buildSceneList() {
        // The result is the extras copy, then a card scene, then a page scene; with two extras it
        // holds four entries.
        SceneInfo currentSceneInfo = new SceneInfo(0);
        currentSceneInfo.setScene(data.scene);
        currentSceneInfo.setSceneId(data.id + "");
        currentSceneInfo.setSceneIndex(position);
        currentSceneInfo.setSceneType(AppEventReporter.getModuleCode(extras));
        // Copying keeps extras itself unchanged across repeated calls.
        ArrayList currentSceneList = new ArrayList(
                extras);
        currentSceneList.add(currentSceneInfo);

        SceneInfo currentPageSceneInfo = new SceneInfo(0);
        currentPageSceneInfo.setScene(currentBean.getImageName());
        currentPageSceneInfo.setSceneId(currentBean.getBlockId());
        currentPageSceneInfo.setSceneIndex(currentIndex);
        // The page scene's type comes from the list that already holds the card scene, while the
        // card scene's type comes from extras alone.
        currentPageSceneInfo.setSceneType(AppEventReporter.getModuleCode(currentSceneList));
        currentSceneList.add(currentPageSceneInfo);

        return currentSceneList;
    }

    public final void initBanner() {
        /**
         *  1 标题
         */
        if (data.getTitle() == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        }

        /**
         *  2 Banner
         */
        adapter3 = new MainBannerColumnAdapter(activity,imageList,data.getTitle(),new ApiErrorHandler(this,1));
        // The chained setters attach the adapter, drop the indicator, and add the click and
        // page-change listeners before the banner is started.
        banner.setAdapter(adapter3).removeIndicator().setOnBannerListener(new androidx.core.view.inputmethod.ListenerDispatcher(this, 22)).addOnPageChangeListener(new DownloadAdapter(this,12));
        // The banner opens on page 0, so it is exposed here before start.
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
        // currentIndex moves even when the image at that index is null.
        currentIndex = position;
        currentBean = (ImageAssInfoBto) imageList.get(position);
        if (currentBean == null) {
            return;
        }

        // The hasShown flag lives on the image bean, so each image reports at most once while its
        // flag stays set, even across rebinds.
        if (!currentBean.getHasShown()) {
            currentBean.setHasShown(true);
            if (this.currentBean.getAdAppList() != null) {
                // Each ad app with non-empty track data is reported with its own index; with three
                // apps where the second lacks track data, indices 0 and 2 are reported.
                for (int i = 0; i < this.currentBean.getAdAppList().size(); i++) {
                    AppInfoBto bean = (AppInfoBto) this.currentBean.getAdAppList().get(i);
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getTrackData())) {
                            // A fresh scene list is built for every app, so the app scene added
                            // below never piles up across apps.
                            ArrayList sceneList = buildSceneList();
                            SceneInfo currentSceneInfo = new SceneInfo(0);
                            currentSceneInfo.setScene("APP");
                            currentSceneInfo.setSceneId("-1");
                            currentSceneInfo.setSceneType("app_1");
                            currentSceneInfo.setSceneIndex(i);
                            sceneList.add(currentSceneInfo);
                            Logger.e("appSourceExpose", "Column banner组件 场景值 = " + new Gson().toJson(sceneList));
                            AppEventReporter.reportExposure(sceneList, bean,true);
                        }
                    }
                }
            }

        }
    }
}
