/*
 * Binds one row from a HotSearchInfoBto's app info: the name, the icon, the download button's
 * state and click, the icon click, and the exposure callbacks. Every listener gets the same
 * per-row scene list, so the download, click and expose reports for one row share one context. The
 * view fields are read here but never assigned in this class, so they must be set before bindItem
 * runs.
 */
package com.talvono.appstore.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.appupdate.adapter.HotAppClickListener;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import app.listener.HotAppExposeTask;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.HotSearchInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.SearchActivity;

import java.util.ArrayList;

public class HotAppHolder extends BaseViewHolder<HotSearchInfoBto> {

    public static final int INITIAL_FLAG = 0;

    public ImageView iconView;
    public TextView nameView;
    public View cardView;
    public ExposeLayout exposeLayout;
    public DownLoadProgressButton downloadButton;
    public SearchActivity searchActivity;

    public HotAppHolder(FragmentActivity activity, View view, ArrayList sceneInfoList, BaseRecyclerAdapter adapter) {
        super(activity, view, sceneInfoList, adapter);
    }

    @Override
    public final void bindItem(int dataPos) {
        // Only the item itself is checked. Its app info is then used without a null check, so it
        // must be present.
        if (data == null) {
            return;
        }

        AppInfoBto appInfo = data.getAppInfo();

        String name = appInfo.getName();
        nameView.setText(name);

        UrlImageLoader.getInstance().load(activity, iconView, appInfo.getImgUrl());

        SceneInfo appSceneInfo = new SceneInfo(0);
        appSceneInfo.setScene("APP");
        appSceneInfo.setSceneId("-1");
        appSceneInfo.setSceneIndex(dataPos);
        appSceneInfo.setSceneType("app_1");

        // Copies the shared extras so that adding the app scene does not grow extras on each
        // rebind. With two extras, the list holds three entries, with the APP scene last.
        ArrayList sceneList = new ArrayList(extras);
        sceneList.add(appSceneInfo);

        AppInfoBto downloadInfo = data.getAppInfo();
        String packageName = downloadInfo.getPackageName();
        Long versionCode = downloadInfo.getVersionCode();
        downloadButton.updateStatus(packageName, versionCode, null);
        AppDownloadClickListener clickListener = new AppDownloadClickListener(adapter.activity, downloadInfo, adapter.callbackRef, sceneList);
        // Download events from this listener go to a dispatcher built on the owning adapter.
        clickListener.downloadListener = new androidx.core.view.inputmethod.ListenerDispatcher(adapter, 20);
        downloadButton.setOnClickListener(clickListener);

        iconView.setOnClickListener(new HotAppClickListener(dataPos, this, sceneList, 2));

        //曝光
        HotAppExposeTask exposeTask = new HotAppExposeTask(this, sceneList, appInfo, 0);
        // Takes the same arguments except the final flag, 0 above and 1 here, so ExposeLayout runs
        // one task when the row is shown and the other when it is hidden.
        HotAppExposeTask hideTask = new HotAppExposeTask(this, sceneList, appInfo, 1);
        exposeLayout.exposeCallback = exposeTask;
        exposeLayout.hideCallback = hideTask;
    }

}
