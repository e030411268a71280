package com.talvono.appstore.splash

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvono.appstore.network.data.AppInfoBto
import splash.runSplashAdCoroutine

/**
 * State of the splash ad request. The answer comes in splashAdData (an ad to show) or
 * splashFinished (no ad: timeout, limit reached, interval not over, or a failed request); the
 * picture of the ad, once loaded, comes in splashAdLiveData.
 */
class SplashViewModel : ViewModel() {
    val tag = "SplashViewModel"

    /** The ad answer of the server, posted by fetchSplashAd. */
    val splashAdData = MutableLiveData<SplashAdResp>()

    /** Posted true when there is no ad to wait for. */
    val splashFinished = MutableLiveData<Boolean>()

    /** The splash observes this to launch without an ad. */
    val noAdLiveData: LiveData<Boolean>
        get() = splashFinished

    /** The loaded ad picture with its ad and position, or null when the picture failed. */
    val splashAdLiveData = MutableLiveData<Triple<Drawable, AppInfoBto, Int>?>()

    /** Starts the ad request; the outcome arrives through the live data above. */
    suspend fun requestSplashAd() {
        runSplashAdCoroutine(this)
    }
}
