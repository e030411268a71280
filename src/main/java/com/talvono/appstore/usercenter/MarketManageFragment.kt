/*
 * Builds the user-center screen: it shows or hides the app bar and the third grid item depending
 * on whether Google Play services report SUCCESS, pads the content below the status bar, binds
 * throttled click listeners and renders the signed-in nickname and round avatar, or a logged-out
 * placeholder. LiveBus events for account info, logout and update changes arrive through three
 * MarketUpdateObserver instances. Each showUserInfo call reattaches a FragmentAppBarListener and
 * posts DeferredLayoutRunnable instances. updatePositions records the on-screen positions of the
 * avatar, a Space target and both texts, then posts applyProgress, which interpolates the avatar's
 * size and position and the primary text's size and position from the listener's offset ratio.
 * updatePositions dereferences appBarListener with !!, so showUserInfo must have run before it.
 */
package com.talvono.appstore.usercenter

import app.account.GoogleAccountManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.support.v4.media.SmallHelpers
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.livebus.LiveBus
import com.bumptech.glide.Glide
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.base.fragment.BaseVBFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.databinding.ZyMineLayoutBinding
import com.talvono.appstore.network.response.GoogleAccountLoginResp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.download6.DownloadQueue
import image.CircleTransform
import app.image.UrlImageLoader
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import com.bumptech.glide.request.RequestOptions
import logging.Logger
import mine.DeferredLayoutRunnable
import mine.FragmentAppBarListener
import app.usercenter.MarketManageClickListener
import app.usercenter.MarketUpdateObserver
import app.search.SearchActionHandler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.update2.AppUpdateManager
import app.ui.click.bindThrottledClick
import app.ui.click.hide
import app.ui.click.show

class MarketManageFragment : BaseVBFragment<ZyMineLayoutBinding>() {

    /**
     * Ends with ": " so that "${TAG}updateUser" reads as one prefixed message.
     */
    val TAG = "MarketManageFragment: "
    /**
     * Created in initArguments and reloaded by updateUser through !!, so it must be set before
     * updateUser runs.
     */
    var downloadQueue: DownloadQueue? = null
    /**
     * End points of the avatar size interpolation: progress 0 gives maxAvatarSize and progress 1
     * gives minAvatarSize.
     */
    var maxAvatarSize = 0f
    var minAvatarSize = 0f
    /**
     * Expanded-state text size in pixels; 0 means it has not been captured yet by showUserInfo.
     */
    var primaryTextSize = 0f

    /**
     * Screen coordinates as [x, y], written by updatePositions and read by applyProgress.
     */
    val avatarPosition = FloatArray(2)
    val spacePosition = FloatArray(2)
    val secondaryTextPosition = FloatArray(2)
    val primaryTextPosition = FloatArray(2)

    /**
     * Registered in initData; each observer is told apart only by its integer argument.
     */
    val logoutObserver: MarketUpdateObserver = MarketUpdateObserver(this, 0)
    val loginObserver: MarketUpdateObserver = MarketUpdateObserver(this, 1)
    val updateObserver: MarketUpdateObserver = MarketUpdateObserver(this, 2)

    override fun initData() {
        LiveBus.observe(this@MarketManageFragment, "GOOGLE_ACCOUNT_GET_INFO_SUCCESS", true, loginObserver)
        // The logout key passes false as the third argument, while the other two keys pass true.
        LiveBus.observe(this@MarketManageFragment, "GOOGLE_ACCOUNT_LOGOUT", false, logoutObserver)
        LiveBus.observe(this, "APP_UPDATE_CHANGE", true, updateObserver)
    }

    override fun initArguments() {
        downloadQueue = DownloadQueue(11)
    }

