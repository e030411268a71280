package app.appupdate.adapter

import android.view.View
import app.appinfo.AppDownloadInfo
import app.report.AppEventReporter
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appdetail.bean.CommonDetailBean

/** Tap on the icon of a pending update (kind 0): reports it and opens the app's detail page. */
class HotAppClickListener(
    @JvmField val position: Int,
    @JvmField val adapter: UpdateExpandableAdapter,
    @JvmField val item: AppDownloadInfo,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val scenes = adapter.getSceneInfo(position)
        AppEventReporter.reportDetailClick(scenes, item)
        val bean = CommonDetailBean(-1, item.trackData, item.packageName, scenes)
        NewAppDetailVBActivity.commonStart(adapter.activity, bean)
    }
}
