/*
 * A second reference to the same vertical screenshot binding inflate function, with the same
 * inflater, parent and attach-flag parameters.
 */
package appdetail.screenshot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVerticalImageBinding

val VerticalScreenShotInflaterAlt: (LayoutInflater, ViewGroup?, Boolean) -> ZyAppDetailScreenShotVerticalImageBinding =
    ZyAppDetailScreenShotVerticalImageBinding::inflate