    override fun initView() {
        // This single scene entry is passed to the SearchActionHandler of the fourth grid item.
        val pageItemsData = ArrayList<com.talvono.appstore.report.uniform.bean.SceneInfo>()
        pageItemsData.add(
            SmallHelpers.sceneInfo(0, -1, "我的", "-1", "title_1")
        )

        val serverAuthCode = GoogleAccountManager.serverAuthCode
        // Any result other than ConnectionResult.SUCCESS, including one that needs an update,
        // counts as unavailable.
        val isInstalled = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(MarketApplication.getRootContext()) == ConnectionResult.SUCCESS
        if (!isInstalled) {
            Logger.logWithTag(TAG, "initView google play service not available!")
            // Without Play services the app bar, which holds the avatar and the nickname, is
            // hidden, and the root uses the white background variant.
            hide(binding.appBarLayout)
            hide(binding.bodyBinding.gridBinding.thirdItem)
            val color =
                resources.getColor(R.color.zy_default_background_color_white)
            binding.rootLayout.setBackgroundColor(color)
        } else {
            show(binding.bodyBinding.gridBinding.thirdItem)
            show(binding.appBarLayout)
            val color = resources.getColor(R.color.zy_default_background_color)
            binding.rootLayout.setBackgroundColor(color)
        }
        val padding = binding.coordinatorLayout
        val paddingStart = padding.paddingStart
        var top = padding.paddingTop
        // Stays -1 when the platform dimension is not found, so the coerceAtLeast below picks the
        // 25dp value. For example, a 48px status bar with 25dp = 50px gives 50px of extra top
        // padding.
        var topPadding = -1
        val rootContext = MarketApplication.getRootContext()
        val resourceId = rootContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != 0) {
            topPadding = rootContext.resources.getDimensionPixelSize(resourceId)
        }
        val dpTopPadding = CommonUtils.dpToPx(25f)
        topPadding = topPadding.coerceAtLeast(dpTopPadding)
        // The status-bar height is added to the padding already on the layout, not substituted for
        // it.
        top += topPadding
        padding.setPaddingRelative(paddingStart, top, padding.paddingEnd, padding.paddingBottom)

        // 设置点击事件
        bindThrottledClick(binding.imageView, MarketManageClickListener(this, 0))
        bindThrottledClick(binding.primaryText, MarketManageClickListener(this, 1))
        bindThrottledClick(binding.bodyBinding.firstLayout, MarketManageClickListener(this, 2))
        bindThrottledClick(binding.bodyBinding.gridBinding.firstItem, MarketManageClickListener(this, 3))
        bindThrottledClick(binding.bodyBinding.gridBinding.secondItem, MarketManageClickListener(this, 4))
        bindThrottledClick(binding.bodyBinding.gridBinding.thirdItem, MarketManageClickListener(this, 5))

        // 仅当有应用响应该 Intent 时显示入口
        val pm: PackageManager? = context?.packageManager
        // A null PackageManager makes size null, so the !! throws and the catch hides the fourth
        // item, the same as when no activity matches.
        try {
            val mainIntent = Intent("android.intent.action.MAIN_ACTIVITY")
            val size: Int? =
                pm?.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY)?.size
            if (size!! > 0) {
                binding.bodyBinding.gridBinding.fourthItem.setVisibility(View.VISIBLE)
            } else {
                binding.bodyBinding.gridBinding.fourthItem.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            binding.bodyBinding.gridBinding.fourthItem.setVisibility(View.GONE)
        }

        bindThrottledClick(binding.bodyBinding.gridBinding.fourthItem, SearchActionHandler(this, pageItemsData, 3) as app.callback.UnaryCallback)
        bindThrottledClick(binding.bodyBinding.secondLayout, MarketManageClickListener(this, 6))
        bindThrottledClick(binding.bodyBinding.thirdLayout, MarketManageClickListener(this, 7))

