/*
 * A second-level list page, opened through toActivity with a title, reqType, parent, labelId and
 * scene list as intent extras. onCreate reads the title before the base creation. initView builds
 * a ClassificationMoreView helper by hand, inflates the shared list layout into container, wires
 * scrolling and the two retry buttons, and loads the first page. Each download and install
 * callback, and notifyActivity, forwards a package name to listHelper.filterItems, and onResume
 * forwards null. onDestroy clears the helper's data and releases its adapter.
 */
package com.talvono.appstore.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity;
import com.talvono.appstore.databinding.ZyLayoutActivityClassificationMoreBinding;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.SearchActivity;

import app.download3.AppDownloadTask;

import app.cache.DownloadTask;

import app.ui.ClassificationMoreView;
import app.ui.ClickHandler;
import app.ui.LoadMoreScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import callback.AppDownloadCallback;

/**
 * 分类二级页面
 */
public class ClassificationMoreActivity extends BaseDownloadVBActivity<ZyLayoutActivityClassificationMoreBinding> implements AppDownloadCallback, Observer {

  /**
   * Assigned near the end of initView. The download callbacks and onDestroy use it without a
   * check; only onResume tests it for null.
   */
  public ClassificationMoreView listHelper;
  public FrameLayout container;
  /**
   * Read in onCreate before super so getActivityTitle can return it.
   */
  public String title;

  public final ArrayList<SceneInfo> scenes = new ArrayList<>();

