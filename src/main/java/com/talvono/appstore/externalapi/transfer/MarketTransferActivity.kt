/*
 * Entry activity that turns an incoming deep-link URI or push-notification bundle into a screen
 * launch, then finishes itself. onCreate picks the path: handleUri builds a DeeplinkBean for
 * startDeeplink, or a push goes to handlePush. If the user is not yet authorized, deferTransfer
 * relaunches this activity in a fresh task with the payload under a transfer key. That instance's
 * restorePending stores the payload in linkObj or pushObj and opens SplashActivity for a result,
 * and onActivityResult replays it only on RESULT_OK. Each finish skips the exit animation.
 */
package com.talvono.appstore.externalapi.transfer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.AppSettings
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.appupdate.MarketUpdateActivity
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.ExternalDownloadUtils
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.download.ui.MarketDownloadActivity
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.components.activity.PageAssemblyActivity
import com.talvono.appstore.push.HMPushUtil
import com.talvono.appstore.push.data.BundlePushData
import com.talvono.appstore.push.data.PushDataBean
import com.talvono.appstore.splash.SplashActivity
import com.talvono.appstore.uninstall.AppUninstallActivity
import app.startup.AppConfig

class MarketTransferActivity : AppCompatActivity() {
    /**
     * Set by restorePending and replayed by onActivityResult after the splash screen returns; the
     * push is used when both are set.
     */
    var linkObj: DeeplinkBean? = null
    var pushObj: PushDataBean? = null
    /**
     * False until the first onResume; any later resume finishes the activity.
     */
    var firstCreate = false

    /**
     * Launches the screen for the bean's action. When MainActivity is not open, MainActivity is
     * placed first in a two-intent array so it sits beneath the target screen; otherwise only the
     * target is launched. A null bean or an action outside the five constants does nothing.
     */
    fun startDeeplink(deeplinkBean: DeeplinkBean?) {
        if (deeplinkBean != null) {
            val hasMain = ActivityStack.getInstance().isMainActivityOpen()
            when (deeplinkBean.deeplinkAction) {
                DeeplinkBean.ACTION_DETAIL -> {
                    // The array size must match the slots filled below, because requireNoNulls
                    // throws if any slot is left empty.
                    val intents =
                            if (hasMain) arrayOfNulls<Intent>(1) else arrayOfNulls<Intent>(2)
                    if (hasMain) {
                        val gotoDetail = Intent(
                                MarketApplication.getRootContext(),
                                NewAppDetailVBActivity::class.java
                        )
                        // The detail screen receives the whole bean, including tracking and caller
                        // fields, under this key.
                        gotoDetail.putExtra("dlinkData", deeplinkBean)
                        gotoDetail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = gotoDetail
                    } else {
                        val mainIntent = Intent(
                                MarketApplication.getRootContext(),
                                MainActivity::class.java
                        )
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = mainIntent
                        val gotoDetail = Intent(
                                MarketApplication.getRootContext(),
                                NewAppDetailVBActivity::class.java
                        )
                        gotoDetail.putExtra("dlinkData", deeplinkBean)
                        gotoDetail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[1] = gotoDetail
                    }
                    // startActivities starts the array in order, so the last intent ends on top:
                    // with no main screen the user sees the detail page, and backing out lands on
                    // MainActivity.
                    this.startActivities(intents.requireNoNulls())
                }

                DeeplinkBean.ACTION_ASSEMBLY -> {
                    val intents =
                            if (hasMain) arrayOfNulls<Intent>(1) else arrayOfNulls<Intent>(2)
                    if (hasMain) {
                        val gotoPageAssembly = Intent(
                                MarketApplication.getRootContext(),
                                PageAssemblyActivity::class.java
                        )
                        // Title and page id are empty for beans built by either non-Parcel
                        // constructor, so only a bean read from a Parcel carries real values here.
                        gotoPageAssembly.putExtra("titleName", deeplinkBean.titleName)
                        gotoPageAssembly.putExtra("pageId", deeplinkBean.pageId)
                        gotoPageAssembly.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = gotoPageAssembly
                    } else {
                        val mainIntent = Intent(
                                MarketApplication.getRootContext(),
                                MainActivity::class.java
                        )
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = mainIntent
                        val gotoPageAssembly = Intent(
                                MarketApplication.getRootContext(),
                                PageAssemblyActivity::class.java
                        )
                        gotoPageAssembly.putExtra("titleName", deeplinkBean.titleName)
                        gotoPageAssembly.putExtra("pageId", deeplinkBean.pageId)
                        gotoPageAssembly.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[1] = gotoPageAssembly
                    }
                    this.startActivities(intents.requireNoNulls())
                }

                DeeplinkBean.ACTION_UPDATE -> {
                    val intents =
                            if (hasMain) arrayOfNulls<Intent>(1) else arrayOfNulls<Intent>(2)
                    if (hasMain) {
                        val appUpdate = Intent(
                                MarketApplication.getRootContext(),
                                MarketUpdateActivity::class.java
                        )
                        appUpdate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = appUpdate
                    } else {
                        val mainIntent = Intent(
                                MarketApplication.getRootContext(),
                                MainActivity::class.java
                        )
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = mainIntent
                        val appUpdate = Intent(
                                MarketApplication.getRootContext(),
                                MarketUpdateActivity::class.java
                        )
                        appUpdate.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[1] = appUpdate
                    }
                    this.startActivities(intents.requireNoNulls())
                }

                DeeplinkBean.ACTION_UNINSTALL -> {
                    val intents =
                            if (hasMain) arrayOfNulls<Intent>(1) else arrayOfNulls<Intent>(2)
                    if (hasMain) {
                        val appUninstall = Intent(
                                MarketApplication.getRootContext(),
                                AppUninstallActivity::class.java
                        )
                        appUninstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = appUninstall
                    } else {
                        val mainIntent = Intent(
                                MarketApplication.getRootContext(),
                                MainActivity::class.java
                        )
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = mainIntent
                        val appUninstall = Intent(
                                MarketApplication.getRootContext(),
                                AppUninstallActivity::class.java
                        )
                        appUninstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[1] = appUninstall
                    }
                    this.startActivities(intents.requireNoNulls())
                }

                DeeplinkBean.ACTION_INSTALL_MANAGE -> {
                    val intents =
                            if (hasMain) arrayOfNulls<Intent>(1) else arrayOfNulls<Intent>(2)
                    if (hasMain) {
                        val downloadManage = Intent(
                                MarketApplication.getRootContext(),
                                MarketDownloadActivity::class.java
                        )
                        downloadManage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = downloadManage
                    } else {
                        val mainIntent = Intent(
                                MarketApplication.getRootContext(),
                                MainActivity::class.java
                        )
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[0] = mainIntent
                        val downloadManage = Intent(
                                MarketApplication.getRootContext(),
                                MarketDownloadActivity::class.java
                        )
                        downloadManage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intents[1] = downloadManage
                    }
                    this.startActivities(intents.requireNoNulls())
                }
            }
        }
    }