        // The first render uses whatever login result the account manager already holds, which may
        // be null.
        updateUser(GoogleAccountManager.loginResult)

    }

    override fun onVisible() {
        // Runs on every visibility, so the update list is refreshed each time the page is shown.
        AppUpdateManager.getInstance().refreshUpdates()
    }

    override fun onFirstVisible() {
        LinkedHashMap<String, String>().put("page", "manager")
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // binding needs a live view; after a configuration change the user info is redrawn, which
        // also reattaches the app-bar listener and re-posts the layout pass.
        if (view != null) {
            binding
            val serverAuthCode = GoogleAccountManager.serverAuthCode
            showUserInfo(GoogleAccountManager.loginResult)
        }
    }


    fun updateUser(loginResult: GoogleAccountLoginResp?) {
        val serverAuthCode = GoogleAccountManager.serverAuthCode
        val isInstalled = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(MarketApplication.getRootContext()) == ConnectionResult.SUCCESS
        // It returns before touching the views or the queue, so the screen keeps the state that
        // initView left.
        if (!isInstalled) {
            Logger.log("${TAG}updateUser: GoogleService not available")
            return
        }
        Logger.log("${TAG}updateUser")
        showUserInfo(loginResult)
        downloadQueue!!.reload()

    }

    fun showUserInfo(loginResult: GoogleAccountLoginResp?) {
        // A null result shows the placeholder portrait and the default logged-out nickname.
        if (loginResult != null) {
            val nickName: String? = loginResult.nickname
            // A null nickname leaves the current text unchanged, but the avatar is still loaded.
            if (nickName != null) {
                binding.primaryText.setText(nickName)
                // Posting waits until the new text has been laid out before the deferred work
                // runs.
                binding.primaryText.post(DeferredLayoutRunnable(this, 1))
            }
            activity?.let { fragmentActivity ->
                UrlImageLoader.getInstance()
                val avatar = loginResult.avatar
                val placeholders = intArrayOf(R.drawable.zy_default_portrait_unlogin_logo)
                val imageView = binding.imageView
                // Any exception from Glide is swallowed. The placeholder and the error drawable
                // are the same portrait, and DiskCacheStrategy.DATA caches the fetched source data
                // rather than the transformed result.
                try {
                    val request = Glide.with(fragmentActivity).load(avatar)
                    val options = RequestOptions().transform(CircleTransform())
                    options.placeholder(placeholders[0])
                    options.error(placeholders[0])
                    options.diskCacheStrategy(DiskCacheStrategy.DATA)
                    request.apply(options).into(imageView)
                } catch (e: Exception) {
                    // 加载失败时忽略
                }
            }
        } else {
            binding.imageView.setImageResource(R.drawable.zy_default_portrait_unlogin_logo)
            binding.primaryText.setText(R.string.default_unlogin_nickname)
        }
        // Captured only once, because applyProgress later shrinks primaryText; a later capture
        // would record the shrunken size.
        if (primaryTextSize == 0f) {
            primaryTextSize = binding.primaryText.getTextSize()
        }

        // The previous listener is removed first, so repeated calls do not stack offset listeners.
        appBarListener?.let { binding.appBarLayout.removeOnOffsetChangedListener(it) }
        appBarListener = FragmentAppBarListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(appBarListener)
        binding.primaryText.post(DeferredLayoutRunnable(this, 0))

    }

    var appBarListener: FragmentAppBarListener? = null

    fun updatePositions() {
        // The interpolation uses the ratio as a 0 to 1 value. For example, max 80, min 40 and
        // progress 0.5 give a size of 80 - 40 * 0.5 = 60.
        val progress = appBarListener!!.offsetRatio

        // 计算动态头像大小（使用线性插值）
        val currentAvatarSize = maxAvatarSize - (maxAvatarSize - minAvatarSize) * progress

        //计算头像位置
        val location = IntArray(2)
        binding.imageView.getLocationOnScreen(location)
        // Subtracting the current translation gives the untranslated spot. The size term shifts x
        // by half the shrink and y by the whole shrink: with max 80 and current 60, x loses 10 and
        // y loses 20.
        avatarPosition[0] = location[0] - binding.imageView.getTranslationX() - (maxAvatarSize - currentAvatarSize) / 2
        avatarPosition[1] = location[1] - binding.imageView.getTranslationY() - (maxAvatarSize - currentAvatarSize)

        //计算Space的位置，碰撞终点
        val spaceLocation = IntArray(2)
        binding.space.getLocationOnScreen(spaceLocation)
        spacePosition[0] = spaceLocation[0].toFloat()
        spacePosition[1] = spaceLocation[1].toFloat()


        //计算SecondaryText的位置
        val secondaryTextLocation = IntArray(2)
        binding.secondaryText.getLocationOnScreen(secondaryTextLocation)
        secondaryTextPosition[0] = secondaryTextLocation[0].toFloat()
        secondaryTextPosition[1] = secondaryTextLocation[1].toFloat()

        //计算PrimaryText的位置，已达到字号变化后居中对齐
        val normalPaint: Paint = Paint(binding.primaryText.paint)
        // The first width is measured at the text's current, possibly shrunk size, and the second
        // at primaryTextSize. Their half-difference is subtracted only when secondaryText is wider
        // than the current text.
        val normalTextWidth: Float =
            normalPaint.measureText(binding.primaryText.text.toString())
        normalPaint.setTextSize(primaryTextSize)
        val offsetFactor: Float =
            normalPaint.measureText(binding.primaryText.text.toString())


        val primaryTextLocation = IntArray(2)
        binding.primaryText.getLocationOnScreen(primaryTextLocation)
        var left =
            primaryTextLocation[0] - binding.primaryText.translationX - (if (binding.secondaryText.width > normalTextWidth) (offsetFactor - normalTextWidth) / 2f else 0f)
        primaryTextPosition[0] = left
        //RTL时
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            primaryTextPosition[0] += binding.primaryText.width.toFloat()
            secondaryTextPosition[0] += binding.secondaryText.width.toFloat()
        }

        primaryTextPosition[1] = primaryTextLocation[1] - binding.primaryText.translationY
        // applyProgress runs in a later main-thread message, after this measuring pass.
        Handler(Looper.getMainLooper()).post(Runnable { applyProgress(progress) })

    }

    /**
     * 核心动画逻辑
     */
    fun applyProgress(progress: Float) {
        // 计算当前动画状态
        // 计算动态头像大小（使用线性插值）
        val currentAvatarSize = maxAvatarSize - (maxAvatarSize - minAvatarSize) * progress

        // 直接计算当前应该移动的距离
        val translationX =
            (spacePosition[0] - avatarPosition[0] - (maxAvatarSize - currentAvatarSize) / 2) * progress
        // Both distances are scaled by progress: at 0 nothing moves, and at 1 the adjusted avatar
        // lands on the Space. For example, Space y 100, avatar y 300 and a shrink of 40 give (100
        // - 300 - 40) * 1 = -240.
        val translationY =
            (spacePosition[1] - avatarPosition[1] - (maxAvatarSize - currentAvatarSize)) * progress

        // 设置位移和缩放
        var layoutParams: ViewGroup.LayoutParams? = binding.imageView.getLayoutParams()

        // A view without params gets fresh ones at the current size; otherwise the existing params
        // are resized in place.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                currentAvatarSize.toInt(),
                currentAvatarSize.toInt()
            )
        }

        // Rounding rather than truncating keeps, for example, 59.6 at 60px instead of 59.
        layoutParams.width = Math.round(currentAvatarSize)
        layoutParams.height = Math.round(currentAvatarSize)
        binding.imageView.setLayoutParams(layoutParams)

        binding.imageView.setTranslationX(translationX)
        binding.imageView.setTranslationY(translationY)


        // 计算文字尺寸
        val currentTextSize =
            primaryTextSize - (primaryTextSize - binding.secondaryText.getTextSize()) * progress

        // The text size moves linearly from primaryTextSize toward secondaryText's size. For
        // example, 60px and 36px at progress 0.5 give 48px.
        val normalPaint: Paint = Paint(binding.primaryText.paint)
        normalPaint.setTextSize(currentTextSize)
        val normalTextWidth: Float =
            normalPaint.measureText(binding.primaryText.text.toString())
        normalPaint.setTextSize(primaryTextSize)
        val offsetFactor: Float =
            normalPaint.measureText(binding.primaryText.text.toString())


        // 计算文字位移
        val translationXText =
            (secondaryTextPosition[0] - primaryTextPosition[0] - (if (binding.secondaryText.width > normalTextWidth) (offsetFactor - normalTextWidth) / 2f else 0f)) * progress

        // Vertically the primary text moves toward the top of secondaryText, reaching it at
        // progress 1.
        val translationYText =
            (secondaryTextPosition[1] - primaryTextPosition[1]) * progress

        //设置文字大小和位移
        binding.primaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
        // Translation is applied after the size change, so the offset computed from the new width
        // matches what is drawn.
        binding.primaryText.setTranslationX(translationXText)
        binding.primaryText.setTranslationY(translationYText)

    }

    companion object {
        fun putTitle(key: String, primaryKey: String) {
            HashMap<String, String>().apply {
                put("title", primaryKey)
            }
        }
    }
}