  /**
   * Each argument goes in as its own extra. initView reads reqType, parent and labelId back with
   * defaults 0, -1 and -1.
   */
  public static void toActivity(Context context, String title, int reqType, int parent, int labelId,
                                ArrayList<SceneInfo> scenes) {
    Intent intent = new Intent(context, ClassificationMoreActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("reqType", reqType);
    intent.putExtra("parent", parent);
    intent.putExtra("labelId", labelId);
    intent.putExtra("key_scene", scenes);
    context.startActivity(intent);
  }

  /**
   * Sets title before super.onCreate, so it is already in place if the base class calls
   * getActivityTitle during creation.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    Intent intent = getIntent();
    title = intent.getStringExtra("title");
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initView() {
    super.initView();

    showIconMenu(R.drawable.zy_back_ic_search);

    container = findViewById(R.id.container);

    Intent intent = getIntent();
    int reqType = intent.getIntExtra("reqType", 0);
    int parent = intent.getIntExtra("parent", -1);
    int labelId = intent.getIntExtra("labelId", -1);
    // The same scene list is copied into scenes and into listHelper.type.
    ArrayList<SceneInfo> scenes_ = intent.getParcelableArrayListExtra("key_scene");
    if (scenes_ != null) {
      scenes.addAll(scenes_);
    }

    // Obtained through ViewModelProvider, so the view model is scoped to this activity.
    ClassificationMoreViewModel viewModel = new ViewModelProvider(this).get(ClassificationMoreViewModel.class);
    ClassificationMoreView listHelper = new ClassificationMoreView(this);
    // Defaults come first; parent, reqType and labelId are then overwritten with the intent values
    // further down. requestEnabled is false, so the binding block below runs.
    listHelper.labelId = -1;
    listHelper.start = 0;
    listHelper.parent = -1;
    listHelper.reqType = 0;
    listHelper.requestEnabled = false;
    listHelper.loading = false;
    listHelper.canLoad = true;
    listHelper.lastVisiblePosition = -1;
    listHelper.items = new ArrayList<>();
    listHelper.viewModel = viewModel;
    if (scenes_ != null) {
      ((ArrayList) listHelper.type).addAll(scenes_);
    }
    // Held weakly, so the helper does not by itself keep this activity reachable.
    listHelper.activityRef = new WeakReference<>(this);
    // Inflated with no parent, filled in below, and then added to container.
    View emptyView = View.inflate(this, R.layout.layout_common_list, null);
    listHelper.emptyView = emptyView;
    RecyclerView recyclerView = emptyView.findViewById(R.id.recyclerview);
    listHelper.recyclerView = recyclerView;
    // The context comes from listHelper.data, the field that onDestroy later clears.
    LinearLayoutManager layoutManager = new LinearLayoutManager((Context) listHelper.data);
    listHelper.layoutManager = layoutManager;
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    listHelper.parent = parent;
    listHelper.reqType = reqType;
    this.listHelper = listHelper;
    listHelper.labelId = labelId;
    container.addView(emptyView);
    // bind the list's loading, error and empty views once, then load the first page
    if (!listHelper.requestEnabled) {
      // requestEnabled was set false above, so this block always runs here, and setting it true
      // afterwards marks the views as bound. The two ClickHandler instances differ only in their
      // index: 0 for tv_retry and 1 for tv_refresh.
      listHelper.recyclerView.addOnScrollListener(new LoadMoreScrollListener(listHelper));
      View contentView = listHelper.emptyView;
      listHelper.loadingLayout = contentView.findViewById(R.id.search_loading);
      listHelper.errorLayout = contentView.findViewById(R.id.ll_error);
      ((TextView) contentView.findViewById(R.id.tv_retry)).setOnClickListener(new ClickHandler(listHelper, 0));
      listHelper.contentLayout = contentView.findViewById(R.id.ll_no_data);
      ((TextView) contentView.findViewById(R.id.tv_refresh)).setOnClickListener(new ClickHandler(listHelper, 1));
      listHelper.requestEnabled = true;
      // listHelper.start was set to 0 above, so this first load begins there.
      listHelper.loadData();
    }
  }

  @Override
  public void initData() {
  }

  @Override
  public String getActivityTitle() {
    return title;
  }

  /**
   * Observer callback, forwarded to the base class unchanged.
   */
  @Override
  public void update(Observable observable, Object o) {
    super.update(observable, o);
  }

  /**
   * Needs initView to have run, because listHelper is used without a null check. The adapter's
   * release is called only if an adapter was created.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    ClassificationMoreView listHelper = this.listHelper;
    if (listHelper.data != null) {
      listHelper.data = null;
    }
    BaseRecyclerAdapter adapter = listHelper.adapter;
    if (adapter != null) {
      adapter.release();
    }
  }

  @Override
  public void cancelAppDownload(@NonNull List<AppDownloadTask> tasks) {

  }

  @Override
  public void startAppDownload(@NonNull AppDownloadTask task, @NonNull String l, boolean v) {
  }

  @Override
  public void notifyActivity(@NonNull DownloadInfoBean task) {
    super.notifyActivity(task);
    // Passes the package name, as the download callbacks below do.
    listHelper.filterItems(task.getPackageName());
  }

  @Override
  public void onIconMenuClick(@NonNull View view) {
    super.onIconMenuClick(view);
    try {
      startActivity(new Intent(this, SearchActivity.class));
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  /**
   * Passes null rather than a package name. The null check covers listHelper, which only initView
   * assigns.
   */
  @Override
  public final void onResume() {
    super.onResume();
    if (listHelper != null) {
      listHelper.filterItems(null);
    }
  }

  /**
   * A RemoteException from the download service is reported as false, meaning not paused.
   */
  @Override
  public boolean pauseAppDownload(@NonNull String packageName) {
    try {
      return pauseDownloadApk(packageName);
    } catch (RemoteException e) {
      return false;
    }
  }

  @Override
  public final void refreshDownloadViews() {
  }

  /**
   * Every download and install callback forwards only the package name. errorCode is ignored here,
   * so no toast is shown, unlike ClassificationActivity.
   */
  @Override
  public void onDownloadStart(@NonNull DownloadTask task) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onDownloadPause(@NonNull DownloadTask task) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onDownloadProgress(@NonNull DownloadTask task) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onDownloadFailed(@NonNull DownloadTask task, int errorCode) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onDownloadError(@NonNull DownloadTask task, int errorCode) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onDownloadComplete(DownloadTask task) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onInstallSuccess(DownloadTask task) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onInstallError(@NonNull DownloadTask task, int errorCode) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onInstallFailed(@NonNull DownloadTask task, int errorCode) {
    listHelper.filterItems(task.packageName);
  }

  @Override
  public void onInstalling(DownloadTask task) {
    listHelper.filterItems(task.packageName);
  }

  /**
   * Queues the download, then refreshes the entry for its package. A RemoteException skips both.
   */
  @Override
  public void addAppDownload(@NonNull DownloadInfoBean download, boolean v) {
    try {
      addDownloadApk(download, v);
      listHelper.filterItems(download.getPackageName());
    } catch (RemoteException ignored) {
    }
  }

}
