/*
 * Builds each screen from the ViewBinding class given as its type argument and runs a fixed
 * start-up order. onCreate sets theme and status bar before super.onCreate, lets initIntent cancel
 * the launch, inflates the binding by reflection, sets it as content, then calls the overridable
 * hooks: view, system bar, listener, observer, data. Dialog events from an activity-scoped view
 * model and "APP_CHECK_REFRESH" bus messages go to processDialogCallbackEvent and notifyActivity.
 * It also wraps the base context's locale, rescales tablets on rotation and keeps focus across
 * pauses on feature phones.
 */
package com.talvono.appstore.corelib.base.activity

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.livebus.LiveBus
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.utils.LocaleUtils
import com.talvono.appstore.corelib.viewmodel.DialogEventViewModel
import com.talvono.appstore.download.service.DownloadInfoBean
import app.task.DownloadEvent
import app.startup.LanguageNames
import logging.Logger
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import app.callbacks.StatusBarStyle
import java.lang.reflect.ParameterizedType

@Suppress("LeakingThis")
abstract class BaseVBActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set by initViewBinding inside onCreate; reading it earlier, or after initIntent returned
     * false, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /** The same binding, under the name the screens read it by. */
    val dataBinding: VB get() = binding
    /**
     * Saved in onPause and restored in onResume, only on feature phones; cleared in onDestroy so
     * the view is not held once the activity ends.
     */
    private var lastFocusedView: View? = null

    protected lateinit var rootView: View
    protected lateinit var inflater: LayoutInflater
    /**
     * Taken at construction, so the onCreate log reports milliseconds from construction to the end
     * of the init hooks.
     */
    protected val mStartTime = System.currentTimeMillis()

    open fun getStatusBarStyle() = StatusBarStyle.STATUS_BAR_ABOVE

    open fun isDarkMode(): Boolean = true

    /**
     * Created on first use, which is in initObserver.
     */
    private val dialogEventViewModel by lazy { ViewModelProvider(this)[DialogEventViewModel::class.java] }

    /**
     * Returning false makes onCreate finish the activity before anything is inflated, so no other
     * hook runs.
     */
    protected open fun initIntent(savedInstanceState: Bundle?): Boolean = true

    protected open fun initData() {}

    protected open fun initView() {}

    protected open fun initListener() {}

    protected open fun initObserver() {
        // Collects only while the activity is at least STARTED; overrides that skip super stop
        // dialog event delivery.
        lifecycleScope.launchWhenStarted { dialogEventViewModel.dialogCallbackEvent.collect { processDialogCallbackEvent(it) } }
    }

    @CallSuper
    protected open fun initSystemBar() {
        // Runs after setContentView, so child 0 of the content frame is rootView. The listener
        // replaces the view's own inset handling and returns the insets unchanged, so the root
        // does not pad itself for the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) { _, insets ->
            insets
        }
    }

    @CallSuper
    protected open fun initTheme() {
        setTheme(R.style.AppTheme)
        CommonUtils.adaptScreenOrientation(this)
    }

    /**
     * Receives the payload of each "APP_CHECK_REFRESH" bus message observed in onCreate; the cast
     * there assumes a DownloadInfoBean.
     */
    open fun notifyActivity(pkg: DownloadInfoBean) {}

    protected open fun initStatusNavigationBar() {
        // Branches on the constant's ordinal position, so reordering StatusBarStyle changes which
        // styling a screen gets; positions above 1 take the else branch.
        when (getStatusBarStyle().ordinal) {
            1 -> {
                DeviceUtils.applyStatusBar(this, isImmerse = true, flags = 4)
                // Any exception in this block is ignored, leaving what applyStatusBar already set.
                try {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window?.apply {
                            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            // Night mode is read from the application's configuration, not this
                            // activity's; zero means day, which gets dark status bar icons through
                            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
                            val currentNightMode = MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES
                            if (currentNightMode == 0) {
                                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            } else {
                                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                            }
                            statusBarColor = Color.TRANSPARENT
                        }
                    } else {
                        window?.apply {
                            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            statusBarColor = Color.parseColor("#00000000")
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            0 -> DeviceUtils.applyStatusBar(this, isImmerse = false, flags = 6)
            else -> {
                val isNightModeActive = (MarketApplication.getInstance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) != 0

                DeviceUtils.setStatusBarColor(
                    this,
                    isImmerse = true,
                    darkFont = !isNightModeActive,
                    fitsSystemWindows = false,
                )
            }
        }


    }

    /**
     * 判定当前系统语言是否在支持的语言列表中，如果不在则设置自定义的 LayoutInflater Factory2
     */
    fun judgeLanguage() {
        var languageFound = false
        val language = LocaleUtils.getLanguageCode()
        // Entries are added with put, so repeated calls overwrite the same keys rather than adding
        // duplicates.
        LanguageNames.getLanguageNames().apply {
            put("ar", "阿拉伯语")
            put("az", "阿塞拜疆语")
            put("bg", "保加利亚语")
            put("bho", "博杰普尔语")
            put("bn-rBD", "孟加拉语")
            put("ca", "加泰隆语")
            put("ca-rCZ", "加泰罗尼亚文")
            put("cs-rCZ", "捷克语")
            put("da", "丹麦语")
            put("de-rDE", "德语")
            put("el-rGR", "希腊语")
            put("es-rES", "西班牙语")
            put("fa", "波斯语")
            put("fi", "芬兰语")
            put("fr-rFR", "法语")
            put("hi-rIN", "印地语")
            put("hr", "克罗地亚语")
            put("hu-rHU", "匈牙利语")
            put("in-rID", "印度尼西亚语")
            put("is", "冰岛语")
            put("it-rIT", "意大利语(意大利)")
            put("iw-rIL", "希伯来语")
            put("ja-rJP", "日语")
            put("km-rKH", "柬埔寨")
            put("ko-rKR", "朝鲜语")
            put("mr-rIN", "马拉地语")
            put("ms-rMY", "马来语")
            put("my-rMM", "缅甸语")
            put("nb", "挪威语")
            put("ne-rNP", "尼泊尔语")
            put("nl-rNL", "荷兰语")
            put("pl-rPL", "波兰语")
            put("pt-rPT", "葡萄牙语")
            put("ro", "罗马尼亚语")
            put("ru-rRU", "俄语")
            put("sv", "瑞典语")
            put("ta-rIN", "泰米尔语")
            put("th-rTH", "泰语")
            put("tl-rPH", "塔加路语")
            put("tr-rTR", "土耳其语")
            put("uk-rUA", "乌克兰语")
            put("ur", "乌都语")
            put("uz", "乌兹别克语")
            put("vi-rVN", "越南语")
            put("zh-rCN", "中文(简体)")
            put("sk-rSK", "斯洛伐克语")

        }
        // A match needs exact, case-sensitive equality with the code from LocaleUtils: among the
        // keys put above, "zh-rCN" matches but "de" alone matches none.
        LanguageNames.getLanguageNames().forEach { key, _ ->
            if (key == language) {
                languageFound = true
            }
        }

        if (!languageFound) {
            // For an unlisted language, TextView and CheckedTextView tags are built as plain
            // framework views, and returning null for any other tag leaves inflation to the normal
            // path. A LayoutInflater accepts a factory only once, so this must run before another
            // factory is set on layoutInflater.
            LayoutInflaterCompat.setFactory2(
                layoutInflater,
                object : LayoutInflater.Factory2 {
                    override fun onCreateView(
                        parent: View?,
                        name: String,
                        context: Context,
                        attrs: AttributeSet
                    ): View?
                    {
                        if (name == "TextView") {
                            return TextView(context, attrs)
                        }
                        else if (name == "CheckedTextView") {
                            return CheckedTextView(context, attrs)
                        }
                        return null
                    }

                    override fun onCreateView(
                        name: String,
                        context: Context,
                        attrs: AttributeSet
                    ): View?
                    {
                        if (name == "TextView") {
                            return TextView(context, attrs)
                        }
                        else if (name == "CheckedTextView") {
                            return CheckedTextView(context, attrs)
                        }
                        return null
                    }
                }
            )
        }
    }

    /**
     * Final, so subclasses cannot bypass the locale wrapping; on API 24 and up a null newBase
     * throws here.
     */
    final override fun attachBaseContext(newBase: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            super.attachBaseContext(LocaleUtils.ensureSupportedLocale(newBase!!))
        }
        else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonUtils.adaptScreenOrientation(this)
        // Phones stop after orientation handling; tablets get a matching AutoSize design size,
        // 1000x600 dp in landscape or 600x1000 dp in portrait, and the global density is
        // recomputed.
        if (CommonUtils.isTablet(this).not()) return
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(1000).setDesignHeightInDp(600)
        } else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(600).setDesignHeightInDp(1000)
        }
        AutoSize.autoConvertDensityOfGlobal(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initTheme()
        // Both run before super.onCreate so theme and window flags are in place before any content
        // is created.
        initStatusNavigationBar()

        super.onCreate(savedInstanceState)

        if (!initIntent(savedInstanceState)) {
            finish()
            return
        }

        inflater = LayoutInflater.from(this)
        initViewBinding()

        rootView = binding.root
        setContentView(rootView)
        initView()
        // Needs the content view set above.
        initSystemBar()
        initListener()
        initObserver()
        initData()
        Log.d(mTAG, "base activity oncreate run time is ${System.currentTimeMillis()-mStartTime} =================> ")
        //安装包检查更新通知广播
        LiveBus.observe(this, "APP_CHECK_REFRESH", false) { notifyActivity(it as DownloadInfoBean) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewBinding() {
        // The runtime class must extend BaseVBActivity directly with a concrete binding, e.g.
        // class Foo : BaseVBActivity<ActivityFooBinding>(); otherwise these casts throw
        // ClassCastException outside the try, so nothing is logged.
        val type = this.javaClass.genericSuperclass
        val classVB = (type as ParameterizedType).actualTypeArguments[0] as Class<VB>
        try {
            val inflate = classVB.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // Calls the generated static inflate(LayoutInflater). If this fails, the error is
            // logged and thrown again.
            binding = inflate.invoke(null, layoutInflater) as VB
        } catch (e: Throwable) {
            Logger.e(mTAG, "initViewBinding: $e")
            throw e
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lastFocusedView = null
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        //保存焦点，防止onResume时焦点丢失
        if (DeviceUtils.isFeaturePhone(this)) lastFocusedView = window.decorView.findFocus()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        //恢复焦点，防止onResume时焦点丢失
        if (DeviceUtils.isFeaturePhone(this)) lastFocusedView?.let {
            it.requestFocus()
        }
    }

    /**
     * Defaults to the canonical class name, which is null for anonymous and local classes; setTAG
     * changes the tag used by the onCreate and binding-error logs.
     */
    private var mTAG: String? = javaClass.canonicalName
    fun getTAG(): String? {
        return mTAG
    }

    fun setTAG(TAG: String?) {
        mTAG = TAG
    }

    /**
     * Gets each event collected from dialogCallbackEvent in initObserver; no-op by default.
     */
    open fun processDialogCallbackEvent(dialogEvent: DownloadEvent) {}

    companion object {
        /** Read by Java callers that only need this class initialised. */
        const val DEFAULT_VALUE = 0
    }
}
