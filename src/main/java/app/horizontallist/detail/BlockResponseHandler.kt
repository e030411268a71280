/*
 * Turns a successful block-list response into display rows: it takes the first block, wraps each
 * non-null app in an AppListItem, groups the items by local install state and passes them to
 * HorizontalListLoader.showList. HorizontalListLoader.requestList creates it for block requests
 * and calls invoke from the view model's success callback. Each early exit logs a reason under the
 * shared titleRef label and returns Unit without touching any view, so a closing activity, a null
 * response or an empty list leaves the container as it was.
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
import com.talvono.appstore.network.response.BlockListResp
import com.google.android.exoplayer2.util.CallbackSteps
import kotlin.jvm.internal.Ref
import logging.Logger

class BlockResponseHandler(
    private val titleRef: Ref.ObjectRef<String>,
    private val activity: Activity?,
    private val host: UpdateTaskInfo,
    private val vertical: Boolean,
    private val loader: HorizontalListLoader,
    private val container: FrameLayout?,
    private val adapter: HorizontalListAdapter?,
    private val typeCode: String?,
    private val isDetail: Boolean
) : UnaryCallback {
    /**
     * p1 is cast to BlockListResp, so null passes through but a value of another type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        val resp = p1 as BlockListResp?
        Logger.d("获取固定位置的横向/纵向列表（${titleRef.element}）成功>>>>>${resp?.blockList?.firstOrNull()?.appList?.size}")
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>activity is null")
            return Unit
        }
        if (resp == null) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>resp is null")
            return Unit
        }
        if (CommonUtils.isListEmpty(resp.blockList)) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>blockList is null")
            return Unit
        }
        // Only the first block is used; any later blocks in the response are ignored.
        val blockBean = resp.blockList!![0]
        if (blockBean == null || CommonUtils.isListEmpty(blockBean.appList)) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>blockBean is null")
            return Unit
        }
        if (CommonUtils.isListEmpty(blockBean.appList)) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>blockBean.appList is null")
            return Unit
        }
        val tmpList = ArrayList<AppListItem>()
        // Null apps are skipped; the second AppListItem argument is 1 for a vertical list and 0
        // otherwise.
        blockBean.appList!!.forEach { bto ->
            bto ?: return@forEach
            tmpList.add(AppListItem(bto, if (vertical) 1 else 0))
        }
        if (CommonUtils.isListEmpty(tmpList)) {
            CallbackSteps.appendAndLog(StringBuilder("获取固定位置的横向/纵向列表（"), titleRef.element, "）成功>>>>>beanList is null")
            return Unit
        }

        val installedList = ArrayList<AppListItem>()
        val needUpdateList = ArrayList<AppListItem>()
        val needDownloadList = ArrayList<AppListItem>()

        tmpList.forEach { tab ->
            val packageName = tab.appInfo.packageName!!
            val versionCode = tab.appInfo.versionCode
            val packageInfo: PackageInfo? = try {
                // The flag value 16384 is passed as given; any exception, including the one for a
                // package that is not installed, counts as not installed.
                AppHelper.appContext().packageManager.getPackageInfo(packageName, 16384)
            } catch (e: Throwable) {
                null
            }
            // 0: not installed, 1: installed but older, 2: installed and up to date
            val type = if (packageInfo != null) {
                // longVersionCode exists only from Android P; older releases use the int
                // versionCode widened to Long.
                val localVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
                // A lower installed version means an update is available; an equal or higher one
                // counts as up to date.
                if (localVersionCode < versionCode) 1 else 2
            } else {
                0
            }
            when (type) {
                1 -> {
                    needUpdateList.add(tab)
                }
                2 -> {
                    installedList.add(tab)
                }
                else -> {
                    needDownloadList.add(tab)
                }
            }
        }
        // Each bucket keeps response order, so A current, B missing, C older, D missing become B,
        // D, C, A: downloads first, then updates, then installed apps.
        needDownloadList.addAll(needUpdateList)
        needDownloadList.addAll(installedList)
        tmpList.clear()
        tmpList.addAll(needDownloadList)

        // The block's own name is the title, so an empty name lets showList fall back to its
        // typeCode labels.
        HorizontalListLoader.showList(
            activity,
            container,
            adapter,
            host,
            blockBean.name,
            vertical,
            typeCode,
            tmpList,
            isDetail
        )
        return Unit
    }
}
