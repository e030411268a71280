/*
 * Backs the update screen's expandable list, which has three groups. Group 0 lists the pending
 * updates from AppUpdateList. Group 1 shows footerView. Group 2 shows the ignored-apps section,
 * which an UpdateListController builds in init. Group 0 shows at most two rows until `expanded` is
 * set. getChildView binds each row's icon, notes, size text and download button from
 * appList.packageStates and the system package manager. The update-all flow runs onUpdateAllClick,
 * then queueDownloads, which ends in updateHeaderText and refreshButtonState; these write to
 * updateAllButton and listContainer, so both lateinit views must be assigned before any of those
 * calls.
 */
package app.appupdate.adapter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppDownloadInfo
import app.db.entity.AppUpdateList
import callback.AppDownloadCallback
import app.download3.DownloadTaskUtils
import app.download5.AppDownloadClickListener
import app.ignore.IgnoreItemListener
import app.image.UrlImageLoader
import logging.Logger
import app.report.AppEventReporter
import app.sort.ZeroFlowHelper
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.appupdate.IgnoreItemAdapter
import com.talvono.appstore.appupdate.MarketUpdateActivity
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.corelib.common.dialog.NonWifiDownloadDialog
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * The activity is held strongly for inflating and showing dialogs. The download callback is held
 * twice: directly in `listener` and weakly in listenerRef, and only listenerRef is used to start
 * or pause downloads.
 */
