/*
 * A two-tab screen: both tabs are ClassificationFragment pages in a ViewPager, with a
 * MagicIndicator CommonNavigator as the tab strip. initIntent copies the scene list from the
 * intent, and initView hands that list to both fragments, with this activity set as their download
 * callback. Every download and install event, and notifyActivity, goes to refreshCurrentFragment,
 * which updates only the fragment at index currentTab, by package name. The failure and error
 * events also pass their code to showErrorMessage.
 */
package com.talvono.appstore.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.databinding.ZyLayoutActivityClassificationBinding;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.SearchActivity;

import callback.AppDownloadCallback;

import app.download3.AppDownloadTask;

import app.category.ui.ClassificationPageChangeListener;
import app.category.ui.ClassificationTabAdapter;

import app.cache.DownloadTask;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class ClassificationActivity extends BaseDownloadVBActivity<ZyLayoutActivityClassificationBinding> implements AppDownloadCallback {

  public static final int DEFAULT_TAB = 0;

  //Tab标题
  public final ArrayList<String> titles = new ArrayList<>();
  //Tab内容
  public final ArrayList<Fragment> fragments = new ArrayList<>();
  //跳转场景
  public final ArrayList<SceneInfo> scenes = new ArrayList<>();

  /**
   * Index into fragments of the tab that receives refresh calls. It starts at 0, the first
   * fragment built in initView.
   */
  public int currentTab;

  /**
   * The scenes travel under key_scene, which initIntent reads back.
   */
  public static void start(Context context, ArrayList<SceneInfo> scenes) {
    Intent intent = new Intent(context, ClassificationActivity.class);
    intent.putExtra("key_scene", scenes);
    context.startActivity(intent);
  }

  /**
   * Fills scenes so initView can pass it to both fragments; a null intent or a missing extra
   * leaves scenes empty.
   */
  @Override
  public boolean initIntent(Bundle savedInstanceState) {
    Intent intent = getIntent();
    if (intent != null) {
      intent.getStringExtra("parent_path");
      ArrayList<SceneInfo> scenes_ = intent.getParcelableArrayListExtra("key_scene");
      if (scenes_ != null) {
        scenes.addAll(scenes_);
      }
    }
    return super.initIntent(savedInstanceState);
  }

  @Override
  public void initView() {
    super.initView();

    showIconMenu(R.drawable.zy_back_ic_search);

    titles.add(getString(R.string.zy_text_flfl));
    titles.add(getString(R.string.zy_text_flgl));

    // Both fragments share the same scenes list and differ only in the first newInstance argument,
    // -1 or -2. The order of adds keeps titles.get(i) paired with fragments.get(i).
    ClassificationFragment f1 = ClassificationFragment.newInstance(-1, scenes);
    f1.callback = this;
    fragments.add(f1);

    ClassificationFragment f2 = ClassificationFragment.newInstance(-2, scenes);
    f2.callback = this;
    fragments.add(f2);

    VPAdapter adapter = new VPAdapter(getSupportFragmentManager());
    adapter.fragments = fragments;
    binding.pager.setAdapter(adapter);
    // The limit equals the page count (2), so the pager keeps both pages built while the other one
    // is showing.
    binding.pager.setOffscreenPageLimit(fragments.size());

    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(new ClassificationTabAdapter(this));
    binding.indicator.setNavigator(commonNavigator);

    binding.pager.addOnPageChangeListener(new ClassificationPageChangeListener(this));
  }

  @Override
  public void initData() {
  }

  @NonNull
  @Override
  public String getActivityTitle() {
    return getString(R.string.zy_text_classification);
  }

  @Override
  public void cancelAppDownload(@NonNull List<AppDownloadTask> tasks) {

  }

  @Override
  public void startAppDownload(@NonNull AppDownloadTask task, @NonNull String l, boolean v) {
  }

  /**
   * Converts the bean with toEntity so that it shares the same refresh path as the DownloadTask
   * callbacks.
   */
  @Override
  public void notifyActivity(@NonNull DownloadInfoBean task) {
    super.notifyActivity(task);
    refreshCurrentFragment(task.toEntity());
  }

  @Override
  public void onIconMenuClick(@NonNull View view) {
    super.onIconMenuClick(view);
    try {
      startActivity(new Intent(this, SearchActivity.class));
    } catch (Throwable ignored) {
    }
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  /**
   * Removes the page change listener, which was built with this activity, before the base teardown
   * runs.
   */
  @Override
  public final void onDestroy() {
    binding.pager.clearOnPageChangeListeners();
    super.onDestroy();
  }

  /**
   * The superclass writes its fragment and view state into a discarded bundle, so none of it
   * reaches outState and no fragment state comes back on re-creation.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(new Bundle());
  }

  /**
   * Redraws the current tab's rightAdapter list so download states that changed while paused show
   * again. A null adapter, a bad index or a failed cast is ignored.
   */
  @Override
  public final void onResume() {
    super.onResume();
    try {
      RecyclerView.Adapter<?> adapter = ((ClassificationFragment) fragments.get(currentTab)).rightAdapter;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    } catch (Exception ignored) {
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

  /**
   * Requires currentTab to be a valid index holding a ClassificationFragment; no exception is
   * caught here.
   */
  public final void refreshCurrentFragment(DownloadTask task) {
    ((ClassificationFragment) fragments.get(currentTab)).refreshApp(task.packageName);
  }

  @Override
  public final void refreshDownloadViews() {
  }

  @Override
  public void onDownloadStart(@NonNull DownloadTask task) {
    refreshCurrentFragment(task);
  }

  @Override
  public void onDownloadPause(@NonNull DownloadTask task) {
    refreshCurrentFragment(task);
  }

  @Override
  public void onDownloadProgress(@NonNull DownloadTask task) {
    refreshCurrentFragment(task);
  }

  /**
   * Besides the refresh, the failure and error callbacks pass errorCode to showErrorMessage.
   */
  @Override
  public void onDownloadFailed(@NonNull DownloadTask task, int errorCode) {
    refreshCurrentFragment(task);
    showErrorMessage(errorCode);
  }

  @Override
  public void onDownloadError(@NonNull DownloadTask task, int errorCode) {
    refreshCurrentFragment(task);
    showErrorMessage(errorCode);
  }

  @Override
  public void onDownloadComplete(@NonNull DownloadTask task) {
    refreshCurrentFragment(task);
  }

  @Override
  public void onInstallSuccess(@NonNull DownloadTask task) {
    refreshCurrentFragment(task);
  }

  @Override
  public void onInstallError(@NonNull DownloadTask task, int errorCode) {
    refreshCurrentFragment(task);
    showErrorMessage(errorCode);
  }

  @Override
  public void onInstallFailed(@NonNull DownloadTask task, int errorCode) {
    refreshCurrentFragment(task);
    showErrorMessage(errorCode);
  }

  @Override
  public void onInstalling(@NonNull DownloadTask task) {
    refreshCurrentFragment(task);
  }

  /**
   * Queues the download through the base class, then refreshes the current tab. A RemoteException
   * skips the refresh as well.
   */
  @Override
  public void addAppDownload(@NonNull DownloadInfoBean download, boolean v) {
    try {
      addDownloadApk(download, v);
      ((ClassificationFragment) fragments.get(currentTab)).refreshApp(download.getPackageName());
    } catch (RemoteException ignored) {
    }
  }

  /**
   * Only codes 2, 4 and 5 map to a toast. For example, onInstallFailed with code 4 shows
   * zy_tip_nospace, while code 3 shows nothing.
   */
  public static void showErrorMessage(int errorCode) {
    switch (errorCode) {
      case 2:
        CommonUtils.showToastRes(R.string.zy_tip_sd_unmounted);
        break;
      case 4:
        CommonUtils.showToastRes(R.string.zy_tip_nospace);
        break;
      case 5:
        CommonUtils.showToastRes(R.string.zy_download_data_error);
        break;
    }
  }

}
