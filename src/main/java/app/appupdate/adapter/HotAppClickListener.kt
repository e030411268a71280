package app.appupdate.adapter

import android.view.View
import app.appinfo.AppDownloadInfo
import app.report.AppEventReporter
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.talvono.appstore.search.holder.HotAppHolder

/**
 * Tap on an app's icon: reports it and opens the app's detail page. Kind 0 is a pending update
 * (owner the UpdateExpandableAdapter, extra its AppDownloadInfo); kind 2 a hot app of the search
 * page (owner its HotAppHolder, extra the row's scene list).
 */
class HotAppClickListener(
    @JvmField val position: Int,
    @JvmField val owner: Any,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        if (kind == 2) {
            val holder = owner as HotAppHolder
            val app = holder.data?.appInfo ?: return
            val scenes = extra as ArrayList<SceneInfo>
            AppEventReporter.reportDetailClick(scenes, app)
            NewAppDetailVBActivity.commonStart(holder.activity, CommonDetailBean(-1, app.trackData, app.packageName, scenes))
            return
        }
        val adapter = owner as UpdateExpandableAdapter
        val item = extra as AppDownloadInfo
        val scenes = adapter.getSceneInfo(position)
        AppEventReporter.reportDetailClick(scenes, item)
        val bean = CommonDetailBean(-1, item.trackData, item.packageName, scenes)
        NewAppDetailVBActivity.commonStart(adapter.activity, bean)
    }
}
