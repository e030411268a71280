/*
 * Bounds the splash ad request: it ticks each second only to log, and on finish it sets loaded,
 * which makes later fetchSplashAd calls return, and posts a timeout message only if no ad response
 * was stored.
 */
package app.splash

import android.os.CountDownTimer

import app.download2.DownloadAdapter

import logging.Logger

import kotlin.jvm.internal.Ref

class SplashCountDownTimer(timeout: Ref.LongRef, val splashAd: SplashState, val callback: DownloadAdapter) :
    CountDownTimer(timeout.element, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        Logger.log("SplashAD", "广告请求倒计时" + millisUntilFinished)
    }

    override fun onFinish() {
        Logger.log("SplashAD", "广告请求倒计时结束")
        splashAd.loaded = true
        if (splashAd.adResponse == null) {
            callback.postSplashMessage("广告请求超时")
        } else {
            Logger.log("SplashAD", "广告获取成功，提交关闭倒计时")
        }
    }
}
