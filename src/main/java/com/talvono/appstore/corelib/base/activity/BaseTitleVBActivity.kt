/*
 * Puts a toolbar on a screen by moving the content view that already exists into a new container
 * that also holds the toolbar. getTopBarStyle chooses how: NONE changes nothing, and FLOAT
 * overlays the toolbar on the content in a FrameLayout and extends it by the status bar height.
 * ABOVE and BELOW place the content under the toolbar in a RelativeLayout. inflateToolbar stores
 * the binding that every title and menu setter uses, so those setters do nothing until it has run.
 * Because super.initView() runs first, a content view must already be set when initView is called.
 */
package com.talvono.appstore.corelib.base.activity

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.callbacks.StatusBarStyle
import app.callbacks.TitleBarClickListener
import app.callbacks.TopBarStyle
import app.ui.click.bindThrottledClick
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DelegatingCallback
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyLayoutViewBaseActivityToolbarBinding
import kotlin.jvm.internal.Ref

/**
 *    desc   : 公共title
 */
abstract class BaseTitleVBActivity<VB : ViewBinding>: BaseStatesVBActivity<VB>() {
    /**
     * Set only by inflateToolbar. It stays null for TITLE_STYLE_NONE, where every toolbar setter
     * below does nothing.
     */
    var toolbarBinding: ZyLayoutViewBaseActivityToolbarBinding? = null
        private set

    /**
     * A floating toolbar goes with a floating status bar; every other style keeps the parent's
     * choice.
     */
    override fun getStatusBarStyle(): StatusBarStyle {
        return if (getTopBarStyle() == TopBarStyle.TITLE_STYLE_FLOAT) {
            StatusBarStyle.STATUS_BAR_FLOAT
        } else super.getStatusBarStyle()
    }

    open fun getTopBarStyle(): TopBarStyle {
        return TopBarStyle.TITLE_STYLE_ABOVE
    }

    open fun getTittleView(): View? {
        // Null until inflateToolbar has run, and always null for TITLE_STYLE_NONE.
        return toolbarBinding?.toolbarLayout
    }

