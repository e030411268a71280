/*
 * Routes a click to one of several actions chosen by kind. Kinds 0 and 4 move a view pager to the
 * clicked position. Kinds 1 to 3 open AssemblyListActivity for a scrolling card module, and every
 * other kind acts on a download entry. The target is cast to the type that its kind expects, so a
 * listener built with a mismatched kind and target throws ClassCastException when clicked. In the
 * card kinds, the holder builds the scene list for the position, a "more" scene is appended, and
 * the list is passed to the list screen. The download branch launches the installed app, installs
 * files that are already downloaded, or asks a callback to start the download.
 */
package app.category.ui

import android.content.ActivityNotFoundException
import android.text.TextUtils
import android.view.View
import callback.AppDownloadCallback
import app.tabs.DetailTabAdapter as AppDetailTabAdapter
import app.download3.DownloadTaskUtils
import app.download5.DownloadExpandableAdapter
import app.report.AppEventReporter
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailBinding
import com.talvono.appstore.databinding.ZyLayoutActivityClassificationBinding
import com.talvono.appstore.main.components.activity.AssemblyListActivity
import com.talvono.appstore.main.components.holder.ScrollBigCardHolder
import com.talvono.appstore.main.components.holder.ScrollHorizontalBigCardHolder
import com.talvono.appstore.main.components.holder.ScrollSmallCardHolder
import com.talvono.appstore.report.uniform.bean.SceneInfo
import install.InstallManager

/**
 * Holds the index that was clicked, the kind that selects a branch in onClick, and the object that
 * branch casts and works on.
 */
class AppActionClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The same index serves as the tab page for kinds 0 and 4, the scene position for kinds 1
        // to 3, and the active task slot for download entries.
        val index = position
        when (kind) {
            0 -> {
                val tabAdapter = target as ClassificationTabAdapter
                val adapterActivity = tabAdapter.activity
                // Stores the tab on the activity as well as moving the pager, so the activity's
                // recorded tab matches the page that is shown.
                adapterActivity.currentTab = index
                val viewBinding =
                    adapterActivity.binding as ZyLayoutActivityClassificationBinding
                viewBinding.pager.setCurrentItem(index)
                return
            }
            1 -> {
                val defaultValue = ScrollBigCardHolder.DEFAULT_VALUE
                val holder = target as ScrollBigCardHolder
                // The result is cast to ArrayList further down, so buildSceneList must return an
                // ArrayList at runtime or the click throws ClassCastException.
                val sceneList = holder.buildSceneList(index)

                // Builds a "more" scene with id "-1" and index -1, and takes its sceneType from
                // the module code of the scenes built so far.
                val sceneMore = SceneInfo(0)
                sceneMore.scene = "更多"
                sceneMore.sceneId = "-1"
                sceneMore.sceneIndex = -1
                // getModuleCode runs before the new scene is added, so the code comes only from
                // the holder's own scenes.
                sceneMore.sceneType = AppEventReporter.getModuleCode(sceneList as ArrayList<SceneInfo>)
                // The "more" scene always goes last, after the module code has been computed.
                sceneList.add(sceneMore)
                // Card kind 1 passes 3 as the list type and the holder's currentId, where kinds 2
                // and 3 pass their moduleType; the empty string and -1 are the same in all three.
                AssemblyListActivity.start(
                    holder.activity,
                    3,
                    holder.data.moduleId,
                    holder.currentId,
                    holder.data.title,
                    "",
                    -1,
                    sceneList
                )
                return
            }
            2 -> {
                val defaultValue = ScrollHorizontalBigCardHolder.DEFAULT_VALUE
                val holder = target as ScrollHorizontalBigCardHolder
                val sceneInfoList = holder.buildSceneInfoList(index)

                val more = SceneInfo(0)
                more.scene = "更多"
                more.sceneId = "-1"
                more.sceneIndex = -1
                more.sceneType = AppEventReporter.getModuleCode(sceneInfoList as ArrayList<SceneInfo>)
                sceneInfoList.add(more)
                // Horizontal big cards open the list with type 2 and the holder's moduleType.
                AssemblyListActivity.start(
                    holder.activity,
                    2,
                    holder.data.moduleId,
                    holder.moduleType,
                    holder.data.title,
                    "",
                    -1,
                    sceneInfoList
                )
                return
            }
            3 -> {
                val defaultValue = ScrollSmallCardHolder.DEFAULT_VALUE
                val holder = target as ScrollSmallCardHolder
                val sceneInfoList = holder.buildSceneInfoList(index)

                val more = SceneInfo(0)
                more.scene = "更多"
                more.sceneId = "-1"
                more.sceneIndex = -1
                more.sceneType = AppEventReporter.getModuleCode(sceneInfoList as ArrayList<SceneInfo>)
                sceneInfoList.add(more)
                // Small cards open the list with type 1 and otherwise follow the horizontal card
                // path.
                AssemblyListActivity.start(
                    holder.activity,
                    1,
                    holder.data.moduleId,
                    holder.moduleType,
                    holder.data.title,
                    "",
                    -1,
                    sceneInfoList
                )
                return
            }
            4 -> {
                val detailAdapter = target as AppDetailTabAdapter
                // The tab adapter's activity must be a NewAppDetailVBActivity, because its binding
                // is read as the detail layout binding.
                val baseActivity = detailAdapter.activity as NewAppDetailVBActivity
                val defaultValue = NewAppDetailVBActivity.DEFAULT_VALUE3
                val viewBinding =
                    baseActivity.binding as ZyLayoutActivityAppDetailBinding
                viewBinding.viewPager.setCurrentItem(index)
                return
            }
            else -> {
                val adapter = target as DownloadExpandableAdapter
                // getActiveTask may give null for this index, and then the click does nothing.
                val entity = adapter.dataManager.getActiveTask(index)
                if (entity != null) {
                    val sourcePkgName =
                        entity.task.packageName
                    // This root path is only checked for emptiness, which decides whether a
                    // download can start.
                    val downloadUrl = com.bumptech.glide.AppHelper.downloadRootPath()

                    // Pending entries ignore clicks.
                    if (!entity.pending) {
                        // If an entry is active, the click tries to open the app. It shows a toast
                        // if the package is not installed or has no launch intent.
                        if (entity.hasActive) {
                            if (com.bumptech.glide.AppSettings.isInstalled(
                                    adapter.activity,
                                    sourcePkgName
                                )
                            ) {
                                val pm = adapter.activity.packageManager
                                val intent =
                                    pm.getLaunchIntentForPackage(sourcePkgName)
                                if (intent != null) {
                                    // The intent is fetched again through the adapter's context,
                                    // and that context is the one that starts the activity.
                                    val apm = adapter.context.packageManager.getLaunchIntentForPackage(sourcePkgName)
                                    if (apm != null) {
                                        // ActivityNotFoundException is caught, so if the launch
                                        // fails the click has no visible effect.
                                        try {
                                            adapter.context.startActivity(apm)
                                        } catch (e: ActivityNotFoundException) {
                                        }
                                    }
                                } else {
                                    CommonUtils.showToastRes(R.string.cant_open_this_app)
                                }
                            } else {
                                CommonUtils.showToastRes(R.string.please_uninstall_preset_app)
                            }
                        } else if (TextUtils.isEmpty(downloadUrl)) {
                            CommonUtils.showToastRes(R.string.download_url_empty)
                            return
                        } else {
                            // If every file of the task already exists, an install event is posted
                            // instead of downloading again. Any exception during this check falls
                            // through to the download path.
                            try {
                                val oldTask =
                                    entity.task
                                val taskFileInfo =
                                    oldTask
                                if (taskFileInfo != null && DownloadTaskUtils.allFilesExist(taskFileInfo)) {
                                    val handler = InstallManager
                                    InstallManager.postInstallEvent(taskFileInfo)
                                    return
                                }
                            } catch (e2: Exception) {
                            }
                            // The download is started only when both the reference and the
                            // callback it returns are non-null; otherwise the click does nothing.
                            val callbackRef =
                                adapter.downloadCallbackRef
                            if (callbackRef != null) {
                                val taskFileInfo2 =
                                    entity.task
                                val callback =
                                    callbackRef.get() as AppDownloadCallback?
                                if (callback != null) {
                                    // Starts the download of the entry's task with an empty string
                                    // and false as the extra arguments.
                                    callback.startAppDownload(taskFileInfo2, "", false)
                                }
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
