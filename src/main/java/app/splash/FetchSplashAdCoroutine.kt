/*
 * Requests splash ad data and, when the app list is non-empty, publishes it to the
 * SplashViewModel, stores the request time and ends the countdown early; otherwise it posts the
 * response's error message. SplashCountDownTimer sets loaded when it finishes, so a request begun
 * after the timeout only posts a timeout message and returns.
 */
package app.splash

import app.download2.DownloadAdapter

import app.startup.AppConfig

import com.talvono.appstore.network.request.BaseReq

import com.talvono.appstore.network.source.Injection

import com.talvono.appstore.splash.SplashViewModel

import com.google.gson.Gson

import logging.Logger

import kotlinx.coroutines.CoroutineScope

suspend fun fetchSplashAd(splashAd: SplashState, callback: DownloadAdapter) {
    if (splashAd.loaded) {
        callback.postSplashMessage("开屏广告请求超时")
        return
    }

    val repository = Injection.provideRepository()
    val response = repository.getSplashAdData(BaseReq())
    // An empty or missing appList counts as a failure even when isSuccess() is true.
    if (response.isSuccess() && response.data?.appList?.isNotEmpty() == true) {
        val adResponse = response.data
        splashAd.adResponse = adResponse
        (callback.obj as SplashViewModel).splashAdData.postValue(adResponse!!)
        Logger.log("SplashAD", "开屏广告获取成功" + Gson().toJson(response))

        val now = System.currentTimeMillis()
        Logger.log("SplashAD", "当次请求开屏广告时间为\t" + now)
        AppConfig.splashAdTime = now
        AppConfig.prefs.putLong(now, false, "key_splash_ad_time")

        // Since adResponse is already set, onFinish only marks loaded and logs. countDownTimer
        // must be non-null here.
        splashAd.countDownTimer!!.onFinish()
    } else {
        callback.postSplashMessage(response.errorMessage)
        Logger.log("SplashAD", "开屏广告获取失败" + Gson().toJson(response))
    }
}

/**
 * The launch block of [fetchSplashAd] with its arguments bound, as LaunchHelper.launch takes it;
 * the third argument is the completion of the decompiled lambda and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FetchSplashAdCoroutine(splashAd: SplashState, callback: DownloadAdapter, completion: Any?): suspend CoroutineScope.() -> Unit =
    { fetchSplashAd(splashAd, callback) }
