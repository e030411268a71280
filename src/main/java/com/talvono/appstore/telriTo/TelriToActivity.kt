/*
 * Shows a grid of apps for a one-tap install page, lets the user tick apps, and queues downloads
 * of the ticked ones that are not already installed. initData connects the view model's app list,
 * total size and all-checked state to TelriToViewCallback observers, then requests block 00.
 * initView sets up the grid, adapter and throttled clicks, and on tablets re-spaces the layout for
 * the current orientation, as onConfigurationChanged also does later. Installing starts in
 * processDialogCallbackEvent: storage permission is either requested through DownloadDao, or
 * downloads are queued and the page leaves via whetherGoHome. isGoHome, read from the launching
 * intent, decides whether leaving also opens MainActivity.
 */
package com.talvono.appstore.telriTo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.os.RemoteException
import android.support.v4.media.SmallHelpers
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.download3.AppDownloadTask
import app.context.AppContext
import callback.AppDownloadCallback
import app.ui.click.bindThrottledClick
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.CommonUtils.dpToPx
import com.talvono.appstore.corelib.utils.CommonUtils.isPortrait
import com.talvono.appstore.corelib.utils.CommonUtils.isTablet
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ActivityTelriToBinding
import com.talvono.appstore.download.service.DownloadInfoBean
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.network.SenderDataProvider
import com.talvono.appstore.network.request.BlockBean
import com.talvono.appstore.network.request.BlockListReq
import com.talvono.appstore.report.uniform.bean.SceneInfo
import com.google.gson.Gson
import app.task.DownloadEvent
import app.task.InfoEvent
import app.download6.DispatchHolder
import listener.ItemCallback
import app.main.data.FunctionObserver
import app.horizontallist.detail.FetchBlockList
import app.telrito.OneKeyBlockCallback
import app.telrito.TelriToAction
import app.telrito.TelriToViewCallback
import app.telrito.OneKeyPermissionTask
import app.report.AppEventReporter
import app.download.bean.DownloadDao
import app.cache.DownloadTask
import app.callbacks.TopBarStyle

/**
 * 一键安装
 */
class TelriToActivity : BaseDownloadVBActivity<ActivityTelriToBinding>(),AppDownloadCallback  {

    /**
     * Starts with 4 columns in initView; on tablets adjustLayoutForOrientation switches the span
     * to 5 in portrait or 7 in landscape.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    // Adapter 引用，用于清理资源
    var adapter: TelriToAdapter? = null
    /**
     * True when the activity is launched without an intent or with the go-home extra set;
     * whetherGoHome and onBackPressed then open MainActivity as this page closes.
     */
    private var isGoHome = false

    /**
     * Created on first access to viewModel and scoped to this activity through ViewModelProvider,
     * so it survives configuration changes.
     */
    private val viewModelLazy: Lazy<TelriToViewModel> = lazy {
        ViewModelProvider(this)[TelriToViewModel::class.java]
    }
    val viewModel: TelriToViewModel by viewModelLazy


    // 埋点需要的页面相关信息 - 根级别
    private val sceneInfoList = ArrayList<SceneInfo>()

    /**
     * 获取场景信息列表
     * @param position 图标在列表中的位置
     * @return 根级别信息之后依次加上标题和图标的场景信息列表
     */
    fun getSceneInfoList(position: Int): ArrayList<SceneInfo> {
        // The root list is copied, so repeated calls do not keep appending title and icon entries
        // to it; for position 3 the result is the root entries, the title entry with position -1,
        // then an APP entry with position 3.
        val img = SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1")
        val title = SmallHelpers.sceneInfo(0, -1, "一键安装", "-1", "title_1")
        val withTitle = ArrayList(sceneInfoList).apply { add(title) }
        return ArrayList(withTitle).apply { add(img) }
    }


    override fun initData() {
        super.initData()
        //初始化页面
        viewModel.appList.observe(this,FunctionObserver(
            TelriToViewCallback(this, 0), 0
        ))

        //显示到View
        viewModel.getTotalSize().observe(this,FunctionObserver(
            TelriToViewCallback(this, 1), 0
        ))

        //状态变化
        viewModel.allCheckedHolder.value.observe(this, FunctionObserver(TelriToViewCallback(this, 2), 0))

        viewModel.selectedHolder.value.value = true

        //数据请求-获取应用
        val req = BlockListReq()
        // The request asks for a single block with id 00 and carries this device's terminal info;
        // the load and failure callbacks are both handed the view model.
        val bean = BlockBean()
        bean.blockId = "00"
        val blocks = ArrayList<BlockBean>()
        blocks.add(bean)
        req.blocks = blocks
        req.terminalInfo = SenderDataProvider.generateTerminalInfo(MarketApplication.getRootContext())
        viewModel.request(
            FetchBlockList(req),
            OneKeyBlockCallback.OnBlockLoaded(viewModel),
            OneKeyBlockCallback.OnBlockFailed(viewModel)
        )

    }

