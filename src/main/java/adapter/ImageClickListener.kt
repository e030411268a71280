/*
 * Opens the detail page of the tapped ignored app, with the adapter's scenes plus one scene for
 * this row.
 */
package adapter

import android.view.View
import app.appinfo.AppDownloadInfo
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.appupdate.IgnoreItemAdapter

/** Tap on the icon of an ignored app: opens its detail page. */
class ImageClickListener(
    @JvmField val adapter: IgnoreItemAdapter,
    @JvmField val position: Int,
    @JvmField val item: AppDownloadInfo,
    @JvmField val holder: IgnoreItemViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The list is copied so that adding this row's scene leaves the adapter's itemList
        // unchanged.
        val scenes = ArrayList(adapter.itemList)
        // Records the row's position as the scene index, with scene "APP".
        scenes.add(android.support.v4.media.SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1"))
        val bean = CommonDetailBean(-1, item.trackData, item.packageName, scenes)
        NewAppDetailVBActivity.commonStart(holder.rootView.context, bean)
    }
}
