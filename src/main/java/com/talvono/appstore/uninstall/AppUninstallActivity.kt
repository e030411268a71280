/*
 * Lists installed apps for uninstalling and passes the name of each removed package to the view
 * model's removeUninstalledApp. initView creates the view model, registers a package-removed
 * receiver and observes appsLiveData through BaseObserver. initData then launches the load in the
 * view model's scope, and onDestroy unregisters the receiver. initView must run before initData
 * and before any broadcast arrives, since both read the lateinit view model.
 */
package com.talvono.appstore.uninstall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appremoval.UninstallResultHandler
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.databinding.ZyLayoutActivityUninstallAppsBinding
import com.talvono.appstore.network.base.BaseObserver
import com.google.firebase.crashlytics.internal.send.DefaultListener
import kotlinx.coroutines.launch
import logging.Logger
import app.request.liveDataRequest
import requesterror.RequestExceptionHandler

class AppUninstallActivity : BaseTitleVBActivity<ZyLayoutActivityUninstallAppsBinding>() {
    private val TAG = "AppUninstallActivity"

    override fun getActivityTitle(): String {
        return getString(R.string.zy_settings_app_uninstall)
    }

    lateinit var mUninstallViewModel: UninstallViewModel
    var mAdapter: NewUninstallAppAdapter? = null

    override fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun customEmptyLayoutId(): Int {
        return R.layout.zy_layout_single_loading_view
    }

    override fun initView() {
        super.initView()
        mUninstallViewModel = ViewModelProvider(this)[UninstallViewModel::class.java]
        //注册应用卸载监听
        val uninstallIntentFilter = IntentFilter(Intent.ACTION_PACKAGE_REMOVED)
        // The package scheme is required: ACTION_PACKAGE_REMOVED broadcasts carry a package: URI,
        // and a filter with no data scheme would not match them.
        uninstallIntentFilter.addDataScheme("package")
        // From Android 13 the receiver is registered with RECEIVER_EXPORTED; older versions use
        // plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(APP_UNINSTALL_RECEIVER, uninstallIntentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(APP_UNINSTALL_RECEIVER, uninstallIntentFilter)
        }
        binding.mRcvApps.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = NewUninstallAppAdapter(this)
        binding.mRcvApps.adapter = mAdapter
        //加载数据
        mUninstallViewModel.appsLiveData.observe(this, BaseObserver.handleResult(
                UninstallResultHandler(this),
                DefaultListener(4),
                DefaultListener(5),
                UninstallResultHandler(this)
        ))
    }

    override fun initData() {
        val viewModel = mUninstallViewModel
        val respLiveData = viewModel.respLiveData
        // Failures inside the coroutine go to RequestExceptionHandler, which is given
        // respLiveData. liveDataRequest wraps loadInstalledApps with that same live data.
        viewModel.viewModelScope.launch(RequestExceptionHandler(respLiveData)) {
            liveDataRequest(true, respLiveData, 0L) {
                viewModel.loadInstalledApps()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initView. As an inner class, the receiver keeps a
        // reference to this activity.
        unregisterReceiver(APP_UNINSTALL_RECEIVER)
    }

    /**
     * 监听手机应用状态Receiver
     */
    inner class AppUninstallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The text of intent.data must begin with "package:" in any case. substring(8) strips
            // exactly those 8 characters, so "package:com.example.app" yields "com.example.app".
            if (intent.data.toString().startsWith("package:", ignoreCase = true)) {
                val packageName = intent.data.toString().substring(8)
                Logger.info(TAG, "receive uninstall broadcast, packageName = $packageName")
                if (!TextUtils.isEmpty(packageName)) {
                    val viewModel = mUninstallViewModel
                    synchronized(packageName) {
                        // Removal runs as a coroutine in the view model's scope, so onReceive
                        // returns without waiting for it.
                        viewModel.viewModelScope.launch {
                            viewModel.removeUninstalledApp(packageName)
                        }
                    }
                }
            }
        }
    }

    private val APP_UNINSTALL_RECEIVER = AppUninstallReceiver()
}