    override fun initView(){
        super.initView()

        // With no intent there is no go-home extra to read, so the page closes at once and
        // isGoHome is forced true so MainActivity opens instead.
        if (intent == null) {
            isGoHome = true
            whetherGoHome()
            return
        }

        binding?.viewModel = viewModel
        // A lifecycle owner is required for LiveData expressions in the layout binding to update.
        binding?.lifecycleOwner = this
        isGoHome = intent.getBooleanExtra("intent_is_go_home", false)

        //设置展示模式
        gridLayoutManager = GridLayoutManager(this, 4)

        binding?.recyclerView?.layoutManager = gridLayoutManager

        (binding?.recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter = TelriToAdapter(this)
        adapter?.setOnItemChildClickListener(ItemCallback(this))
        binding?.recyclerView?.adapter = adapter
        onClick()
        if (DeviceUtils.isFeaturePhone(this)){// 功能机
            binding?.recyclerView?.isFocusable = false
        }

        //适配平板
        if(!isTablet(this)) return
        adjustLayoutForOrientation(isPortrait())

    }

    /**
     * Portrait versus landscape values: title top/right margins of 38/97 dp versus 24/216 dp,
     * status top/left margins of 71/102 versus 57/216, list side padding of 85 versus 199, root
     * side padding of 102 versus 216.
     */
    private fun adjustLayoutForOrientation(isPortrait: Boolean){
        //标题
        binding?.titleText?.let {

            val titleLayoutParams = it.layoutParams
            // Margins are set only when the params support them; params of any other type are
            // written back unchanged.
            if (titleLayoutParams != null && titleLayoutParams is ViewGroup.MarginLayoutParams){
                if (isPortrait){
                    titleLayoutParams.topMargin = dpToPx(38f)
                    titleLayoutParams.rightMargin = dpToPx(97f)
                }else {
                    titleLayoutParams.topMargin = dpToPx(24f)
                    titleLayoutParams.rightMargin = dpToPx(216f)
                }
            }
            it.layoutParams = titleLayoutParams
            it.requestLayout()
        }


        //应用大小
        binding?.statusText?.let {
            val statusLayoutParams = it.layoutParams
            if (statusLayoutParams != null && statusLayoutParams is ViewGroup.MarginLayoutParams){
                if (isPortrait){
                    statusLayoutParams.topMargin = dpToPx(71f)
                    statusLayoutParams.leftMargin = dpToPx(102f)
                }else {
                    statusLayoutParams.topMargin = dpToPx(57f)
                    statusLayoutParams.leftMargin = dpToPx(216f)
                }
            }
            it.layoutParams = statusLayoutParams
            it.requestLayout()
        }


        // RecyclerView 内边距
        binding?.recyclerView?.let {
            if (isPortrait){   //85 + 85
                it.setPadding(dpToPx(85f),it.paddingTop,dpToPx(85f),it.paddingBottom)
            }else {  //199 + 199
                it.setPadding(dpToPx(199f),it.paddingTop,dpToPx(199f),it.paddingBottom)
            }
            it.requestLayout()
        }

        (gridLayoutManager as GridLayoutManager).spanCount = if (isPortrait) 5 else 7
        // 使用 notifyDataSetChanged 强制重新布局
        binding?.recyclerView?.adapter?.notifyDataSetChanged()

        binding?.rootLayout?.let {
            if (isPortrait){
                it.setPadding(dpToPx(102f),it.paddingTop,dpToPx(102f),it.paddingBottom)
            }else {
                it.setPadding(dpToPx(216f),it.paddingTop,dpToPx(216f),it.paddingBottom)
            }
            it.requestLayout()
        }


    }




    /**
     * 检查文件读写权限并下载安装选中的应用
     * 如果没有权限，会先请求权限
     *
     * @param isForeInstall 传给 addDownloadApk 的标志
     */
    fun installAppsOrRequestPermission(isForeInstall: Boolean){
        // Android 11+ 文件系统权限检查
        val isAndroid11 = Build.VERSION.SDK_INT  >= Build.VERSION_CODES.R

        // true表示已有权限
        val context = AppContext.mContext
        // Below Android 11 result11 is false, so only the WRITE_EXTERNAL_STORAGE grant counts;
        // from 11 on, either all-files access or that grant skips the permission request.
        val result11 = if (isAndroid11)   Environment.isExternalStorageManager()  else false
        val writeExternal = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val result = ContextCompat.checkSelfPermission(context, writeExternal)
        if (!result11 && result != PackageManager.PERMISSION_GRANTED) {
            //如果没有文件权限就先请求权限
            val activity: FragmentActivity = ActivityStack.getInstance().topActivity
            val permList = ArrayList<String>()
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU ) {
                permList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            } else {
                permList.add(writeExternal)
            }
            val holder = DispatchHolder(
                OneKeyPermissionTask(this, isForeInstall),
                TelriToAction(this, 0),
                16
            )
            DownloadDao(activity).apply {
                permissions(permList)
                request(holder)
            }

        } else {
            val list = viewModel.appList.value!!
            // index is the item's grid position and goes into the scene info reported for that
            // app.
            list.forEachIndexed{index,it->
                val packageName = it.packageName
                // 已安装的应用跳过
                if (!AppSettings.isEmpty(packageName)) {
                    // If the package lookup succeeds, the app is skipped; if the lookup throws,
                    // for example because the app is not installed, it falls through to the
                    // checked test.
                    try {
                        val context: Context = AppHelper.appContext()
                        val packageManager = context.packageManager
                        val packageInfo = packageManager.getPackageInfo(packageName!!, 16384)
                        if (packageInfo != null) return@forEachIndexed
                    } catch (e: Exception) {
                    }
                }
                // Only items whose isChecked equals 1 are reported as a button click and queued,
                // with the same scene JSON used in both the report and the DownloadInfoBean.
                if (it.isChecked == 1) {
                    // 获取场景信息
                    val sceneInfo = getSceneInfoList(index)
                    val sceneInfoStr = Gson().toJson(sceneInfo)
                    AppEventReporter.reportAppButtonClick(sceneInfoStr, it)
                    this.addDownloadApk(it.toDownloadInfoBean(sceneInfoStr), isForeInstall)
                }
            }
            // Runs straight after the loop without waiting for any download, so the page closes as
            // soon as addDownloadApk has been called for each ticked app.
            whetherGoHome()
        }


    }


