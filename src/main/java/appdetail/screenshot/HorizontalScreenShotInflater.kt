/*
 * Holds the generated binding's inflate function for the horizontal screenshot item, taking
 * inflater, optional parent and attach flag.
 */
package appdetail.screenshot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvono.appstore.databinding.ZyAppDetailScreenShotHorizontalImageBinding

val HorizontalScreenShotInflater: (LayoutInflater, ViewGroup?, Boolean) -> ZyAppDetailScreenShotHorizontalImageBinding =
    ZyAppDetailScreenShotHorizontalImageBinding::inflate
