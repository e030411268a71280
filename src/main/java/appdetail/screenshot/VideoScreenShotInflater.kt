/*
 * Holds the generated binding's inflate function for the screenshot video item, taking inflater,
 * parent and attach flag.
 */
package appdetail.screenshot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding

val VideoScreenShotInflater: (LayoutInflater, ViewGroup?, Boolean) -> ZyAppDetailScreenShotVideoBinding =
    ZyAppDetailScreenShotVideoBinding::inflate
