package app.download5;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import app.cache.DownloadTask;
import app.download6.DownloadQueue;
import app.horizontallist.detail.HorizontalListLoader;
import callback.AppDownloadCallback;
import com.talvono.appstore.R;
import com.talvono.appstore.download.ui.MarketDownloadActivity;
import com.talvono.appstore.horizontalList.HorizontalListAdapter;
import com.talvono.appstore.horizontalList.HorizontalListViewModel;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the download-manager screen. It inflates the list, the recommendation strip and
 * the empty-state title, owns the task queue behind DownloadExpandableAdapter, and turns download
 * callbacks into list updates. MarketDownloadActivity wires the views together in initView.
 */
public final class DownloadListController implements AbsListView.OnScrollListener {
    /** Pending and active counts saved when the screen loses focus. */
    public static int lastPendingCount = 0;
    public static int lastActiveCount = 0;

    public MarketDownloadActivity activity;
    public final WeakReference callbackRef;
    public final ArrayList<SceneInfo> sceneInfos = new ArrayList<>();
    public DownloadQueue downloadQueue;

    public final View rootView;
    public final View recommendView;
    public final View headerView;
    public FrameLayout recommendContainer;
    public ExpandableListView listView;

    public HorizontalListViewModel viewModel;
    public HorizontalListAdapter horizontalAdapter;
    public HorizontalListLoader listLoader;
    public DownloadExpandableAdapter mDownloadView;

    /** Rows collected by the focus handler of the screen. */
    public final List<Object> items = new ArrayList<>();

    /** Count of pending updates; message 22 resets it before the list is redrawn. */
    public int updateSize = 0;

    /**
     * The scene list is copied, so the caller's list is never changed. The queue starts empty;
     * queryDownloadTasks fills it.
     */
    public DownloadListController(MarketDownloadActivity activity, AppDownloadCallback callback,
                                  ArrayList<SceneInfo> scenes) {
        this.activity = activity;
        this.callbackRef = new WeakReference(callback);
        if (scenes != null) {
            sceneInfos.addAll(scenes);
        }
        downloadQueue = new DownloadQueue(11);
        LayoutInflater inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.zy_download_manage_view, null);
        recommendView = inflater.inflate(R.layout.zy_download_recommend_view, null);
        headerView = inflater.inflate(R.layout.zy_download_recommend_title, null);
    }

    /** The queue the re-enqueued tasks go back into. */
    public DownloadQueue getDownloadService() {
        return downloadQueue;
    }

    public DownloadExpandableAdapter getDownloadListAdapter() {
        return mDownloadView;
    }

    public BaseExpandableListAdapter getListAdapter() {
        return mDownloadView;
    }

    public DownloadExpandableAdapter getDownloadedAdapter() {
        return mDownloadView;
    }

    /** Reloads every task from the store and redraws the list and its counts. */
    public void queryDownloadTasks() {
        if (downloadQueue == null) {
            return;
        }
        downloadQueue.reload();
        if (mDownloadView != null) {
            mDownloadView.notifyDataSetChanged();
        }
        refresh(null);
    }

    /** Refreshes the group counts and the empty state. */
    public void refresh(Object unused) {
        DownloadExpandableAdapter adapter = mDownloadView;
        if (adapter == null || downloadQueue == null) {
            return;
        }
        adapter.updateHeaderCount();
        adapter.updateEmptyState();
        adapter.updateTotalCount();
        adapter.updateFooterVisibility();
    }

    /** The group headers carry the counts, so a task event refreshes them. */
    public void notifyBadge(DownloadTask task) {
        if (task == null) {
            return;
        }
        refresh(task);
    }

    /** Progress only changes a pending row. */
    public void handleEventProgress(DownloadTask task) {
        if (task == null || downloadQueue == null) {
            return;
        }
        downloadQueue.updateTask(task);
        if (mDownloadView != null) {
            mDownloadView.notifyDataSetChanged();
        }
    }

    /**
     * State 3 (downloaded), 4 (installed) and 7 (installing) move the task to the active group.
     * Every other state updates its pending row, adding the row when the task is in no group.
     */
    public void handleEventDownload(DownloadTask task, int state) {
        if (task == null || downloadQueue == null) {
            return;
        }
        if (state == 3 || state == 4 || state == 7) {
            downloadQueue.moveToActive(task);
        } else {
            Object pending = downloadQueue.pendingTasks;
            Object active = downloadQueue.activeTasks;
            boolean known = (pending instanceof ArrayList
                    && DownloadQueue.indexOfTask((ArrayList) pending, task.packageName, task.versionCode) >= 0)
                    || (active instanceof ArrayList
                    && DownloadQueue.indexOfTask((ArrayList) active, task.packageName, task.versionCode) >= 0);
            if (known) {
                downloadQueue.updateTask(task);
            } else {
                downloadQueue.addPending(task);
            }
        }
        if (mDownloadView != null) {
            mDownloadView.notifyDataSetChanged();
        }
        refresh(task);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
