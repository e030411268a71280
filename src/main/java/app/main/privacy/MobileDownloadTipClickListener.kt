package app.main.privacy

import android.view.View
import com.bumptech.glide.AppHelper
import com.talvono.appstore.main.dialog.MobileDownloadTipDialog

/**
 * Type 0 only closes the tip; any other type closes it and passes the activity on with `true`.
 */
internal class MobileDownloadTipClickListener(
    private val dialog: MobileDownloadTipDialog,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
                // Skipped when activity is null, but the dismissal above has already run either
                // way.
                dialog.activity?.run { AppHelper.resumeDownloads(this, true) }
            }
        }
    }
}
