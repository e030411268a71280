/*
 * Builds and owns the app update screen. It inflates the main layout and a header layout, and
 * wires an UpdateExpandableAdapter to the expandable list with every group expanded. It also
 * starts a loader that fills the header's frame with a horizontal app list. Later download-task
 * changes reach it through onItemChanged or updateItem, which refresh the per-package state in the
 * AppUpdateList and redraw the adapter. updateHorizontalList refreshes the horizontal list for a
 * package and refreshes the update-all button state.
 */
package app.appupdate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.appinfo.IconHolder;
import app.cache.DownloadTask;
import callback.AppDownloadCallback;
import app.db.entity.AppUpdateList;
import app.dispatch.DownloadHelper;
import app.horizontallist.detail.HorizontalListLoader;
import app.report.AppEventReporter;
import com.talvono.appstore.R;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.horizontalList.HorizontalListAdapter;
import com.talvono.appstore.horizontalList.HorizontalListViewModel;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class UpdateScreenController {
    public final UpdateExpandableAdapter adapter;

    public final Context context;
    public final View contentView;
    public final View headerView;
    public final LinearLayout contentLayout;
    public final FrameLayout listHeaderContainer;
    public final WeakReference activityRef;
    public final MarketUpdateActivity activity;
    public final ExpandableListView listView;
    public final ArrayList cloneItemList;
    public AppUpdateList cacheHolder;
    public final HorizontalListViewModel listViewModel;
    public final HorizontalListAdapter listAdapter;
    public final HorizontalListLoader listHelper;

    /**
     * The first activity is held only through a weak reference and given to both adapters as a
     * callback; the second is used directly as the context, the ViewModel owner and the loader's
     * host.
     */
    public UpdateScreenController(MarketUpdateActivity activi, MarketUpdateActivity marketUpdateActivity, AppUpdateList appUpdateList, ArrayList list) {
        MarketUpdateActivity activi2 = marketUpdateActivity;
        this.cacheHolder = null;
        // The adapter gets a copy of the caller's list, so later adds or removes on the caller's
        // list do not reach the adapter.
        ArrayList cloneList = new ArrayList();
        this.cloneItemList = cloneList;
        cloneList.addAll(list);
        this.activity = activi2;
        this.context = activi2.getApplicationContext();
        this.activityRef = new WeakReference(activi);
        this.cacheHolder = appUpdateList;
        LayoutInflater from = LayoutInflater.from(this.context);
        View viewInflate = from.inflate(R.layout.layout_update_main, null);
        this.contentView = viewInflate;
        this.headerView = from.inflate(R.layout.layout_update_list_header, null);
        this.contentLayout = (LinearLayout) viewInflate.findViewById(R.id.layout_list_content);
        this.contentLayout.setVisibility(View.VISIBLE);
        // The cast requires the weakly held activity to implement AppDownloadCallback; it is read
        // right after the reference is made.
        UpdateExpandableAdapter safeUpdateExpandableAdapter = new UpdateExpandableAdapter(activi2, (AppDownloadCallback) this.activityRef.get(), this, appUpdateList, this.cloneItemList);
        this.adapter = safeUpdateExpandableAdapter;
        View view = this.headerView;
        // The inflated header layout is handed to the adapter as its footer view.
        safeUpdateExpandableAdapter.footerView = view;
        safeUpdateExpandableAdapter.listContainer = (FrameLayout) this.contentView.findViewById(R.id.lbar01_head_parent);
        safeUpdateExpandableAdapter.updateAllButton = (TextView) this.contentView.findViewById(R.id.lbar01_head_update_main);
        // Mode 1 makes the button run update-all with the two-second click throttle.
        safeUpdateExpandableAdapter.updateAllButton.setOnClickListener(new AdapterClickListener(safeUpdateExpandableAdapter, 1));
        safeUpdateExpandableAdapter.updateHeaderText();
        View viewNew = new View(this.context);
        viewNew.setLayoutParams(new AbsListView.LayoutParams(-1, this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)));
        ExpandableListView expandableListView = (ExpandableListView) this.contentView.findViewById(R.id.core_elistview_update_list);
        this.listView = expandableListView;
        expandableListView.setDrawingCacheEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setAdapter(this.adapter);
        this.listView.setGroupIndicator(null);
        // Groups are expanded once below, and consuming group clicks keeps them that way.
        this.listView.setOnGroupClickListener(new ConsumeGroupClickListener(0));
        // Expand every group
        int length = safeUpdateExpandableAdapter.getAppList().getTitles().length;
        for (int i = 0; i < length; i++) {
            this.listView.expandGroup(i);
        }
        SceneInfo sceneInfo = new SceneInfo(0);
        sceneInfo.setScene("纵向列表");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(-1);
        sceneInfo.setSceneType(AppEventReporter.getTitleCode(this.cloneItemList));
        // The scene info goes into a second copy, so cloneItemList, which the adapter also holds,
        // keeps only the original items.
        ArrayList arrayList = new ArrayList(this.cloneItemList);
        arrayList.add(sceneInfo);
        this.listHeaderContainer = (FrameLayout) this.headerView.findViewById(R.id.base_list_parent);
        this.listViewModel = new ViewModelProvider(this.activity).get(HorizontalListViewModel.class);
        this.listAdapter = new HorizontalListAdapter(this.activity, this.activityRef, arrayList, null);
        HorizontalListLoader horizontalListLoader = new HorizontalListLoader();
        this.listHelper = horizontalListLoader;
        horizontalListLoader.requestList(this.activity, this.listHeaderContainer, this.listViewModel, this.listAdapter, new DownloadHelper(4), null, true, false, "41", null, null, null, false);
    }

    /** The screen's root view: the list with its header. */
    public final View getBindedView() {
        return this.contentView;
    }

    /**
     * This is the frame from the main layout that the constructor stored on the adapter.
     */
    public final FrameLayout getListContainer() {
        return this.adapter.listContainer;
    }

    public final AppUpdateList getUpdateManager() {
        return this.cacheHolder;
    }

    /** Recounts the header (update-all button) after a task changed. */
    public final void updateContent() {
        this.adapter.updateHeaderText();
    }

    /**
     * Same as onItemChanged.
     */
    public final void updateItem(DownloadTask downloadTask) {
        onItemChanged(downloadTask);
    }

    public final void release() {
        UpdateExpandableAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            return;
        }
        adapter2.getClass();
    }

    /**
     * A null task passes a null package name to refreshPackage. The button state is refreshed
     * either way.
     */
    public final void updateHorizontalList(DownloadTask downloadTask) {
        if (this.listHelper != null) {
            String packageName = null;
            if (downloadTask != null) {
                packageName = downloadTask.getIAppPackageName();
            }
            HorizontalListLoader.refreshPackage(this.listAdapter, packageName);
        }
        this.adapter.refreshButtonState();
    }

    /**
     * Package states are keyed by package name: an existing holder takes the new task and
     * refreshes, and a missing one is created from the task and stored. With an empty name no
     * lookup is made, so a new holder is stored under that key. The header and the list are
     * redrawn even when the cache or the task is null.
     */
    public final void onItemChanged(DownloadTask downloadTask) {
        IconHolder iconHolder;
        AppUpdateList appUpdateList = this.cacheHolder;
        if (appUpdateList != null && downloadTask != null) {
            String packageName = downloadTask.getIAppPackageName();
            if (TextUtils.isEmpty(packageName)) {
                iconHolder = null;
            } else {
                iconHolder = (IconHolder) appUpdateList.getPackageStates().get(packageName);
            }
            if (iconHolder == null) {
                iconHolder = new IconHolder(downloadTask);
                appUpdateList.getPackageStates().put(packageName, iconHolder);
            } else {
                iconHolder.task = downloadTask;
                iconHolder.refresh();
            }
        }
        UpdateExpandableAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.updateHeaderText();
        }
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }
}
