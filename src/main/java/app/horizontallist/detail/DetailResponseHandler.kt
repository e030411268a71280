/*
 * Turns a successful detail-list response into display rows: it drops null entries and the
 * excluded package, orders the rest so apps that are missing or older than the server version come
 * first, and passes them with the caller's title to HorizontalListLoader.showList.
 * HorizontalListLoader.requestList creates it for detail requests, with the requested package as
 * excludePackage. Like the block handler, it returns Unit early, without touching any view, when
 * the activity is closing or the response or resulting list is empty.
 */
package app.horizontallist.detail

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Build
import android.widget.FrameLayout
import app.callback.UnaryCallback
import app.util.Unit
import com.bumptech.glide.AppHelper
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.horizontalList.HorizontalListAdapter
import com.talvono.appstore.network.response.DetailHorizontalListResp
import com.google.android.exoplayer2.util.CallbackSteps
import kotlin.jvm.internal.Ref
import logging.Logger

class DetailResponseHandler(
    private val titleRef: Ref.ObjectRef<String>,
    private val activity: Activity?,
    private val host: UpdateTaskInfo,
    private val excludePackage: String?,
    private val vertical: Boolean,
    private val loader: HorizontalListLoader,
    private val container: FrameLayout?,
    private val adapter: HorizontalListAdapter?,
    private val title: String?,
    private val typeCode: String?,
    private val isDetail: Boolean
) : UnaryCallback {
    override fun invoke(p1: Any?): Any {
        val resp = p1 as DetailHorizontalListResp?
        Logger.d("获取固定位置的横向/纵向列表（${titleRef.element}）成功>>>>>${resp?.appList?.size}")
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>activity is null")
            return Unit
        }
        if (resp == null) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>resp is null")
            return Unit
        }
        if (CommonUtils.isListEmpty(resp.appList)) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>resp.appList is null")
            return Unit
        }
        // insertPosition counts the items placed at the front so far; inserting there keeps those
        // items in response order while up-to-date apps are appended behind them.
        var insertPosition = 0
        val beanList = ArrayList<AppListItem>()
        resp.appList!!.forEach { bto ->
            bto ?: return@forEach
            if (bto.packageName != excludePackage) {
                val item = AppListItem(bto, if (vertical) 1 else 0)
                val packageName = bto.packageName!!
                val versionCode = bto.versionCode
                val packageInfo: PackageInfo? = try {
                    // A failed lookup, including a package that is not installed, yields a null
                    // PackageInfo and so a null local version.
                    AppHelper.appContext().packageManager.getPackageInfo(packageName, 16384)
                } catch (e: Throwable) {
                    null
                }
                val localVersionCode = if (packageInfo == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
                // Example: A current, B missing, C current, D older gives [A], then [B, A], then
                // [B, A, C], then [B, D, A, C].
                if (localVersionCode != null && localVersionCode >= versionCode) {
                    beanList.add(item)
                } else {
                    // apps not installed or outdated go first, keeping their order
                    beanList.add(insertPosition, item)
                    insertPosition++
                }
            }
        }
        if (CommonUtils.isListEmpty(beanList)) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>beanList is null")
            return Unit
        }
        // Unlike the block handler, the title comes from the caller rather than from the response.
        HorizontalListLoader.showList(
            activity,
            container,
            adapter,
            host,
            title,
            vertical,
            typeCode,
            beanList,
            isDetail
        )
        return Unit
    }
}