class UpdateExpandableAdapter(
    activity: MarketUpdateActivity,
    listener: AppDownloadCallback,
    val callback: UpdateScreenController,
    appList: AppUpdateList,
    sceneInfoList: ArrayList<SceneInfo>
) : BaseExpandableListAdapter() {

    /**
     * Assigned from outside after construction. updateHeaderText, queueDownloads and
     * refreshButtonState write its text, colour, background and clickability, and they throw if it
     * is still unassigned.
     */
    lateinit var updateAllButton: TextView
    /**
     * Also assigned from outside. updateHeaderText hides it when there are no pending apps and
     * shows it otherwise.
     */
    lateinit var listContainer: FrameLayout

    /**
     * Nullable, but the adapter overrides dereference it with !!, so it must be non-null while the
     * list is displayed. Only updateHeaderText and queueDownloads return quietly when it is null.
     */
    var appList: AppUpdateList? = appList

    /** The download callback, dropped with the screen. */
    var listener: AppDownloadCallback? = listener
    /**
     * The application context supplies package manager lookups and strings. Inflation and most
     * resource reads go through the activity instead.
     */
    @JvmField var context: Context = activity.applicationContext
    /**
     * queueDownloads checks get() for null before each app, so once the callback is collected,
     * nothing is queued or paused.
     */
    val listenerRef: WeakReference<AppDownloadCallback>
    /**
     * The ignored-apps controller built in init. Its emptyView is the child of group 2, and its
     * updatableApps size decides the last pending row's bottom padding.
     */
    var holder: UpdateListController

    /** The ignored-updates section. */
    val ignoreHolder: UpdateListController?
        get() = holder
    val inflater = LayoutInflater.from(activity)
    /**
     * Filled by queueDownloads with the apps that "update all" covers. refreshButtonState reads it
     * to decide whether the button stays clickable.
     */
    val updateList: ArrayList<AppDownloadInfo> = ArrayList()
    /**
     * The base scene path for reporting. getSceneInfo and queueDownloads copy it and append
     * entries, so it is never extended in place.
     */
    val sceneInfos: ArrayList<SceneInfo> = ArrayList()
    val activity: MarketUpdateActivity
    /**
     * Returned as the single child of group 1. While it is null, that child view is null.
     */
    @JvmField var footerView: View? = null

    init {
        // Copies the caller's entries, so later changes to the constructor list do not reach the
        // reporting lists.
        sceneInfos.addAll(sceneInfoList)

        // 1. 绑定上下文
        this.activity = activity

        // 2. 绑定回调
        listenerRef = WeakReference(listener)

        // Reads the own application flags; the value is not used
        context.packageManager
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.flags
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // 4. 初始化 Holder 数据
        val controller = UpdateListController()
        // The ignored section gets its own copy of the scenes, and that copy is copied once more
        // when it is handed to IgnoreItemAdapter.
        val ignoreSceneList = ArrayList<SceneInfo>()
        ignoreSceneList.addAll(ArrayList(sceneInfos))
        controller.activity = activity
        controller.appList = appList
        controller.adapter = this
        // The inflated layout becomes controller.emptyView, which getChildView returns for group
        // 2. The title and RecyclerView are looked up inside it, so this inflate must come first.
        controller.emptyView = LayoutInflater.from(activity).inflate(2131558689, null, false)
        controller.titleView = controller.emptyView.findViewById(2131362626)!!
        controller.recyclerView = controller.emptyView.findViewById(2131362975)
        // The ignored apps are loaded and the title refreshed before the adapter is created. The
        // adapter is handed controller.updatableApps as it stands after that load.
        controller.loadIgnoredApps()
        controller.updateTitle()
        controller.recyclerView!!.layoutManager = LinearLayoutManager(controller.activity, RecyclerView.VERTICAL, false)
        controller.ignoreAdapter = IgnoreItemAdapter(controller.updatableApps, IgnoreItemListener(controller, 1), ArrayList(ignoreSceneList))
        controller.recyclerView!!.adapter = controller.ignoreAdapter
        // The controller is assigned last, once its views, lists and adapter are all wired up.
        holder = controller
    }

    /**
     * One group per title. getChildType only maps groups 0 to 2, so any further title gets type
     * -1.
     */
    override fun getGroupCount(): Int {
        return appList!!.titles.size
    }

    /**
     * Group 0 row count, derived from the app count. 0 apps gives 1, the empty row. 1 or 2 apps
     * give that count. 3 or more apps give 2 while collapsed and the full count once expanded,
     * e.g. 5 apps gives 2, then 5. Groups 1 and 2 always have one child.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return when (groupPosition) {
            0 -> {
                val itemCount = appList!!.getCount()
                when {
                    itemCount <= 0 || itemCount >= 3 -> {
                        when {
                            itemCount <= 2 -> 1
                            expanded -> itemCount
                            else -> 2
                        }
                    }

                    else -> {
                        itemCount
                    }
                }
            }

            1, 2 -> 1
            else -> 0
        }
    }

    /**
     * For group 0, titles[0] is rewritten in place on every call with the pending label plus the
     * current count, e.g. "… (4)" for four apps. Other groups return their stored title unchanged.
     */
    override fun getGroup(groupPosition: Int): Any {
        val appList = this.appList!!
        if (groupPosition == 0) {
            val positionString = appList.titles
            val size = appList.getCount()
            positionString[groupPosition] = context.resources.getString(R.string.str_pending) + " (" + size + ")"
        }
        return appList.titles[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return appList!!.getItem(groupPosition, childPosition)
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returns the header layout without binding any title to it. A recycled convertView is reused
     * as it is.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        return convertView ?: inflater.inflate(R.layout.update_item_list_header, null)
    }

    /**
     * Dispatches on getChildType. Type 0 builds pending rows or the empty row, type 1 returns the
     * ignored section, type 2 returns footerView, and any other type hands back convertView.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        val finalView: View?
        val controller = holder

        when (getChildType(groupPosition, childPosition)) {
            0 -> {
                val appList = this.appList!!
                val itemCount = appList.getCount()
                if (itemCount > 0) {
                    val holder: ItemViewHolder
                    val cView: View
                    // Rows and the empty placeholder share group 0's recycled views. The view-type
                    // tag ("unUpdate" or "empty") decides whether convertView can be reused or a
                    // fresh layout with a new ItemViewHolder is needed.
                    if (convertView == null || "unUpdate" != convertView.getTag(R.id.tag_id_view_type)) {
                        cView = View.inflate(activity, R.layout.update_expandable_list_item, null)
                        cView.setTag(R.id.tag_id_view_type, "unUpdate")
                        holder = ItemViewHolder()
                        holder.container = cView.findViewById(R.id.rl_ignore_pending)
                        holder.subtitleView = cView.findViewById(R.id.tv_item_subtitle)
                        holder.titleView = cView.findViewById(R.id.tv_item_title)
                        holder.actionLayout = cView.findViewById(R.id.rl_header)
                        holder.sizeView = cView.findViewById(R.id.apps_size)
                        holder.versionView = cView.findViewById(R.id.tv_item_title_version)
                        holder.iconView = cView.findViewById(R.id.icon)
                        holder.statusView = cView.findViewById(R.id.tv_size)
                        holder.downloadButton = cView.findViewById(R.id.btn_update)
                        holder.updateLayout = cView.findViewById(R.id.rl_item)
                        holder.expandLayout = cView.findViewById(R.id.update_expand_layout)
                        holder.noticeView = cView.findViewById(R.id.app_speed)
                        holder.dateView = cView.findViewById(R.id.no_ignore_history)
                        holder.exposeLayout = cView.findViewById(R.id.expose_layout)
                        holder.divider = cView.findViewById(R.id.divider)
                        cView.setTag(R.id.tag_id_view_holder, holder)
                    } else {
                        holder = convertView.getTag(R.id.tag_id_view_holder) as ItemViewHolder
                        cView = convertView
                    }
                    appList.getPackageName(childPosition)
                    val appDownloadInfo = appList.getItem(0, childPosition)
                    val imageUrl = appDownloadInfo?.imgUrl
                    // Indexes appList.appList directly, so childPosition must stay within it.
                    // getChildrenCount only yields this branch when at least one app exists.
                    val item = appList.appList[childPosition]
                    UrlImageLoader.getInstance().load(activity, holder.iconView, imageUrl)

                    // One scene list is built per row and shared by the download button and both
                    // exposure callbacks.
                    val sceneInfoList = getSceneInfo(childPosition)

                    // The silent-install prompt appears only on the first row, only when silent
                    // install is possible, the user has not turned off "updateAutoUserClose" and
                    // AppSettings.autoUpdateMode() returns 3.
                    if (childPosition == 0) {
                        val updateStatus = AppSettings.autoUpdateMode()
                        val autoIgnore = PreferenceStore.getInstance("sp_name_app_update").preferences.getBoolean("updateAutoUserClose", false)
                        val canInstall = ZeroFlowHelper.canInstallSilently()
                        if (canInstall) {
                            if (!autoIgnore && updateStatus == 3) {
                                holder.container.visibility = View.VISIBLE
                                var act = holder.subtitleView
                                act.setOnClickListener(ExpandClickListener(this, holder, 0))
                                act = holder.titleView
                                act.setOnClickListener(UpdateClickListener(holder, 0))
                            } else if (holder.container.visibility == View.VISIBLE) {
                                holder.container.visibility = View.GONE
                            }
                        } else {
                            holder.container.visibility = View.GONE
                        }
                    } else {
                        holder.container.visibility = View.GONE
                    }
                    // Only the first row carries the section header, filled with group 0's title,
                    // which getGroup(0) has just refreshed with the count.
                    if (childPosition == 0) {
                        val sizes = getGroup(childPosition) as String
                        holder.actionLayout.visibility = View.VISIBLE
                        holder.sizeView.text = sizes
                    } else {
                        holder.actionLayout.visibility = View.GONE
                    }
                    // The title and footer of the expand layout share one listener with mode 0. A
                    // click on the whole row uses mode 1.
                    val expandListener = UpdateItemClickListener(this, childPosition, 0)
                    holder.expandLayout.titleView.setOnClickListener(expandListener)
                    holder.expandLayout.footerView.setOnClickListener(expandListener)
                    holder.updateLayout.setOnClickListener(UpdateItemClickListener(this, childPosition, 1))
                    holder.downloadButton.setOnClickListener(AppDownloadClickListener(activity, appList.getItem(0, childPosition)!!, listenerRef, sceneInfoList))
                    val packageName = item.getIAppPackageName()
                    // Each tag is the package name plus a suffix, so every view of a row can be
                    // told apart by tag; package a.b, for example, gives a.b_btn for the button.
                    holder.expandLayout.setTag(packageName + "_expand")
                    holder.updateLayout.setTag(packageName + "_item")
                    holder.noticeView.setTag(packageName + "_speed")
                    holder.downloadButton.setTag(packageName + "_btn")
                    holder.statusView.setTag(packageName + "_size")
                    holder.iconView.setOnClickListener(HotAppClickListener(childPosition, this, item, 0))
                    // When collapsed with more than two apps, the last visible row shows the "all
                    // apps" summary. For example, 5 apps show rows 0 and 1, and row 1 carries the
                    // count 5.
                    if (!expanded && appList.getCount() > 2 && childPosition == getChildrenCount(0) - 1) {
                        holder.dateView.visibility = View.VISIBLE
                        holder.dateView.text = String.format(activity.resources.getString(R.string.s_has_all_apps), appList.getCount().toString())
                    } else {
                        holder.dateView.visibility = View.GONE
                    }
                    // The divider is hidden only under the last row of group 0.
                    holder.divider.visibility = if (childPosition == getChildrenCount(0) - 1) View.GONE else View.VISIBLE

                    holder.dateView.setOnClickListener(AdapterClickListener(this, 0))
                    val info = appList.getItem(0, childPosition)
                    // Falls back to a single space when the row's item is missing.
                    holder.versionView.text = if (info == null) " " else info.name
                    val appPlaceholder = appList.getPackageName(childPosition)
                    // System apps cannot use the expand title
                    var hasSystemFlag = false
                    // A package that is not installed throws NameNotFoundException and is treated
                    // as non-system. A null package name is looked up as an empty string.
                    try {
                        val appInfo = context.packageManager.getPackageInfo(appPlaceholder ?: "", 0).applicationInfo
                        hasSystemFlag = appInfo!!.flags and ApplicationInfo.FLAG_SYSTEM != 0
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    if (hasSystemFlag) {
                        holder.expandLayout.titleView.isEnabled = false
                    } else {
                        holder.expandLayout.titleView.isEnabled = true
                    }
                    val desc = appList.getItem(0, childPosition)?.verUptDes
                    // The literal text "null" is treated the same as an empty description.
                    if (TextUtils.isEmpty(desc) || desc!!.equals("null")) {
                        holder.expandLayout.setText("")
                    } else {
                        holder.expandLayout.setText(desc)
                    }

                    val taskPackage = appList.getPackageName(childPosition)
                    // The row's download task comes from packageStates keyed by package name. An
                    // empty package name means no task.
                    val taskInfo = if (TextUtils.isEmpty(taskPackage)) {
                        null
                    } else {
                        appList.packageStates[taskPackage]?.downloadTask
                    }
                    // Size text is the default. The task checks below may replace it with paused
                    // text or downloaded/total text.
                    holder.statusView.text = appList.getSizeText(childPosition)
                    if (taskInfo != null) {
                        val taskPkg = taskInfo.getIAppPackageName()
                        if (TextUtils.isEmpty(taskPkg)) {
                            // The button state is updated in both branches. Only a non-empty
                            // package name goes on to the installed-version comparison.
                            holder.downloadButton.updateStatus(taskPkg, taskInfo.getIAppVersionCode(), null)
                        } else {
                            holder.downloadButton.updateStatus(taskPkg, taskInfo.getIAppVersionCode(), null)
                            var packageInfo: PackageInfo? = null
                            try {
                                // Any failure of the lookup leaves packageInfo null, which is
                                // handled as "not installed".
                                packageInfo = AppHelper.appContext().packageManager.getPackageInfo(taskPkg, 16384)
                            } catch (e: Throwable) {
                            }
                            // Uses longVersionCode on Android P and later, and widens the int
                            // versionCode before that. Missing info counts as 0.
                            val versionCode = if (packageInfo == null) {
                                0L
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                packageInfo.longVersionCode
                            } else {
                                packageInfo.versionCode.toLong()
                            }
                            // Notice and status are only adjusted while the installed version is
                            // absent or older than the task's version. Otherwise they keep what
                            // was set above.
                            if (packageInfo == null || versionCode < taskInfo.getIAppVersionCode()) {
                                holder.noticeView.visibility = View.GONE
                                // Status 3 shows the s_pause_installed text. Status 1 shows the
                                // speed plus downloaded/total size. Any other status shows the
                                // plain size.
                                if (taskInfo.status == 3) {
                                    holder.statusView.text = activity.getString(R.string.s_pause_installed)
                                    holder.statusView.visibility = View.VISIBLE
                                } else if (taskInfo.status == 1) {
                                    holder.noticeView.visibility = View.VISIBLE
                                    holder.statusView.visibility = View.VISIBLE
                                    holder.noticeView.text = appList.getPackageName(childPosition).run {
                                        if (TextUtils.isEmpty(this)) {
                                            "0.00 B/s"
                                        } else {
                                            appList.packageStates[this]?.speedText ?: "0.00 B/s"
                                        }
                                    }
                                    // Builds "downloaded/total", falling back to "0.00B" for the
                                    // downloaded part, e.g. "0.00B/12.5MB" before any bytes
                                    // arrive.
                                    holder.statusView.text = "${appList.getPackageName(childPosition).run {
                                        if (TextUtils.isEmpty(this)) {
                                            "0.00B"
                                        } else {
                                            appList.packageStates[this]?.downloadedSizeText ?: "0.00B"
                                        }
                                    }}/${appList.getSizeText(childPosition)}"
                                } else {
                                    holder.statusView.text = appList.getSizeText(childPosition)
                                    holder.statusView.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        holder.noticeView.visibility = View.GONE
                        holder.statusView.visibility = View.VISIBLE
                        // With no task, the button is refreshed from the row item itself, and
                        // nothing happens if the item is null.
                        appList.getItem(0, childPosition)?.run {
                            holder.downloadButton.updateStatus(this.packageName, versionCode, null)
                        }
                    }
                    // The row at expandedPosition gets expanded = false and every other row gets
                    // true. The -1 that onUpdateAllClick sets matches no row.
                    if (expandedPosition == childPosition) {
                        holder.expandLayout.expanded = false
                        holder.expandLayout.applyExpandState()
                    } else {
                        holder.expandLayout.expanded = true
                        holder.expandLayout.applyExpandState()
                    }
                    // Padding is set on every branch because views are recycled. Only the last row
                    // of an expanded list whose ignored controller has no updatable apps gets 84dp
                    // of bottom space.
                    if (childPosition == getChildrenCount(groupPosition) - 1) {
                        if (!expanded) {
                            cView.setPaddingRelative(0, 0, 0, 0)
                        } else if ((controller.updatableApps?.size ?: 0) == 0) {
                            cView.setPaddingRelative(0, 0, 0, CommonUtils.dpToPx(84f))
                        } else {
                            cView.setPaddingRelative(0, 0, 0, 0)
                        }
                    } else {
                        cView.setPaddingRelative(0, 0, 0, 0)
                    }
                    // The same row data reports with mode 0 when the row becomes exposed and with
                    // mode 1 when it is hidden.
                    holder.exposeLayout.exposeCallback = DownloadCheckAction(this, 0, item, sceneInfoList)::invoke
                    holder.exposeLayout.hideCallback = DownloadCheckAction(this, 1, item, sceneInfoList)::invoke
                    finalView = cView
                } else if (convertView == null || "empty" != convertView.getTag(R.id.tag_id_view_type)) {
                    finalView = inflater.inflate(R.layout.update_item_empty, parent, false)
                    finalView.setTag(R.id.tag_id_view_type, "empty")
                } else {
                    finalView = convertView
                }
            }

            1 -> {
                finalView = controller.emptyView
            }

            2 -> {
                finalView = footerView
            }

            else -> {
                finalView = convertView
            }
        }
        return finalView
    }

    @JvmField var lastClickTime: Long = 0

    /**
     * Returns a new list: sceneInfos, then a pending-list scene at childPosition, then an entry
     * from SmallHelpers.sceneInfo. sceneInfos itself is not modified.
     */
    fun getSceneInfo(childPosition: Int): ArrayList<SceneInfo> {
        val pendingSceneInfo = SceneInfo(0)
        pendingSceneInfo.scene = "待更新列表"
        pendingSceneInfo.sceneId = "-1"
        pendingSceneInfo.sceneIndex = childPosition
        // The pending-list scene takes its type from the module code computed over the existing
        // scenes.
        val moduleCode = AppEventReporter.getModuleCode(sceneInfos)
        pendingSceneInfo.sceneType = moduleCode

        val list = mutableListOf<SceneInfo>().apply { addAll(sceneInfos) }
        list.add(pendingSceneInfo)

        list.add(SmallHelpers.sceneInfo(0, childPosition, "APP", "-1", "app_1"))
        // The cast holds because mutableListOf creates an ArrayList on the JVM.
        return list as ArrayList<SceneInfo>
    }

    /**
     * Group 1 maps to type 2 (footer) and group 2 to type 1 (ignored section), matching the
     * branches in getChildView.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return when (groupPosition) {
            0 -> 0
            1 -> 2
            2 -> 1
            else -> -1
        }
    }

    /**
     * Both type counts follow the title count, so the three child types 0 to 2 fit while there are
     * at least three titles.
     */
    override fun getChildTypeCount(): Int {
        return appList!!.titles.size
    }

    override fun getGroupTypeCount(): Int {
        return appList!!.titles.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Counts apps whose download task has status 6 or higher and whose files all still exist. For
     * example, three apps with one such task give a count of 1. A count of 0 greys the button text
     * and sets updateState to 6; any other count sets 0. Either way the button text is the same,
     * and queueDownloads accepts both states.
     */
    fun updateHeaderText() {
        val updatableApps = appList ?: return
        var i = 0
        var installedCount = 0

        while (i < updatableApps.getCount()) {
            val packageName = updatableApps.getPackageName(i)
            val appInfo = packageName
                .takeIf { !TextUtils.isEmpty(it) }
                ?.let { updatableApps.packageStates[it] }

            val entity = appInfo?.downloadTask
            val item = updatableApps.getItem(0, i)
            val ignoreDownload = if (item == null) {
                false
            } else {
                DownloadTaskUtils.allFilesExist(item)
            }

            if (entity != null) {
                val nt = entity.status
                if (nt >= 6 && ignoreDownload) {
                    installedCount++
                }
                if (nt == 0 || nt == 3) {
                    updatableApps.getItem(0, i)
                }
            } else if (!TextUtils.isEmpty(updatableApps.getItem(0, i)!!.downUrl)) {
                updatableApps.getItem(0, i)
            }

            i++
        }

        if (installedCount == 0) {
            // Strips the count placeholder in both full-width and ASCII parentheses, so the label
            // never shows a number.
            updateAllButton.text = context.getString(R.string.str_update_all).replace("（%s）", "").replace("(%s)", "")
            updateAllButton.setTextColor(activity.resources.getColor(R.color.page_text_color_tip))
            updateState = 6
        } else {
            updateAllButton.text = context.getString(R.string.str_update_all).replace("（%s）", "").replace("(%s)", "")
            updateState = 0
        }

        // The list container is hidden when no apps are pending, then the button's clickability is
        // recomputed.
        listContainer.visibility = if (updatableApps.getCount() <= 0) View.GONE else View.VISIBLE
        refreshButtonState()
    }

    /**
     * Set to 0 or 6 by updateHeaderText. queueDownloads starts downloads for those values and
     * pauses downloads for any other value.
     */
    var updateState = 0
    /**
     * When true, getChildrenCount shows every pending app instead of the first two.
     */
    @JvmField var expanded = false
    var expandedPosition = -1
    val pendingPackages = HashSet<String>()
    /** Apps already reported as exposed (effective) and as pt exposure. */
    val exposedApps = HashSet<Any?>()
    val ptExposedApps = HashSet<Any?>()
    val ignoredPackages = HashSet<String>()

    /**
     * With no network, only a toast appears. On mobile data the setting decides, and on other
     * networks downloads are queued directly. Every branch then clears expandedPosition and
     * redraws the list.
     */
    fun onUpdateAllClick() {
        if (!DeviceUtils.isNetworkConnected()) {
            CommonUtils.showToastRes(R.string.network_not_connect)
        } else if (DeviceUtils.isMobileNetwork()) {
            // On mobile data, AppSettings.flowInstallMode picks the action: 3 shows the confirmation dialog, 1 and 2
            // queue at once, and any other value does nothing.
            val method = AppSettings.flowInstallMode
            if (method == 3) {
                // The dialog receives the summed file size of all pending apps, e.g. apps of 10 MB
                // and 25 MB pass 35 MB in bytes.
                val size = appList!!.appList.sumOf { it.fileSize }
                val nonWifiDownloadDialog = NonWifiDownloadDialog().apply {
                    arguments = Bundle().apply {
                        putLong("download_apps_bytes", size)
                        putBoolean("dialog_cancelable", true)
                    }
                }
                // This branch only shows the dialog and queues nothing itself.
                nonWifiDownloadDialog.showSafely(activity, "UpdateExpandableAdapter")
            } else if (method == 2) {
                queueDownloads(false)
            } else if (method == 1) {
                queueDownloads(false)
            }
        } else {
            queueDownloads(false)
        }
        expandedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * isDownloadInSilent is passed unchanged to each addAppDownload call.
     */
    fun queueDownloads(isDownloadInSilent: Boolean) {
        val updatableApps = appList ?: return
        var i = 0
        val count = updatableApps.getCount()
        val listener = listenerRef

        // First rebuilds updateList. Apps with no task qualify unless their source is GOOGLEPLAY.
        // Apps whose task has status 3 or -1 qualify whatever their source.
        if (updateState == 0 || updateState == 6) {
            updateList.clear()
            for (appInfo in updatableApps.appList) {
                val task = AppHelper.findDownloadTask(DownloadTaskUtils.getTaskKey(appInfo))
                if (task == null) {
                    val source = appInfo.source
                    val appSource = IApp.AppSource.GOOGLEPLAY
                    if (source != appSource) {
                        updateList.add(appInfo)
                    }
                    continue
                }
                val nt = task.status
                if (nt != 3 && nt != -1) {
                    continue
                }
                updateList.add(appInfo)
            }
            // The button is disabled straight away. refreshButtonState, reached through
            // updateHeaderText at the end, enables it again if any listed app still qualifies.
            updateAllButton.setBackgroundResource(R.drawable.shape_page_update_button_background)
            updateAllButton.isClickable = false

            while (i < count) {
                val app = updatableApps.getItem(0, i)
                if (listener != null
                    && listener.get() != null
                    && app != null
                    && !TextUtils.isEmpty(app.downUrl)
                    && app.source != IApp.AppSource.GOOGLEPLAY
                ) {
                    // The download info is created before the status check, so it is also built
                    // for apps that are then skipped.
                    val entity = DownloadTaskUtils.createDownloadInfo(app.channel, app)
                    // A click report is sent only for apps with no existing task. Apps whose task
                    // has status 1 or 0 are skipped without calling addAppDownload.
                    val taskInfo = app.run { AppHelper.findDownloadTask(DownloadTaskUtils.getTaskKey(this)) }
                    if (taskInfo == null) {
                        val info = SmallHelpers.sceneInfo(0, i, "APP", "-1", "app_1")
                        val list = mutableListOf<SceneInfo>().apply { addAll(sceneInfos) }
                        list.add(info)
                        AppEventReporter.reportAppButtonClick(Gson().toJson(list), app)
                    }
                    if (taskInfo != null) {
                        val st = taskInfo.status
                        if (st == 1 || st == 0) {
                            i++
                            continue
                        }
                    }
                    listener.get()?.addAppDownload(entity, isDownloadInSilent)
                }
                i++
            }
        } else {
            // Pauses every app whose source is not GOOGLEPLAY. Its local task is also marked
            // status 3 with a reloaded downloadedSize, so getChildView then shows the paused text.
            while (i < count) {
                val app = updatableApps.getItem(0, i)
                if (listener != null && listener.get() != null && app != null) {
                    val source = app.source
                    val appSource = IApp.AppSource.GOOGLEPLAY
                    if (source != appSource) {
                        listener.get()?.pauseAppDownload(DownloadTaskUtils.getTaskKey(app))
                        val pkg = app.getIAppPackageName()
                        if (!TextUtils.isEmpty(pkg)) {
                            updatableApps.run {
                                val appInfo = pkg.takeIf { !TextUtils.isEmpty(it) }?.let { packageStates[it] }
                                val nt = appInfo?.downloadTask
                                nt?.run {
                                    status = 3
                                    downloadedSize = loadDownloadedSize()
                                }
                            }
                        }
                    }
                }
                i++
            }
        }
        // Recomputes updateState and the button for the next click.
        updateHeaderText()
    }

    /** Re-reads the counts after the pending list changed: the header and the ignored section. */
    fun update() {
        updateHeaderText()
        holder.loadIgnoredApps()
        holder.refreshList()
    }

    /**
     * With updateList filled, each app in turn overwrites the button state. A task with status -1
     * or 3 enables the button and stops the loop. With updateList empty, the button starts
     * disabled and any app without a task, or with status -1 or 3, enables it.
     */
    fun refreshButtonState() {
        val tempList = updateList
        Logger.log("refresh---->updataList.size():" + tempList.size)
        if (tempList.isNotEmpty()) {
            for (appInfo in tempList) {
                val task = AppHelper.findDownloadTask(DownloadTaskUtils.getTaskKey(appInfo))
                if (task == null) {
                    updateAllButton.setBackgroundResource(R.drawable.shape_page_update_update_button_background)
                    updateAllButton.isClickable = true
                } else {
                    val nt = task.status
                    if (nt == -1 || nt == 3) {
                        updateAllButton.setBackgroundResource(R.drawable.shape_page_update_update_button_background)
                        updateAllButton.isClickable = true
                        break
                    } else {
                        updateAllButton.setBackgroundResource(R.drawable.shape_page_update_button_background)
                        updateAllButton.isClickable = false
                    }
                }
            }
        } else {
            updateAllButton.setBackgroundResource(R.drawable.shape_page_update_button_background)
            updateAllButton.isClickable = false

            // A missing task stops this loop at once. A status -1 or 3 task enables the button but
            // keeps scanning, and nothing later disables it again.
            for (appInfo in appList!!.appList) {
                val task = AppHelper.findDownloadTask(DownloadTaskUtils.getTaskKey(appInfo))
                if (task == null) {
                    Logger.log("refresh---->eventInfo == null")
                    updateAllButton.setBackgroundResource(R.drawable.shape_page_update_update_button_background)
                    updateAllButton.isClickable = true
                    break
                } else {
                    val nt = task.status
                    Logger.log("refresh---->eventInfo currState:$nt")
                    if (nt == -1 || nt == 3) {
                        updateAllButton.setBackgroundResource(R.drawable.shape_page_update_update_button_background)
                        updateAllButton.isClickable = true
                    }
                }
            }
        }
    }
}
