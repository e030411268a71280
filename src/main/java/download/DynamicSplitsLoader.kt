/*
 * Fetches app detail from the repository using the bean's track data. It then replaces the bean's
 * dynamicSplits with one ApkInfo per entry of the returned dynamicPath. onSuccess runs after any
 * successful response with data, even when dynamicPath is null or empty. onFailure runs when the
 * request throws, the response is unsuccessful or has no data, or an exception occurs while
 * copying.
 */
package download

import app.appupdate.adapter.DownloadCheckAction
import app.card.BigCardExposeAction
import logging.Logger
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.network.base.BaseResp
import com.talvono.appstore.network.data.AabInfoBto
import com.talvono.appstore.network.data.LinkedAppInfoBean
import com.talvono.appstore.network.request.GetApkDetailReq
import com.talvono.appstore.network.source.Injection
import java.util.ArrayList

suspend fun dynamicSplitsLoader(
    bean: DownloadInfoBean,
    onSuccess: DownloadCheckAction,
    onFailure: BigCardExposeAction
) {
    val response: BaseResp<*> = try {
        val req = GetApkDetailReq()
        req.trackData = bean.iAppTrackData
        val source = Injection.provideRepository()
        source.getSimpleAppData(req)
    } catch (e: Exception) {
        onFailure.invoke()
        return
    }
    try {
        if (response.isSuccess() && response.data != null) {
            val dynamicPath = (response.data as LinkedAppInfoBean).dynamicPath
            if (dynamicPath != null && dynamicPath.isNotEmpty()) {
                Logger.v("getDynamicSplits ", "共返回：\t" + dynamicPath.size + " 条数据")

                // The list is created if absent and cleared otherwise, so splits from an earlier
                // response never mix with the new ones.
                if (bean.getExpandAppInfo().dynamicSplits == null) {
                    bean.getExpandAppInfo().dynamicSplits = ArrayList()
                }
                (bean.getExpandAppInfo().dynamicSplits as MutableList<AabInfoBto.ApkInfo>).clear()
                for (dynamicPackage in dynamicPath) {
                    val apkInfo = AabInfoBto.ApkInfo()
                    // A null md5sum, filesize, path or type throws here. The catch below then
                    // calls onFailure, leaving dynamicSplits holding only the entries copied so
                    // far.
                    apkInfo.fileMd5 = dynamicPackage.md5sum!!
                    apkInfo.fileSize = dynamicPackage.filesize!!.toLong()
                    apkInfo.fileUrl = dynamicPackage.path!!
                    apkInfo.fileType = dynamicPackage.type!!
                    apkInfo.splits = dynamicPackage.splits
                    apkInfo.name = dynamicPackage.name
                    Logger.v(
                        "getDynamicSplits ",
                        "下载地址为" + dynamicPackage.path + "\t 大小为 " + dynamicPackage.filesize
                    )
                    (bean.getExpandAppInfo().dynamicSplits as MutableList<AabInfoBto.ApkInfo>).add(apkInfo)
                }
            } else {
                Logger.v("getDynamicSplits ", "接口请求成功： 数据为空")
            }
            onSuccess.invoke()
        } else {
            // Shows a toast from a string resource before reporting failure.
            CommonUtils.showToastRes(2131886540)
            onFailure.invoke()
        }
    } catch (e: Exception) {
        onFailure.invoke()
    }
}
