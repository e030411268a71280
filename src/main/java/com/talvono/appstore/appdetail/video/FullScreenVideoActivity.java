/*
 * Plays a video full screen in a vertical pager and, when app info is passed, shows that app's
 * icon, name, description and a download button. Each start overload puts the video URL, an
 * optional start position or app info, and the scene list into the Intent. initView reads them and
 * hands the URL, the position and whether app info exists to a FullScreenVideoFragment, which
 * becomes the middle of three pages. initData and initListener skip the app parts while appInfo is
 * null, so they see it only if initView has read the extras first. Every download and install
 * callback refreshes the button through refreshDownloadButton.
 */
package com.talvono.appstore.appdetail.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity;
import com.talvono.appstore.corelib.widgets.VerticalViewPager;
import com.talvono.appstore.databinding.ZyLayoutActivityFullscreenVideoBinding;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import app.download3.AppDownloadTask;
import app.download5.AppDownloadClickListener;
import app.cache.DownloadTask;
import fullscreen.FullScreenClickListener;
import fullscreen.PageChangeListener;
import app.image.UrlImageLoader;
import app.immersion.ImageRequest;
import app.callbacks.TopBarStyle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import callback.AppDownloadCallback;

public class FullScreenVideoActivity extends BaseDownloadVBActivity<ZyLayoutActivityFullscreenVideoBinding> implements AppDownloadCallback, Observer {

    public static final int DEFAULT_PERIOD = 0;

    /**
     * Null unless the activity was started with the app-info overload. A null value hides the info
     * layout and skips all download-button work.
     */
    public AppInfoBto appInfo;

    /**
     * None of the start overloads here sets "ass_id", so this stays 0 unless a caller adds the
     * extra itself.
     */
    public int assId;

    /**
     * Start position handed to the video fragment. It is 0 when the extra is absent.
     */
    public long periodCount;

    public String videoUrl = "";

    /**
     * Filled once from the "key_scene" extra and passed on to the download click listener.
     */
    public final ArrayList<SceneInfo> sceneList = new ArrayList<>();

    /**
     * Created in initView before the pager adapter is set, because VideoPagerAdapter returns this
     * field for the middle page.
     */
    public FullScreenVideoFragment videoFragment;

