/*
 * Handles a tap on an app item in a scroll list. When the adapter still has an activity, it
 * reports a detail click for the item's scene list. It then opens the app detail screen with a
 * bean built from the holder's module type, the app's track data, its package name and the scene
 * list. With no activity, nothing is reported or opened.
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
 * ScrollListAdapter应用点击
 */
public final class AppDetailClickListener implements View.OnClickListener {

    public final ScrollListHolder.ScrollListAdapter adapter;
    public final AppInfoBto appInfo;
    public final ArrayList sceneList;

    public AppDetailClickListener(ScrollListHolder.ScrollListAdapter adapter, AppInfoBto appInfo, ArrayList sceneList) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.sceneList = sceneList;
    }

    @Override
    public void onClick(View v) {
        // The activity and module type are read from the adapter and its holder at click time, not
        // captured when the listener is built.
        FragmentActivity activity = adapter.activity;
        int moduleType = adapter.holder.moduleType;
        if (activity != null) {
            AppEventReporter.reportDetailClick(sceneList, appInfo);
            CommonDetailBean detailBean = new CommonDetailBean(moduleType, appInfo.getTrackData(), appInfo.getPackageName(), sceneList);
            NewAppDetailVBActivity.commonStart(activity, detailBean);
        }
    }

}