    /**
     * An auto-download push starts a download directly, using the push's trackData (empty if null)
     * and a scene list tagged Firebase. Any other push is turned into an intent by HMPushUtil and
     * started; a null intent is ignored, and an exception from the launch is caught.
     */
    fun handlePush(push: PushDataBean?) {
        if (push != null) {
            if (push.isAutoDownloadPush) {
                val fromName = "Firebase"
                val source = ExternalDownloadUtils.getSceneInfoList(-1, -1, fromName)
                ExternalDownloadUtils.startDownload(this, push.trackData ?: "", false, source)
            } else {
                val intent = HMPushUtil.getPushIntent(this, push)
                if (intent != null) {
                    try {
                        this.startActivity(intent)
                    } catch (throwable: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * Passing zero for both animations removes the exit transition on every path that finishes
     * this activity.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(0, 0)
    }

    /**
     * Only the ddumarket scheme is handled; any other scheme or an unknown host launches nothing,
     * and onCreate then finishes the activity. Each recognized host builds a bean and either
     * defers it under key 2002 or launches it at once.
     */
    fun handleUri(callingUri: Uri) {
        if ("ddumarket" == callingUri.scheme) {
            when (callingUri.host) {
                "details" -> {
                    val toPackage = callingUri.getQueryParameter("id")
                    val trackData = callingUri.getQueryParameter("trace")
                    val fromAppName = callingUri.getQueryParameter("fromName")
                    val fromAppPackage = callingUri.getQueryParameter("fromPackage")
                    if (!toPackage.isNullOrEmpty() && !toPackage.isBlank()) {
                        val bean = DeeplinkBean(
                                toPackage,
                                trackData,
                                fromAppName,
                                fromAppPackage
                        )
                        if (!deferTransfer(bean, 2002)) {
                            this.startDeeplink(bean)
                        }
                    }
                }

                "appupdate" -> {
                    // The literal 2 here is ACTION_UPDATE, and the 4 used for installmanage is
                    // ACTION_INSTALL_MANAGE.
                    val bean = DeeplinkBean(2)
                    if (!deferTransfer(bean, 2002)) {
                        this.startDeeplink(bean)
                    }
                }

                "appuninstall" -> {
                    val bean = DeeplinkBean(DeeplinkBean.ACTION_UNINSTALL)
                    if (!deferTransfer(bean, 2002)) {
                        this.startDeeplink(bean)
                    }
                }

                "installmanage" -> {
                    val bean = DeeplinkBean(4)
                    if (!deferTransfer(bean, 2002)) {
                        this.startDeeplink(bean)
                    }
                }
            }
        }
    }

    /**
     * Runs in the instance relaunched by deferTransfer. Key 2001 restores a push and 2002 a deep
     * link; any other key, including the -1 default, restores nothing. When something is stored,
     * SplashActivity is opened for a result with request code 1001. True is then returned so
     * onCreate keeps this activity alive to receive that result.
     */
    fun restorePending(bundle: Bundle): Boolean {
        return try {
            when (bundle.getInt("_transKey", -1)) {
                2001 -> pushObj =
                        bundle.getParcelable<Parcelable>("_transValue") as PushDataBean?

                2002 -> linkObj =
                        bundle.getParcelable<Parcelable>("_transValue") as DeeplinkBean?
            }
            if (pushObj != null || linkObj != null) {
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("forAuthorize", true)
                val flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.flags = flags
                this.overridePendingTransition(0, 0)
                this.startActivityForResult(intent, 1001)
                true
            } else {
                false
            }
        } catch (throwable: Throwable) {
            // A cast mismatch or any other exception counts as nothing restored, so onCreate
            // finishes the activity.
            false
        }
    }

    /**
     * Returns true when the user is not yet authorized. In that case the payload goes to a new
     * instance of this activity, started in a cleared new task with the transfer key and value as
     * extras, and the caller must skip its own launch. When the user is authorized it returns
     * false, and the caller proceeds directly.
     */
    fun deferTransfer(obj: Parcelable, transKey: Int): Boolean {
        return if (!AppConfig.isAuthorized()) {
            // The relaunch intent has no data URI and no clickJumpType extra, so its onCreate
            // routes it to restorePending.
            val intent = Intent(this, MarketTransferActivity::class.java)
            intent.putExtra("_transKey", transKey)
            intent.putExtra("_transValue", obj)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * Only request 1001 from restorePending is handled. On RESULT_OK the stored push is replayed,
     * or failing that the stored link; any other result replays nothing. The activity finishes
     * either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                val obj = pushObj
                if (obj != null) {
                    this.handlePush(obj)
                } else {
                    val link = linkObj
                    if (link != null) {
                        this.startDeeplink(link)
                    }
                }
            }
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored version below 1063 triggers a one-time settings migration, and nothing stored
        // means no migration. The marker is then written as 1063, so later launches skip the
        // migration.
        val spVersion = PreferenceStore.getInstance("sp_name_app_config")
                .preferences.getString("versioname", null)
        if (!spVersion.isNullOrEmpty()) {
            if (spVersion.toInt() < 1063) {
                AppSettings.migrateFromBefore1063()
            }
        }
        PreferenceStore.getInstance("sp_name_app_config")
                .putString("versioname", "1063", false)
        // Stays true unless restorePending opened the splash screen, in which case the activity
        // must stay alive to receive the result.
        var finishWithoutRestore = true
        try {
            val intent = this.intent
            if (intent != null) {
                val data = intent.data
                if (data != null) {
                    this.handleUri(data)
                } else {
                    val extras = intent.extras
                    if (extras != null) {
                        // The clickJumpType key marks the extras as a push payload; extras without
                        // it are treated as a deferred transfer.
                        if (extras.containsKey("clickJumpType")) {
                            val push = PushDataBean.build(BundlePushData(extras))
                            if (push != null) {
                                // auto-download pushes are dropped until the user has authorized
                                if (!push.isAutoDownloadPush || AppConfig.isAuthorized()) {
                                    if (!deferTransfer(push, 2001)) {
                                        this.handlePush(push)
                                    }
                                }
                            }
                        } else {
                            finishWithoutRestore = !restorePending(extras)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
        // Every other path finishes right away, including caught exceptions and deferred launches;
        // a deferred payload lives on in the relaunched instance.
        if (finishWithoutRestore) {
            this.finish()
        }
    }

    /**
     * The first resume follows creation and only sets the flag. A later resume, such as returning
     * to this activity from another screen, finishes it.
     */
    override fun onResume() {
        super.onResume()
        if (!firstCreate) {
            firstCreate = true
        } else {
            this.finish()
        }
    }

    companion object
}