    override fun initView() {
        super.initView()
        when (getTopBarStyle()) {
            // A screen without a title bar: the layout stays as it is.
            TopBarStyle.TITLE_STYLE_NONE -> {}
            TopBarStyle.TITLE_STYLE_FLOAT -> {
                // A FrameLayout stacks children in the order they are added, so the toolbar added
                // after the content draws on top of it.
                val toolbarContainer: ViewGroup = FrameLayout(this)
                val toolbarLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                toolbarContainer.setLayoutParams(toolbarLayoutParams)
                //本页面的根容器
                val contentContainer: ViewGroup = (findViewById<View>(android.R.id.content) as ViewGroup)
                // The first child of android.R.id.content is the layout set earlier. It must be
                // removed from its parent first, since addView rejects a view that already has
                // one.
                val childView: View = contentContainer.getChildAt(0)
                contentContainer.removeView(childView)
                val contentParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                toolbarContainer.addView(childView, contentParams)


                val toolbarLayout: ConstraintLayout = inflateToolbar(toolbarContainer)
                toolbarContainer.addView(toolbarLayout)


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // From API 35 the toolbar size is left to an insets listener, and
                    // requestApplyInsets asks the system to dispatch insets to it now.
                    val root = toolbarBinding?.toolbarLayout
                    if (root != null) {
                        val saved = Ref.IntRef()
                        ViewCompat.setOnApplyWindowInsetsListener(
                            root,
                            DelegatingCallback(root, saved, 5)
                        )
                        ViewCompat.requestApplyInsets(root)
                    }
                } else {
                    val root = toolbarBinding?.toolbarLayout
                    if (root != null) {
                        val params = root.layoutParams
                        //动态计算titlebar高度，作为沉浸状态栏效果
                        val initHeight = params.height
                        // 1. 获取状态栏高度
                        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android");
                        // height1 is -1 when the dimen is not found, which always loses to the
                        // 25dp minimum. For example, a 144 px toolbar with a 72 px dimen and a 66
                        // px minimum becomes 144 + 72 = 216 px.
                        val height1 = if (resourceId != 0) {
                            this.resources.getDimensionPixelSize(resourceId)
                        } else {
                            -1
                        };
                        // 2. 获取状态栏的最小高度（25dp）
                        val minStatusBarHeight = CommonUtils.dpToPx(25f)
                        // 3. 选择实际应使用的状态栏高度
                        var statusBarHeight = if (height1 > minStatusBarHeight) height1 else minStatusBarHeight
                        // 4. 调整TitleBar高度
                        params.height = initHeight + statusBarHeight
                        // Writing the params back and calling requestLayout applies the new
                        // height; this branch assumes params.height is a fixed pixel size.
                        root.layoutParams = params
                        root.requestLayout()
                    }
                }



                // The container, holding both content and toolbar, replaces the activity's
                // content.
                setContentView(toolbarContainer)
            }
            TopBarStyle.TITLE_STYLE_ABOVE, TopBarStyle.TITLE_STYLE_BELOW -> {
                val toolbarContainer = RelativeLayout(this)
                toolbarContainer.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val toolbarLayout: View = inflateToolbar(toolbarContainer)
                toolbarContainer.addView(toolbarLayout)
                // 内容位于标题栏下方
                val contentParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The rule points at the toolbar root's id, so the content is laid out under the
                // toolbar rather than behind it.
                contentParams.addRule(RelativeLayout.BELOW, toolbarLayout.id)
                val contentContainer: ViewGroup = (findViewById<View>(android.R.id.content) as ViewGroup)
                val childView: View = contentContainer.getChildAt(0)
                contentContainer.removeView(childView)
                toolbarContainer.addView(childView, contentParams)
                setContentView(toolbarContainer)
            }
        }

    }


    /**
     * Both title setters do nothing when no toolbar was inflated.
     */
    open fun setActivityTitle(@StringRes titleRes: Int) {
        val textView = toolbarBinding?.secondText
        val resID = titleRes
        textView?.setText(resID)
    }

    open fun setActivityTitle(title: String) {
        toolbarBinding?.secondText?.text = title
    }

    open fun getActivityTitle(): String =
        ""

    fun setTitleMaskAlpha(alpha: Float) {
        // Fades the title and its divider together; the icons keep their alpha.
        toolbarBinding?.secondText?.setAlpha(alpha)
        toolbarBinding?.divider?.setAlpha(alpha)
    }

    /**
     * 返回按钮
     *
     * @param visible 是否显示
     */
    open fun showBackNavBtn(
        visible: Boolean, @DrawableRes iconRes: Int = 2131230861
    ) {
        val imageView = toolbarBinding?.secondIcon
        if (imageView != null) {
            // A resource id of 0, such as NO_RES, keeps the current image and only changes
            // visibility.
            if (iconRes > 0) {
                imageView.setImageResource(iconRes)
            }
            imageView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * 关闭按钮
     *
     * @param visible 是否显示
     */
    open fun showCloseNavBtn(
        visible: Boolean, @DrawableRes iconRes: Int = 2131230862
    ) {
        val closeButton = toolbarBinding?.firstIcon
        if (closeButton != null) {
            if (iconRes > 0) {
                closeButton.setImageResource(iconRes)
            }
            closeButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    open fun showTextMenu(@StringRes textRes: Int) {
        val firstText = toolbarBinding?.firstText
        if (firstText != null) {
            // With textRes 0 the existing text stays, but the menu is still shown.
            if (textRes > 0) {
                firstText.setText(textRes)
            }
            firstText.visibility = View.VISIBLE
        }
    }

    open fun setTextMenuEnable(enable: Boolean) {
        toolbarBinding?.firstText?.setEnabled(enable)
    }

    open fun showIconMenu(@DrawableRes iconRes: Int) {
        val icon = toolbarBinding?.thirdIcon
        if (icon != null) {
            icon.setImageResource(iconRes)
            icon.visibility = View.VISIBLE
            // When DeviceUtils.isFeaturePhone is true the icon is made focusable here and
            // unfocusable again in hideIconMenu.
            if (DeviceUtils.isFeaturePhone(this)) {
                icon.isFocusable = true
            }
        }
    }

    open fun hideIconMenu() {
        val icon = toolbarBinding?.thirdIcon
        if (icon != null) {
            icon.visibility = View.GONE
            if (DeviceUtils.isFeaturePhone(this)) {
                icon.isFocusable = false
            }
        }
    }

    open fun showIconMenu(visible: Boolean, @DrawableRes iconRes: Int) {
        val icon = toolbarBinding?.thirdIcon
        if (icon != null) {
            // Unlike showIconMenu(iconRes), this sets the image even for 0 and leaves focusability
            // alone.
            icon.setImageResource(iconRes)
            icon.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    open fun setIconMenuEnabled(enable: Boolean) {
        val icon = toolbarBinding?.thirdIcon
        if (icon != null) {
            icon.setEnabled(enable)
        }
    }

    open fun onBackNavBtnClick() {
        // Back goes through onBackPressed, while close finishes the activity directly.
        onBackPressed()
    }

    open fun onCloseNavBtnClick() {
        finish()
    }

    open fun onTextMenuClick() {}

    open fun onIconMenuClick(view: View) {}

    /**
     * 生成toobar
     */
    fun inflateToolbar(contentView: ViewGroup?): ConstraintLayout {
        // attachToRoot is false, so the caller must add the returned view. The title starts as
        // getActivityTitle(), which is empty unless overridden.
        val binding = ZyLayoutViewBaseActivityToolbarBinding.inflate(this.layoutInflater, contentView, false)

        binding.secondText.setText(getActivityTitle())
        // Each of the four controls gets a throttled click listener with its own index.
        binding.secondIcon.bindThrottledClick(TitleBarClickListener(this, 0))
        binding.firstIcon.bindThrottledClick(TitleBarClickListener(this, 1))
        binding.thirdIcon.bindThrottledClick(TitleBarClickListener(this, 2))
        binding.firstText.bindThrottledClick(TitleBarClickListener(this, 3))

        toolbarBinding = binding
        return binding.rootView
    }


    /**
     * Turns off the state layouts of BaseStatesVBActivity for every titled screen unless a
     * subclass overrides this again.
     */
    override fun supportLoadAndRetry(): Boolean {
        return false
    }

    companion object {
        /**
         * Pass as iconRes to keep the current image.
         */
        @JvmField
        val NO_RES = 0
    }
}
