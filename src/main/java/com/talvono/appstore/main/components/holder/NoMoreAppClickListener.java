/*
 * Handles a tap on an app item in a no-more-style scroll list by reporting a detail click and
 * opening the app detail screen. It uses a bean built from the holder's module type, the app's
 * track data, its package name and the scene list.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.network.data.AppInfoBto;

import java.util.ArrayList;

import app.report.AppEventReporter;

/**
 * ScrollListNoMoreAdapter应用点击
 */
public final class NoMoreAppClickListener implements View.OnClickListener {

    public final ScrollListNoMoreHolder.ScrollListNoMoreAdapter adapter;
    public final ArrayList sceneList;
    public final AppInfoBto appInfo;

    public NoMoreAppClickListener(ScrollListNoMoreHolder.ScrollListNoMoreAdapter adapter, ArrayList sceneList, AppInfoBto appInfo) {
        this.adapter = adapter;
        this.sceneList = sceneList;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        // The report comes before the activity check, so the click is logged even when the detail
        // screen can't be opened because the adapter has no activity.
        AppEventReporter.reportDetailClick(sceneList, appInfo);
        FragmentActivity activity = adapter.activity;
        int moduleType = adapter.holder.moduleType;
        if (activity != null) {
            CommonDetailBean detailBean = new CommonDetailBean(moduleType, appInfo.getTrackData(), appInfo.getPackageName(), sceneList);
            NewAppDetailVBActivity.commonStart(activity, detailBean);
        }
    }

}
