/*
 * The main settings screen. It summarises the auto-update mode, the mobile-data install mode and
 * the update notification switch, and links to their detail screens, about, feedback and an
 * account widget. Rows route to SettingClickListener instances that differ by index 0 to 4, and
 * the notification checkbox routes to AutoUpdateCheckedListener. initView starts a self-update
 * request, and initObserver listens on the selfupdate_check LiveBus channel. onResume rereads
 * AppSettings each time, and among the base-class callbacks only dialog events are handled.
 */
package com.talvono.appstore.setting

import android.view.View
import app.account.GoogleAccountManager
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutActivitySettingBinding
import app.category.ui.EmptyClickListener
import app.task.DownloadEvent
import app.task.SimpleEvent
import app.cache.DownloadTask
import download.event.DownloadInfoEvent
import app.listener.MultiClickListener
import app.dispatch.DownloadHelper
import app.sort.ZeroFlowHelper
import setting.listener.AutoUpdateCheckedListener
import setting.listener.SettingClickListener
import setting.listener.SettingEventObserver
import app.livebus.LiveBus
import app.download.bean.DownloadDao
import app.download2.SelfUpdateManager
import app.ui.click.bindThrottledClick

class SettingVBActivity : BaseDownloadVBActivity<ZyLayoutActivitySettingBinding>() {

    val logTag = "SettingVBActivity : "

    @JvmField var indexTem = 0

    @JvmField var lastClick: Long = 0

    companion object {
        /** Read by the title click handler before it touches this screen. */
        @JvmField
        val defaultValue = 0
    }

    override fun getActivityTitle(): String {
        return getString(R.string.update_setting_title)
    }

    /**
     * Every download and install callback from the base class is left empty, so task events don't
     * change this screen.
     */
    override fun onInstalling(eventInfo: DownloadTask) {

    }

    override fun onInstallSuccess(eventInfo: DownloadTask) {

    }

    override fun onInstallFailed(eventInfo: DownloadTask, reason: Int) {

    }

    override fun onInstallError(eventInfo: DownloadTask, reason: Int) {

    }

    override fun onDownloadStart(eventInfo: DownloadTask) {

    }

    override fun onDownloadProgress(eventInfo: DownloadTask) {

    }

    override fun onDownloadComplete(eventInfo: DownloadTask) {

    }

    override fun onDownloadFailed(eventInfo: DownloadTask, code: Int) {

    }

    override fun onDownloadPause(eventInfo: DownloadTask) {

    }

    override fun onDownloadError(eventInfo: DownloadTask, error: Int) {

    }

    override fun refreshDownloadViews() {

    }

    override fun initObserver() {
        super.initObserver()
        // Events on the selfupdate_check channel go to SettingEventObserver with index 0, with
        // this activity passed as owner.
        LiveBus.observe(
            this,
            "selfupdate_check",
            false,
            SettingEventObserver(this, 0)
        )
    }

    override fun initListener() {
        super.initListener()
        binding.installationItem.actionLayout.bindThrottledClick(SettingClickListener(this, 0))
        // One check decides two things. When canInstallSilently is true, the install-mode row is
        // shown and the header uses the silent-update title; when it is false, the row is hidden
        // and the plain update title is used.
        val isPad = ZeroFlowHelper.canInstallSilently()
        binding.installationItem.actionLayout.visibility = if (isPad) View.VISIBLE else View.GONE
        binding.inforWidget.text =
            if (isPad) {
                getString(R.string.update_setting_silent_update_title)
            } else {
                getString(R.string.update_setting_update_title)
            }

        binding.installationItem.updateLayout.bindThrottledClick(SettingClickListener(this, 1))
        binding.notificationItem.checkBox.setOnCheckedChangeListener(AutoUpdateCheckedListener())
        binding.otherItem.aboutLayout.bindThrottledClick(SettingClickListener(this, 2))
        // The container gets an EmptyClickListener, while its about and feedback rows keep their
        // own throttled listeners.
        binding.otherItem.root.setOnClickListener(EmptyClickListener(1))
        binding.otherItem.feedbackLayout.bindThrottledClick(SettingClickListener(this, 3))
        binding.inforWidget2.bindThrottledClick(SettingClickListener(this, 4))
        // inforWidget2 shows only while a Google account is signed in; processDialogCallbackEvent
        // hides it again after a SimpleEvent of type 1.
        val isLogin = GoogleAccountManager.isLoggedIn()

        binding.inforWidget2.visibility = if (isLogin) View.VISIBLE else View.GONE
        // Unlike the other targets, inforWidget is set with plain setOnClickListener rather than
        // bindThrottledClick.
        binding.inforWidget.setOnClickListener(MultiClickListener(this, 1))
        if (DeviceUtils.isFeaturePhone(this)) {
            binding.rootView.isFocusable = false
            binding.installationItem.actionLayout.requestFocus()
        }
    }

    override fun initView() {
        super.initView()
        // Sends a self-update request tagged setting.in each time the view is built.
        SelfUpdateManager.requestSelfUpdate("setting.in")
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        //初始化自动更新的数据
        binding.installationItem.updateTitle.text = when (AppSettings.autoUpdateMode()) {
            UpdateRadioButtonItem.FIRST -> {
                resources.getString(R.string.update_tips_for_manual)
            }

            UpdateRadioButtonItem.SECOND -> {
                resources.getString(R.string.update_tips_for_cellular_automatically)
            }

            else -> {
                resources.getString(R.string.update_tips_for_wifi_automatically)
            }
        }
        // The mapping differs from the update row above. Here SECOND gives the Wi-Fi label, and
        // any other value, including THIRD, gives the plain automatic label.
        binding.installationItem.action.text = when (AppSettings.flowInstallMode) {
            MobileInstallRadioButtonItem.FIRST -> {
                resources.getString(R.string.update_tips_for_manual)
            }

            MobileInstallRadioButtonItem.SECOND -> {
                resources.getString(R.string.update_tips_for_wifi_automatically)
            }

            else -> {
                resources.getString(R.string.update_tips_for_automatically)
            }
        }

        binding.notificationItem.checkBox.isChecked = AppSettings.updateNotifyEnabled
    }

    override fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {
        super.processDialogCallbackEvent(dialogEvent)

        // A DownloadInfoEvent of type 0 queues its APK with the event's resumable flag. A
        // SimpleEvent of type 1 updates the push token with result true and isBinding false, then
        // hides inforWidget2. Any other event or type gets only the base handling.
        when (dialogEvent) {
            is DownloadInfoEvent -> {
                if (dialogEvent.type == 0) {
                    val downloadInfo = dialogEvent.downloadInfo
                    addDownloadApk(downloadInfo, dialogEvent.resumable)
                }
            }
            is SimpleEvent -> {
                if (dialogEvent.type == 1) {
                    GoogleAccountManager.updatePushToken(result = true, isBinding = false)
                    binding.inforWidget2.visibility = View.GONE
                }
            }
        }
    }

    fun requestPro() {
        // The top activity of ActivityStack may be a different activity from this one.
        val baseActivity = ActivityStack.getInstance().getTopActivity()
        val requestPermissionDao = DownloadDao(baseActivity)
        // Builds a DownloadDao for the install-packages permission and sets DownloadHelper with
        // code 22 as its callback.
        requestPermissionDao.setPermissions(hashSetOf("android.permission.REQUEST_INSTALL_PACKAGES"))
        requestPermissionDao.callback = DownloadHelper(22)
    }

}
