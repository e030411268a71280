/*
 * Holds the generated binding's inflate function for the vertical screenshot item, called with
 * inflater, optional parent and attach flag.
 */
package appdetail.screenshot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVerticalImageBinding

val VerticalScreenShotInflater: (LayoutInflater, ViewGroup?, Boolean) -> ZyAppDetailScreenShotVerticalImageBinding =
    ZyAppDetailScreenShotVerticalImageBinding::inflate
