/*
 * Fetches the simple app data for an app's track data and rebuilds the detail's dynamicSplits list
 * from the returned dynamicPath entries, then reports through one of two callbacks. The list is
 * changed in place on detailInfo.expandAppInfo, so after onComplete callers read the result from
 * there.
 */
package app.detail

import logging.Logger
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.network.data.AabInfoBto
import com.talvono.appstore.network.data.AppDetailInfoBto
import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.source.Injection

internal suspend fun loadDynamicSplits(
    detailInfo: AppDetailInfoBto,
    onComplete: () -> Unit,
    onError: () -> Unit,
) {
     try {
        val apkDetailReq = GetApkDetailReq()
        apkDetailReq.trackData =  detailInfo.iAppTrackData
        val result = Injection.provideRepository().getSimpleAppData(apkDetailReq)
        // Only this branch shows a toast; an exception reaches onError without one.
        if (result.isSuccess() && result.data != null) {
            val dynamicPath = result.data!!.dynamicPath
            if (dynamicPath != null && dynamicPath.isNotEmpty()) {
                Logger.debug("getDynamicSplits ","共返回：\t" + dynamicPath.size + " 条数据")
                if (detailInfo.expandAppInfo!!.dynamicSplits == null){
                    detailInfo.expandAppInfo!!.dynamicSplits = ArrayList()
                }
                (detailInfo.expandAppInfo!!.dynamicSplits as MutableList<AabInfoBto.ApkInfo>).clear()
                for (dynamicPackageInfo in dynamicPath) {
                    val apkInfo = AabInfoBto.ApkInfo()
                    // Each !! here, like those on expandAppInfo, throws on a null field, and the
                    // catch turns that into onError; splits already added by then stay in the
                    // list.
                    apkInfo.fileMd5 = dynamicPackageInfo.md5sum!!
                    apkInfo.fileSize = dynamicPackageInfo.filesize!!.toLong()
                    apkInfo.fileUrl = dynamicPackageInfo.path!!
                    apkInfo.fileType = dynamicPackageInfo.type!!
                    apkInfo.splits = dynamicPackageInfo.splits
                    apkInfo.name = dynamicPackageInfo.name
                    Logger.debug("getDynamicSplits ", "下载地址为" + dynamicPackageInfo.path + "\t 大小为 " + dynamicPackageInfo.filesize)
                    (detailInfo.expandAppInfo!!.dynamicSplits as MutableList<AabInfoBto.ApkInfo>).add(apkInfo)
                }
            } else {
                Logger.debug("getDynamicSplits ", "接口请求成功： 数据为空")
            }
            // Also reached when dynamicPath is null or empty, which leaves any earlier splits
            // untouched.
            onComplete()
        } else {
            CommonUtils.showToastRes(R.string.network_err)
            onError()
        }
    } catch (e: Exception) {
        onError()
    }
}
