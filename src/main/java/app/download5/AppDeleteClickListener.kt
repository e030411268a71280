/*
 * Click listener for the download list adapter. Mode 0 opens a delete confirmation dialog whose
 * text is the delete-all prompt. Any other mode sets the adapter's showAll flag and refreshes the
 * list.
 */
package app.download5

import android.os.Bundle
import android.view.View
import com.talvono.appstore.R
import com.talvono.appstore.download.dialog.DownloadAppDeleteDialog

class AppDeleteClickListener(private val owner: DownloadExpandableAdapter, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val label = owner.activity.getString(R.string.zy_delete_all_confirm)
                DownloadAppDeleteDialog().apply {
                    val args = Bundle().apply {
                        putString("key_dialog_content", label)
                    }
                    arguments = args
                }.showSafely(owner.activity, "DownloadedAppDeleteDialog")
            }
            else -> {
                // notifyDataSetChanged makes every row rebind, so the new showAll value takes
                // effect at once.
                owner.showAll = true
                owner.notifyDataSetChanged()
            }
        }
    }
}
