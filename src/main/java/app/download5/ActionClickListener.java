/*
 * Click handler that opens the app detail page from a download row or a recycler item, first
 * reporting the click with a scene list. The mode decides how the shared fields are read. In modes
 * 0 and 1 they hold a download adapter, a package name and a download task. In any other mode they
 * hold a recycler adapter, an app info object and a copied scene list. Each constructor fills the
 * fields in the shape its mode expects, and onClick casts them back accordingly.
 */
package app.download5;

import android.text.TextUtils;
import android.view.View;

import app.cache.DownloadTask;
import app.report.AppEventReporter;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.network.data.AppInfoBto;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Modes 0 and 1 come from the first constructor. The second constructor always sets 2, which
     * onClick handles in its default branch.
     */
    public final int mode;
    public final Object owner;
    public final Object list;
    public final Object appInfoBto;
    public final int index;


    public ActionClickListener(DownloadExpandableAdapter adapter, String packageName, int position, DownloadTask downloadTask, int mode) {
        this.mode = mode;
        this.owner = adapter;
        // In modes 0 and 1 this field holds the row's package name and list holds the
        // DownloadTask, whatever the field names suggest.
        appInfoBto = packageName;
        index = position;
        list = downloadTask;
    }

    public ActionClickListener(BaseRecyclerAdapter baseRecyclerAdapter, AppInfoBto appInfoBto, int position, ArrayList arrayList) {
        this.mode = 2;
        this.owner = baseRecyclerAdapter;
        // A new list receives the caller's scenes, so later changes to the caller's list do not
        // reach this listener. A null argument would throw at addAll.
        this.list = new ArrayList();
        this.appInfoBto = appInfoBto;
        this.index = position;
        ((ArrayList) this.list).addAll(arrayList);
    }

    @Override
    public void onClick(View v) {
        int currentIndex;
        DownloadExpandableAdapter baseRecyclerAdapter;
        switch (mode) {
            case 0:
                baseRecyclerAdapter = (DownloadExpandableAdapter) owner;
                currentIndex = index;
                String packageName = baseRecyclerAdapter.context.getPackageName();
                // Clicks on the host app's own row do nothing.
                if (!TextUtils.equals((String) appInfoBto, packageName)) {
                    // Passing true builds the scene list for the in-progress module; mode 1 passes
                    // false for the finished module.
                    ArrayList clickScenes = DownloadExpandableAdapter.buildSceneList(baseRecyclerAdapter, currentIndex, true);
                    DownloadTask downloadTask = (DownloadTask) list;
                    AppEventReporter.reportDetailClick(clickScenes, downloadTask);
                    // Download rows pass -1 as the position, while the recycler branch passes its
                    // index.
                    NewAppDetailVBActivity.commonStart(baseRecyclerAdapter.activity,
                            new CommonDetailBean(-1, downloadTask.trackData, downloadTask.packageName, clickScenes));
                }
                return;
            case 1:
                baseRecyclerAdapter = (DownloadExpandableAdapter) owner;
                currentIndex = index;
                String packageName2 = baseRecyclerAdapter.context.getPackageName();
                if (!TextUtils.equals((String) appInfoBto, packageName2)) {
                    ArrayList clickScenes2 = DownloadExpandableAdapter.buildSceneList(baseRecyclerAdapter, currentIndex, false);
                    DownloadTask downloadTask2 = (DownloadTask) list;
                    AppEventReporter.reportDetailClick(clickScenes2, downloadTask2);
                    NewAppDetailVBActivity.commonStart(baseRecyclerAdapter.activity,
                            new CommonDetailBean(-1, downloadTask2.trackData, downloadTask2.packageName, clickScenes2));
                }
                return;
            default:
                BaseRecyclerAdapter baseRecyclerAdapter2 = (BaseRecyclerAdapter) owner;
                int position = index;
                AppInfoBto appInfoBto = (AppInfoBto) this.appInfoBto;
                ArrayList arrayList = (ArrayList) list;
                // The clicked item is stored on the adapter even when it is null. Only a non-null
                // item is reported and opened.
                baseRecyclerAdapter2.appInfo = appInfoBto;
                if (appInfoBto != null) {
                    AppEventReporter.reportDetailClick(arrayList, appInfoBto);
                    NewAppDetailVBActivity.commonStart(v.getContext(),
                            new CommonDetailBean(position, appInfoBto.getTrackData(), appInfoBto.getPackageName(), arrayList));
                }
                return;
        }
    }
}