    override fun onBackPressed() {
        // When isGoHome is set, MainActivity is started before the default back handling closes
        // this page.
        if (isGoHome) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        super.onBackPressed()
    }

    override fun getTopBarStyle(): TopBarStyle =
        TopBarStyle.TITLE_STYLE_NONE

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Phones ignore rotation; tablets treat every orientation other than landscape as
        // portrait.
        if(!isTablet(this)) return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustLayoutForOrientation(false)
        } else {
            adjustLayoutForOrientation(true)
        }
    }

    /**
     * binding must be non-null when initView calls this, or the !! calls throw; each click is
     * throttled and passed to TelriToViewCallback with its own code.
     */
    fun onClick(){
        binding?.titleText!!.bindThrottledClick(TelriToViewCallback(this, 3)) //退出

        binding?.overlayView!!.bindThrottledClick(TelriToViewCallback(this, 4))//item

        binding?.installButton!!.bindThrottledClick(TelriToViewCallback(this, 5))//一键安装


    }

    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        super.processDialogCallbackEvent(dialogEvent)

        // Only InfoEvent types 2 and 3 start an install, passing false and true respectively as
        // isForeInstall; all other events get just the base handling.
        if (dialogEvent is InfoEvent) {
            when (dialogEvent.type) {
                2 -> {
                    installAppsOrRequestPermission(false)
                }
                3 -> {
                    installAppsOrRequestPermission(true)
                }
            }
        }

    }

    /**
     * Always finishes the activity, starting MainActivity first only when isGoHome is set.
     */
    fun whetherGoHome() {
        if (isGoHome){
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun onDestroy() {
        // The adapter must still be non-null here; it is detached and emptied before the reference
        // is dropped.
        binding?.recyclerView!!.adapter = null
        adapter!!.setList(null)
        adapter = null   // 置空引用
        super.onDestroy()
    }

    /** 刷新应用下载视图 */
    override fun refreshDownloadViews() {}

    /**
     * The download and install callbacks from here on have empty bodies, so this page updates
     * nothing in response to them.
     */
    override fun onDownloadStart(eventInfo: DownloadTask) {

    }

    override fun onDownloadPause(eventInfo: DownloadTask) {

    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {

    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {

    }

    override fun onDownloadError(eventInfo: DownloadTask, errorCode: Int) {

    }

    override fun onDownloadFailed(eventInfo: DownloadTask, errorCode: Int) {

    }

    override fun onInstalling(eventInfo: DownloadTask) {

    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {

    }

    override fun onInstallFailed(eventInfo: DownloadTask, errorCode: Int) {

    }

    override fun onInstallError(eventInfo: DownloadTask, errorCode: Int) {

    }

    override fun startAppDownload(
        appInfo: AppDownloadTask,
        sceneInfo: String,
        force: Boolean
    ) {

    }

    override fun addAppDownload(
        info: DownloadInfoBean,
        force: Boolean
    ) {

    }

    override fun cancelAppDownload(appInfoList: List<AppDownloadTask>) {

    }

    /**
     * A RemoteException from the base pause is reported as false instead of being thrown.
     */
    override fun pauseAppDownload(taskId: String): Boolean {
        return try {
            super.pauseDownloadApk(taskId)
        } catch (e: RemoteException) {
            false
        }
    }

    companion object
}
