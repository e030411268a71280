/*
 * Before each adaptation, sets the AutoSize screen size and design size, choosing the design
 * canvas from device class and orientation. The after hook and the recycle callback do nothing. It
 * also builds a stream model loader from a load request. Each call rewrites the shared
 * AutoSizeConfig instance, so the values always reflect the activity passed to the latest
 * onAdaptBefore.
 */
package app.autosize

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import app.horizontallist.detail.ListContainer
import com.talvono.appstore.corelib.utils.CommonUtils
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils
import model.ByteSource
import model.LoadRequest
import model.ModelLoader
import model.ProgressUpdater
import model.StreamModelLoader
import java.io.InputStream

class AutoSizeAdapter : onAdaptListener, ListContainer, ByteSource {

    override fun onAdaptBefore(target: Any?, activity: Activity) {
        // Screen size is read again on every call, so a rotation or window change is picked up;
        // index 0 is the width and index 1 the height.
        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
        AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1])

        val isTablet = CommonUtils.isTablet(activity)
        val isOrientation = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Landscape swaps the portrait design values: a phone gets 780 x 360 dp instead of 360 x
        // 780, and a tablet gets 1000 x 600 instead of 600 x 1000.
        if (isOrientation) {
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(if (isTablet) 1000 else 780)
                    .setDesignHeightInDp(if (isTablet) 600 else 360)
        } else {
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(if (isTablet) 600 else 360)
                    .setDesignHeightInDp(if (isTablet) 1000 else 780)

        }
    }

    override fun onViewRecycled(view: View) {
    }

    override fun onAdaptAfter(target: Any?, activity: Activity) {
    }

    override fun buildLoader(loadRequest: LoadRequest): ModelLoader {
        // Asks the request for a loader keyed by ProgressUpdater and InputStream, then wraps it in
        // a StreamModelLoader with the constant 1.
        val loader = loadRequest.getLoader(ProgressUpdater::class.java, InputStream::class.java)
        return StreamModelLoader(loader, 1)
    }
}
