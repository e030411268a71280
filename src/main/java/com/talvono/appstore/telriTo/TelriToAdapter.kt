/*
 * Binds each AppInfoBto into a grid cell for a one-key install list. convert sizes the cell and
 * its child views in code, loads the icon, fills in the name and size text, and sets the checkbox
 * from item.isChecked. Apps that the package manager reports as installed get an installed
 * background and a disabled checkbox. When the host is TelriToActivity, the cell's container also
 * gets expose and hide callbacks built from the activity's scene info for that position. Nothing
 * is bound while the activity is null, finishing or destroyed.
 */
package com.talvono.appstore.telriTo

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.AppHelper
import com.bumptech.glide.AppSettings
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvono.appstore.R
import com.talvono.appstore.app.MarketApplication
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.widgets.ExposeLayout
import com.talvono.appstore.corelib.widgets.TypefaceTextView
import com.talvono.appstore.network.data.AppInfoBto
import com.google.android.material.R as MaterialR
import app.image.UrlImageLoader
import app.telrito.TelriToExposeTask

/**
 * 一键安装 Adapter
 */
class TelriToAdapter(val activity: FragmentActivity?) : BaseQuickAdapter<AppInfoBto, BaseViewHolder>(R.layout.view_one_key_install_item, null) {

    /**
     * Sets kept for callers; convert neither reads nor writes them.
     */
    val selectedItems = HashSet<Any?>()
    val ignoredItems = HashSet<Any?>()

    init {
        // Taps on the cell container go to the adapter's child click listener, not only its item
        // click listener.
        addChildClickViewIds(R.id.add_filter_expose_container)
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoBto) {
        // If the activity is gone or closing, the holder keeps whatever it showed before.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            // The layout position serves as the rank passed to getSceneInfoList.
            val rank = holder.layoutPosition
            val container = holder.getView<ExposeLayout>(R.id.add_filter_expose_container)
            val root = holder.getView<ConstraintLayout>(MaterialR.id.container)
            val appIcon = holder.getView<AppCompatImageView>(R.id.app_icon)
            val appSelect = holder.getView<CheckBox>(R.id.app_select)
            val appName = holder.getView<TypefaceTextView>(R.id.app_name)
            val appSize = holder.getView<TypefaceTextView>(R.id.app_size)

            // On phones the cell width is the real screen width minus page_margin_medium, split
            // four ways to match the four-column grid in TelriToDialog. For example, 1080 px with
            // a 48 px margin gives (1080 - 48) / 4 = 258 px. Tablets use a fixed 86 dp.
            if (!CommonUtils.isTablet(it)) {
                var screenWidth = 0
                val dm = DisplayMetrics()
                val windowManager = MarketApplication.getRootContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                windowManager?.defaultDisplay?.getRealMetrics(dm)
                screenWidth = dm.widthPixels
                CommonUtils.setViewSize(container, (screenWidth - (recyclerView.context.resources?.getDimensionPixelOffset(R.dimen.page_margin_medium)
                        ?: 0)) / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                CommonUtils.setViewSize(container, CommonUtils.dpToPx(86f), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // The root is always 86 dp wide whatever the container width, so on wide phones it
            // sits inside a wider container.
            val containerLp = root.layoutParams
            containerLp.width = CommonUtils.dpToPx(86f)
            root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, CommonUtils.dpToPx( 8f))
            root.layoutParams = containerLp
            root.requestLayout()

            val lp = appIcon.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(lp.leftMargin, CommonUtils.dpToPx(12f), lp.rightMargin, lp.bottomMargin)
                lp.height = CommonUtils.dpToPx(52f)
                lp.width = CommonUtils.dpToPx(52f)
            }
            appIcon.layoutParams = lp
            appIcon.requestLayout()

            val boxLp = appSelect.layoutParams
            if (boxLp is ViewGroup.MarginLayoutParams) {
                val smallMargin = CommonUtils.dpToPx(38f)
                boxLp.setMargins(smallMargin, boxLp.topMargin, boxLp.rightMargin, smallMargin)
                // The start margin is set as well as the left margin, so the 38 dp offset also
                // holds when the layout resolves margins by direction.
                boxLp.marginStart = smallMargin
                boxLp.height = CommonUtils.dpToPx(24f)
                boxLp.width = CommonUtils.dpToPx(24f)
            }
            appSelect.layoutParams = boxLp
            appSelect.requestLayout()

            val name = appName.layoutParams
            if (name is ViewGroup.MarginLayoutParams) {
                name.setMargins(CommonUtils.dpToPx(8f),
                        CommonUtils.dpToPx(6f),
                        CommonUtils.dpToPx(8f),
                        name.bottomMargin)
            }
            appName.layoutParams = name
            appName.textSize = 12f
            appName.requestLayout()

            val lpSize = appSize.layoutParams
            if (lpSize is ViewGroup.MarginLayoutParams) {
                lpSize.setMargins(lpSize.leftMargin, CommonUtils.dpToPx(2f), lpSize.rightMargin, lpSize.bottomMargin)
                // Unlike the other views, the size view gets its params back only when they carry
                // margins.
                appSize.layoutParams = lpSize
            }
            appSize.textSize = 10f
            appSize.requestLayout()

            // Callbacks are attached only when the host is TelriToActivity. Otherwise the
            // container keeps the callbacks from this holder's previous bind.
            if (it is TelriToActivity) {
                val infoList = it.getSceneInfoList(rank)
                val exposeTask = TelriToExposeTask(this, item, infoList, 0)
                val hideTask = TelriToExposeTask(this, item, infoList, 1)
                container.exposeCallback = exposeTask
                container.hideCallback = hideTask
            }

            UrlImageLoader.getInstance().load(recyclerView.context, appIcon, item.imgUrl)

            appName.text = item.name
            // A size of exactly "0 B" shows as empty text. A null size also ends up empty, because
            // the takeUnless check passes null through to the elvis default.
            appSize.text = item.fileSizeString.takeUnless { item -> TextUtils.equals(item, "0 B") } ?: ""
            // Only the value 1 counts as checked; every other value shows unchecked.
            appSelect.isChecked = item.isChecked == 1

            // An empty package name, or any exception from the lookup, counts as not installed,
            // the same rule refreshSelection in TelriToViewModel uses.
            val installed = if (AppSettings.isEmpty(item.packageName)) {
                false
            } else {
                try {
                    AppHelper.appContext().packageManager.getPackageInfo(item.packageName!!, 16384) != null
                } catch (e: Exception) {
                    false
                }
            }

            if (installed) {
                appSelect.setBackgroundResource(R.drawable.icon_installed)
            } else {
                appSelect.setBackgroundResource(R.drawable.filter_checkbox)
            }
            // Holders are reused, so the enabled state is set in both directions on every bind.
            appSelect.isEnabled = !installed
        }

    }

}
