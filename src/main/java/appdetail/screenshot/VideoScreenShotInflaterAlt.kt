/*
 * Another reference to the same video screenshot binding inflate function, with the same three
 * parameters.
 */
package appdetail.screenshot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding

val VideoScreenShotInflaterAlt: (LayoutInflater, ViewGroup?, Boolean) -> ZyAppDetailScreenShotVideoBinding =
    ZyAppDetailScreenShotVideoBinding::inflate
