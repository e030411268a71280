/*
 * Observes LiveData values for a SplashActivity in one of two modes, chosen by type. Type 0
 * handles a splash ad response. On success with a non-empty app list, it stores the interval and
 * maximum show count in AppConfig when they differ, may narrow the list to apps that are not
 * installed, and loads the first app's image with Glide into SplashAdImageTarget. Any other
 * response schedules a launch. Every other type treats the value as a Boolean and schedules a
 * launch only when it is true.
 */
package splash

import androidx.lifecycle.Observer
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.splash.SplashActivity
import com.talvono.appstore.splash.SplashAdResp
import imageload.ImageRequestOptions
import logging.Logger
import app.startup.AppConfig

class SplashObserver(
    val activity: SplashActivity,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val resp = value as SplashAdResp?
                if (resp != null && resp.isSuccess) {
                    val appList: Collection<AppInfoBto>? = resp.appList
                    if (appList != null && !appList.isEmpty()) {
                        val respInterval = resp.interval
                        var interval = 0L
                        // A negative interval from the server is stored as 0.
                        if (respInterval >= 0L) {
                            interval = resp.interval
                        }
                        // Only changed values are written, so an unchanged response causes no
                        // preference write.
                        if (interval != AppConfig.splashAdInterval) {
                            Logger.log("SplashAD", "当前开屏广告间隔时间为\t$interval")
                            AppConfig.splashAdInterval = interval
                            AppConfig.prefs.putLong2(interval, false, "key_splash_ad_interval")
                        }
                        val maxCount = resp.showMaxCount
                        if (maxCount != AppConfig.splashAdMaxShowCount) {
                            AppConfig.splashAdMaxShowCount = maxCount
                            AppConfig.prefs.putInt2("key_splash_ad_show_max_count", maxCount, false)
                        }
                        // This copy is taken before filtering, so the chosen app's index can be
                        // found in the full response below.
                        val originalList = ArrayList<AppInfoBto>()
                        originalList.addAll(resp.appList!!)
                        if (resp.filterInstalled == 1) {
                            // Keep only apps that are not installed yet
                            val notInstalled = ArrayList<AppInfoBto>()
                            for (bto in resp.appList!!) {
                                val packageName = bto.packageName
                                if (!com.bumptech.glide.AppSettings.isEmpty(packageName)) {
                                    try {
                                        val packageManager = com.bumptech.glide.AppHelper.appContext().packageManager
                                        // getPackageInfo throws when the package is absent, and
                                        // the empty catch then keeps the app. Apps whose package
                                        // name AppSettings.isEmpty accepts are kept without any
                                        // lookup.
                                        if (packageManager.getPackageInfo(packageName!!, 16384) != null) {
                                            continue
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                notInstalled.add(bto)
                            }
                            // The list is replaced only when filtering removed some apps but not
                            // all of them. Example: with 3 apps and 1 installed, the list becomes
                            // the other 2; with all 3 installed, the full list stays, so an ad can
                            // still be shown.
                            if (!notInstalled.isEmpty()) {
                                if (notInstalled.size < resp.appList!!.size) {
                                    resp.appList!!.clear()
                                    resp.appList!!.addAll(notInstalled)
                                }
                            }
                        }
                        // The first app of the possibly filtered list is shown. indexOf gives its
                        // position in the unfiltered list: with [A, B, C] and A installed, B is
                        // shown and its index is 1.
                        val bto = resp.appList!![0]
                        val indexOf = originalList.indexOf(bto)
                        val requestManager = com.bumptech.glide.Glide.with(activity)
                        val forcedUp = bto.isForcedUp
                        // An isForcedUp of 12 selects imgUrl; null or any other value selects
                        // webUrl.
                        val builder = requestManager.load(
                            if (forcedUp == null || forcedUp != 12) bto.webUrl else bto.imgUrl
                        ).apply(ImageRequestOptions())
                        builder.into(SplashAdImageTarget(activity, bto, indexOf))
                        return
                    }
                }
                // Reached for a null or failed response, or one whose app list is null or empty.
                Logger.d("开屏101136>>>>>数据为空")
                activity.scheduleLaunch(true)
            }
            else -> {
                // A null or non-Boolean value makes this cast throw; false does nothing.
                val launch = value as Boolean
                if (launch) {
                    Logger.log("SplashAd", "--------------------------------")
                    activity.scheduleLaunch(true)
                }
            }
        }
    }
    
}