    /**
     * Plays from the start, since no position extra is set, and passes no app info.
     */
    public static void start(Context context, String videoUrl, ArrayList<SceneInfo> sceneList) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("key_scene", sceneList);
        context.startActivity(intent);
    }

    /**
     * Adds a start position that the fragment seeks to once playback is set up.
     */
    public static void start(Context context, String videoUrl, long period, ArrayList<SceneInfo> sceneList) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("periodCount", period);
        intent.putExtra("key_scene", sceneList);
        context.startActivity(intent);
    }

    /**
     * Passes app info, which turns on the icon, the texts and the download button.
     */
    public static void start(Context context, String videoUrl, AppInfoBto appInfo, ArrayList<SceneInfo> sceneList) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("app_info", appInfo);
        intent.putExtra("key_scene", sceneList);
        context.startActivity(intent);
    }

    /**
     * Fills the pager pages on either side of the video with an empty transparent view.
     */
    public static class TransparentFragment extends Fragment {

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Falls back to the host activity when getContext returns null.
            Context context = (null == getContext()) ? getActivity() : getContext();
            View view = new View(context);
            view.setBackgroundColor(Color.TRANSPARENT);
            return view;
        }
    }

    @Override
    public void addAppDownload(@NonNull DownloadInfoBean downloadInfoBean, boolean shouldLaunch) {
        // A RemoteException from the download call is ignored, and it also skips the button
        // refresh.
        try {
            addDownloadApk(downloadInfoBean, shouldLaunch);
            refreshDownloadButton();
        } catch (RemoteException ignore) {
        }
    }

    @Override
    public boolean isDarkMode() {
        return false;
    }

    @Override
    public void cancelAppDownload(@NonNull List<AppDownloadTask> taskList) {
    }

    @Override
    public final void refreshDownloadViews() {
    }

    @Override
    public boolean pauseAppDownload(@NonNull String appId) {
        // Returns false when the download call throws RemoteException.
        try {
            return pauseDownloadApk(appId);
        } catch (RemoteException ignore) {
            return false;
        }
    }

    @Override
    public void startAppDownload(@NonNull AppDownloadTask appDownloadTask, @NonNull String flag, boolean shouldLaunch) {
    }

    @NonNull
    @Override
    public TopBarStyle getTopBarStyle() {
        return TopBarStyle.TITLE_STYLE_NONE;
    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition(0, 0) right after finish removes the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Re-reads the download state for the app's package name and version code. It does nothing
     * without appInfo.
     */
    public final void refreshDownloadButton() {
        if (null == appInfo) {
            return;
        }
        binding.downloadButton.updateDownloadState(appInfo.getPackageName(), appInfo.getVersionCode(), null);
    }

    @Override
    public void initData() {
        if (null == appInfo) {
            return;
        }
        UrlImageLoader.getInstance().loadImage(this, binding.leftIcon, appInfo.getImgUrl(), 0, 0, 12, R.drawable.zy_default_icon);
        binding.subtitleText.setText(appInfo.getName());
        String briefDesc = appInfo.getBriefDesc();
        if (!TextUtils.isEmpty(briefDesc)) {
            binding.titleText.setText(Html.fromHtml(briefDesc));
        }
        refreshDownloadButton();
    }

    @Override
    public void initListener() {
        // The download button gets a listener only when app info exists. The icon and the info
        // layout share FullScreenClickListener, told apart by the trailing argument.
        if (null != appInfo) {
            WeakReference<AppDownloadCallback> callback = new WeakReference<>(this);
            binding.downloadButton.setOnClickListener(new AppDownloadClickListener(this, appInfo, callback, sceneList));
        }
        binding.rightIcon.setOnClickListener(new FullScreenClickListener(this, 0));
        binding.infoLayout.setOnClickListener(new FullScreenClickListener(this, 1));
    }

    @Override
    public void initStatusNavigationBar() {
        ImageRequest immersionBar = ImageRequest.with(this);
        immersionBar.fitsSystemWindows(false);
        immersionBar.setBarMode(2);
        int color = ContextCompat.getColor(immersionBar.activity, R.color.color_ff2a2a2a);
        immersionBar.barParams.statusBarColor = color;
        immersionBar.setNavigationBarColor(R.color.color_ff2a2a2a);
        immersionBar.setDarkStatusIcon(false);
        immersionBar.setDarkNavigationIcon(false);
        immersionBar.applyConfig();
    }

    @Override
    public void initView() {
        super.initView();
        // The extras are read first because the fragment arguments and the info layout visibility
        // below depend on them.
        videoUrl = getIntent().getStringExtra("video_url");
        periodCount = getIntent().getLongExtra("periodCount", 0L);
        appInfo = getIntent().getParcelableExtra("app_info");
        assId = getIntent().getIntExtra("ass_id", 0);
        // The scene list may be missing from the Intent, and then sceneList stays empty.
        ArrayList<SceneInfo> list = getIntent().getParcelableArrayListExtra("key_scene");
        if (null != list) {
            sceneList.addAll(list);
        }
        boolean isHaveApp = null != appInfo;
        FullScreenVideoFragment fragment = new FullScreenVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putLong("periodCount", periodCount);
        bundle.putBoolean("isHaveApp", isHaveApp);
        fragment.setArguments(bundle);
        // Must be assigned before the pager adapter is set, because the adapter hands this
        // fragment out for page 1.
        videoFragment = fragment;
        binding.videoPager.setAdapter(new VideoPagerAdapter(this, getSupportFragmentManager()));
        VerticalViewPager videoPager = binding.videoPager;
        videoPager.populatePending = false;
        // Jump straight to the video page, smooth-scrolling only after the first layout
        videoPager.setCurrentItemInternal(1, !videoPager.firstLayout, false, 0);
        binding.videoPager.pageChangeListener = new PageChangeListener(FullScreenVideoActivity.this);
        // The app info layout is hidden when no app info was passed.
        binding.infoLayout.setVisibility(null == appInfo ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyActivity(@NonNull DownloadInfoBean downloadInfoBean) {
        // The base class handles the change first, then the button is refreshed.
        super.notifyActivity(downloadInfoBean);
        refreshDownloadButton();
    }

    @Override
    public void onDownloadComplete(@NonNull DownloadTask task) {
        refreshDownloadButton();
    }

    @Override
    public void onDownloadError(@NonNull DownloadTask task, int errorCode) {
        refreshDownloadButton();
    }

    @Override
    public void onDownloadFailed(@NonNull DownloadTask task, int reason) {
        refreshDownloadButton();
    }

    @Override
    public void onDownloadPause(@NonNull DownloadTask task) {
        refreshDownloadButton();
    }

    @Override
    public void onDownloadProgress(@NonNull DownloadTask task) {
        refreshDownloadButton();
    }

    @Override
    public void onDownloadStart(@NonNull DownloadTask task) {
        refreshDownloadButton();
    }

    @Override
    public void onInstallError(@NonNull DownloadTask task, int errorCode) {
        refreshDownloadButton();
    }

    @Override
    public void onInstallFailed(@NonNull DownloadTask task, int reason) {
        refreshDownloadButton();
    }

    @Override
    public void onInstallSuccess(@NonNull DownloadTask task) {
        refreshDownloadButton();
    }

    @Override
    public void onInstalling(@NonNull DownloadTask task) {
        refreshDownloadButton();
    }
}
