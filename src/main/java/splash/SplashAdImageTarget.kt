package splash

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvono.appstore.network.data.AppInfoBto
import com.talvono.appstore.splash.SplashActivity
import com.talvono.appstore.splash.SplashViewModel
import logging.Logger

/**
 * Receives the splash ad picture. A loaded picture goes to the splash view model as
 * (picture, ad, position in the server's list); a failed load posts null, which launches without
 * the ad.
 */
class SplashAdImageTarget(
    val activity: SplashActivity,
    val appInfoBto: AppInfoBto,
    val position: Int
) : CustomTarget<Drawable>() {

    private fun viewModel(): SplashViewModel = ViewModelProvider(activity)[SplashViewModel::class.java]

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        viewModel().splashAdLiveData.value = Triple(resource, appInfoBto, position)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger.log("SplashAD", "开屏广告图片加载失败")
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        viewModel().splashAdLiveData.value = null
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
