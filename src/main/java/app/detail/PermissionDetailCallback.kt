/*
 * Serves as a callback for PermissionDetailActivity whose meaning depends on kind: 0 treats the
 * argument as a permission list response and fills the adapter, and any other value treats it as a
 * clicked View, hides the unglivableBinding view and requests the permission detail again.
 */
package app.detail

import android.view.View
import com.talvono.appstore.appdetail.PermissionDetailActivity
import com.talvono.appstore.databinding.ZyLayoutActivityPermissionDetailBinding
import com.talvono.appstore.network.response.PermissionListBean

class PermissionDetailCallback(
    private val activity: PermissionDetailActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind) {
            0 -> {
                val resp = args as PermissionListBean?
                activity.showContentState(false)
                // With a null response or a null permission list, the adapter keeps its previous
                // items.
                if (resp != null) {
                    val permissionList = resp.permission
                    if (permissionList != null) {
                        val adapter = activity.permissionDetailAdapter
                        adapter.items = permissionList
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                val view = args as View
                (activity.binding as ZyLayoutActivityPermissionDetailBinding).unglivableBinding.root.visibility = View.GONE
                val pName = activity.pName
                // The retry needs both pName and trackData; if either one is null, nothing is
                // requested.
                if (pName != null) {
                    val trackData = activity.trackData
                    if (trackData != null) {
                        activity.requestPermissionDetail(pName, trackData)
                    }
                }
            }
        }
    }
}
