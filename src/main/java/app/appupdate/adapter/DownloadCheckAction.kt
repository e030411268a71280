/*
 * Supplies argument-free callbacks chosen by kind. Kinds 0 and 1 report an update-list row's
 * exposure once per app, and any other kind prepares the install of a finished download. Kind 0
 * records apps in the adapter's exposedApps set. Kind 1 skips apps already in that set and records
 * the rest in ptExposedApps. The last kind either launches a delayed install on GlobalScope or
 * launches a URL check of the download files, passing it the listeners from arg1 and arg2.
 */
package app.appupdate.adapter

import app.appinfo.AppDownloadInfo
import app.download3.DownloadTaskUtils
import app.download4.InstallAfterVerifyTask as StartInstallListener
import app.download4.VerifyFailedTask as VerifyTaskListener
import app.search.ViewModelLambda
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import download.delayedInstallJob
import download.urlCheckJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.LaunchHelper
import logging.Logger

	class DownloadCheckAction(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?): Function0<Any?> {
		override fun invoke(): Any? {
			when(kind) {
				0 -> {
					val data = target as UpdateExpandableAdapter
					val hashSet = data.exposedApps
					val info = arg1 as AppDownloadInfo
					// The set keeps a row that is bound again from being reported twice;
					// membership goes by AppDownloadInfo's equals.
					if (!hashSet.contains(info)) {
						val builder = StringBuilder("更新管理-待更新列表 场景值 = ")
						val gson = Gson()
						val scene = arg2 as ArrayList<SceneInfo>
						android.support.v4.media.SmallHelpers.logScenes(gson, scene, builder, "appSourceExpose")
						app.report.AppEventReporter.reportExposure(scene, info, true)
						hashSet.add(info)
					}
					return null
				}
				1 -> {
					val data = target as UpdateExpandableAdapter
					val exposedApps = data.exposedApps
					val info = arg1 as AppDownloadInfo
					if (!exposedApps.contains(info)) {
						val ptExposedApps = data.ptExposedApps
						if (!ptExposedApps.contains(info)) {
							val builder = StringBuilder("pt 更新管理-待更新列表 场景值 = ")
							val gson = Gson()
							val scene = arg2 as ArrayList<SceneInfo>
							android.support.v4.media.SmallHelpers.logScenes(gson, scene, builder, "appSourceExpose")
							// The final flag is false here and true in kind 0.
							app.report.AppEventReporter.reportExposure(scene, info, false)
							ptExposedApps.add(info)
						}
					}
					return null
				}
				else -> {
					val info = target as DownloadInfoBean
					val allFilesExist = DownloadTaskUtils.allFilesExist(info)
					// When DownloadTaskUtils reports every file present, the URL check is skipped
					// and the install job starts directly.
					if (allFilesExist) {
						val delayedInstall: suspend CoroutineScope.() -> Unit = { delayedInstallJob(info) }
						LaunchHelper.launch(GlobalScope, null, 0, delayedInstall, 3)
					} else {
						val errorListener = ViewModelLambda(info, 4)
						val startInstallListener = arg1 as StartInstallListener?
						val verifyTaskListener = arg2 as VerifyTaskListener?
						val request = DownloadTaskUtils.createDownloadRequest(info)
						// The deferred list lives in a Ref, so the launched block works on the
						// same list object created here.
						val allDownloadFiles = Ref.ObjectRef<ArrayList<Deferred<Boolean>>>()
						allDownloadFiles.element = ArrayList()
						Logger.log("CheckURL", "begin")
						Logger.log("CheckURL", "共校验${request.downloadFileList.size}条数据")
						// arg1 and arg2 must be non-null on this path; their !! checks run inside
						// the launched job, not at this point.
						val urlCheck: suspend CoroutineScope.() -> Unit = {
							urlCheckJob(request, allDownloadFiles.element, startInstallListener!!, errorListener, verifyTaskListener!!)
						}
						LaunchHelper.launch(GlobalScope, null, 0, urlCheck, 3)
					}
					// Kinds 0 and 1 return null, and this path returns Unit.
					return Unit
				}
			}
		}
	}
