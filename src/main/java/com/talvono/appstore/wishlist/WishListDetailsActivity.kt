/*
 * Shows the wish passed in the intent: its name, creation date, count and install state. When the
 * wish's app has a package name, the page shows the app icon and a download button wired to
 * AppDownloadClickListener; otherwise it shows placeholder texts and a banner. Every download and
 * install callback ends in refreshDownloadButton, which redraws the button from appInfo. appInfo
 * is assigned only in initData's app branch, so without an app those refreshes do nothing. Scenes
 * received under "key_scene", plus this page's own entries, feed exposure reporting and the click
 * listener.
 */
package com.talvono.appstore.wishlist

import android.os.RemoteException
import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.databinding.ZyLayoutActivityWishListDetailBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.network.data.WishBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import app.cache.DownloadTask
import app.download3.AppDownloadTask
import app.download5.AppDownloadClickListener
import app.image.UrlImageLoader
import app.report.AppEventReporter
import logging.Logger
import callback.AppDownloadCallback
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.Observer

/**
 * 功能描述：心愿单详情页
 */
class WishListDetailsActivity : BaseDownloadVBActivity<ZyLayoutActivityWishListDetailBinding>(),
    AppDownloadCallback, Observer {

    /**
     * Filled once in initData from the caller's scenes; buildSceneList copies it, so this list
     * itself is never extended with the page's own entries.
     */
    private val sceneList = arrayListOf<SceneInfo>()
    private var wishBean: WishBean? = null
    private var appInfo: AppInfoBto? = null
    /**
     * Chooses the branch in initData: true only when the wish's app package name is not empty, as
     * AppSettings.isEmpty judges it.
     */
    private var hasAppInfo = false
    private val TAG = "WishListDetailsActivity"

    /**
     * Builds a new list on each call: the caller's scenes, then this page's scene with id "-1" and
     * index -1, then an entry from SmallHelpers.sceneInfo. initData calls it three times and gets
     * three separate lists.
     */
    private fun buildSceneList(): ArrayList<SceneInfo> {
        val thisSceneBean = SceneInfo(0)
        thisSceneBean.scene = "心愿单详情"
        thisSceneBean.sceneId = "-1"
        thisSceneBean.sceneIndex = -1
        // Computed from the incoming scenes before this entry is appended.
        thisSceneBean.sceneType = AppEventReporter.getTitleCode(sceneList)
        val scenes = ArrayList(sceneList)
        scenes.add(thisSceneBean)
        scenes.add(SmallHelpers.sceneInfo(0, -1, "APP", "-1", "app_1"))
        return scenes
    }

    override fun getActivityTitle(): String = getString(R.string.text_wishlist_list)

    override fun initData() {
        // Without the wish there is nothing to show, so the page finishes and returns before any
        // code reads it.
        wishBean = intent.getParcelableExtra("wishListBean")
        if (wishBean == null) {
            Logger.error(TAG, "mWishBean == null, activity.finish()")
            finish()
            return
        }

        // An absent extra leaves sceneList empty.
        intent.getParcelableArrayListExtra<SceneInfo>("key_scene")?.let { sceneList.addAll(it) }
        hasAppInfo = !AppSettings.isEmpty(wishBean?.appInfo?.packageName)
        wishBean?.let {
            with(binding) {
                ratingText.text = it.wishApkName
                if (it.createdTm != null) {
                    // Scales createdTm by 1000 for Date, which takes milliseconds, e.g.
                    // 1_700_000_000 becomes 1_700_000_000_000; a null createdTm leaves sizeText
                    // unchanged.
                    val createdTime = it.createdTm!! * 1000
                    // A formatting failure yields empty text instead of ending the page.
                    sizeText.text = try {
                        DateFormat.getDateInstance(
                            DateFormat.MEDIUM,
                            Locale.getDefault()
                        ).format(Date(createdTime))
                    } catch (th: Throwable) {
                        ""
                    }
                }
                nameText.text = it.num.toString()
                descriptionText.text =
                    getString(if (it.isInstall!!) R.string.text_wishlist_installed else R.string.text_wishlist_not_installed)
                if (!hasAppInfo) {
                    dateText.text = getString(R.string.text_wishlist_not_upshelves)
                    versionText.text = getString(R.string.text_wishlist_to_be_continued)
                    bannerView.visibility = View.VISIBLE
                    iconView.visibility = View.GONE
                } else {
                    // The only assignment of appInfo; refreshDownloadButton relies on it.
                    appInfo = it.appInfo
                    dateText.text = appInfo!!.name
                    versionText.text = getString(R.string.text_wishlist_install_app)
                    bannerView.visibility = View.GONE
                    iconView.visibility = View.VISIBLE
                    UrlImageLoader.getInstance().loadImage(this@WishListDetailsActivity, iconView,
                        appInfo!!.imgUrl, 0, 0, imageRadius = 12, applyOptions = *intArrayOf(
                        R.drawable.ic_default_app_icon))
                    binding.downloadButton.visibility = View.VISIBLE
                    // Runs before the listener is attached, so the button already reflects any
                    // existing download of this package.
                    refreshDownloadButton()
                    appInfo?.let {
                        // The listener gets this activity as a WeakReference callback together
                        // with a scene snapshot taken now.
                        downloadButton.setOnClickListener(
                            AppDownloadClickListener(
                                this@WishListDetailsActivity,
                                it,
                                WeakReference(this@WishListDetailsActivity),
                                buildSceneList()
                            )
                        )
                    }
                }
            }
        }
        // Exposure is reported only when the app's trackData is non-empty; a null appInfo also
        // counts as empty and skips it.
        if (!TextUtils.isEmpty(wishBean?.appInfo?.trackData)) {
            Logger.info("appSourceExpose", "心愿单详情 场景值 = " + Gson().toJson(buildSceneList()))
            AppEventReporter.reportExposure(
                buildSceneList(),
                wishBean?.appInfo,
                true
            )
        }
    }

    /**
     * The only listener is the download button's, attached in initData.
     */
    override fun initListener() {}

    /**
     * Passes package name, version code and total size so the button can show the matching state;
     * does nothing while appInfo is null.
     */
    private fun refreshDownloadButton() {
        appInfo?.let {
            binding.downloadButton.updateStatus(it.packageName, it.versionCode, it.totalSize)
        }
    }

    /**
     * Intentionally empty, as is cancelAppDownload below.
     */
    override fun startAppDownload(appInfo: AppDownloadTask, sceneInfo: String, autoStart: Boolean) {}

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {}

    override fun addAppDownload(downloadInfoBean: DownloadInfoBean, autoStart: Boolean) {
        // If addDownloadApk throws RemoteException, the refresh is skipped and only an error is
        // logged.
        try {
            addDownloadApk(downloadInfoBean, autoStart)
            refreshDownloadButton()
        } catch (e: RemoteException) {
            Logger.error(TAG, "addAppDownload failed: " + e.message)
        }
    }

    override fun pauseAppDownload(taskId: String): Boolean {
        // Reports false when the remote call fails, so callers see the pause as not done.
        return try {
            pauseDownloadApk(taskId)
        } catch (_: RemoteException) {
            false
        }
    }

    override fun notifyActivity(pkg: DownloadInfoBean) {
        // The base class handles the event first, then the button is redrawn.
        super.notifyActivity(pkg)
        refreshDownloadButton()
    }

    override fun refreshDownloadViews(){}

    /**
     * This and the other download and install callbacks ignore their event and error code and only
     * redraw the button.
     */
    override fun onDownloadStart(eventInfo: DownloadTask) {
        refreshDownloadButton()
    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {
        refreshDownloadButton()
    }

    override fun onDownloadError(eventInfo: DownloadTask, errorCode: Int) {
        refreshDownloadButton()
    }

    override fun onDownloadPause(eventInfo: DownloadTask) {
        refreshDownloadButton()
    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {
        refreshDownloadButton()
    }

    override fun onDownloadFailed(eventInfo: DownloadTask, errorCode: Int) {
        refreshDownloadButton()
    }


    override fun onInstalling(eventInfo: DownloadTask) {
        refreshDownloadButton()
    }

    override fun onInstallError(eventInfo: DownloadTask, errorCode: Int) {
        refreshDownloadButton()
    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {
        refreshDownloadButton()
    }

    override fun onInstallFailed(eventInfo: DownloadTask, errorCode: Int) {
        refreshDownloadButton()
    }

    companion object
}
