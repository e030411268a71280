/*
 * Maps three callbacks onto one object. A tag click opens AssemblyListActivity for the tapped
 * string. A generated Palette picks a colour pair for CommonUtils.applyBlurBackground on a
 * TextView. An insets dispatch grows a ConstraintLayout by the status bar height. The callbacks
 * share nothing but the constructor values. The insets path keeps its base height in the
 * Ref.IntRef passed as data, so each layout needs its own ref.
 */
package com.talvono.appstore.corelib.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.palette.graphics.Palette
import com.zhy.view.flowlayout.TagFlowLayout
import com.talvono.appstore.appdetail.AppDetailFragment
import com.talvono.appstore.main.components.activity.AssemblyListActivity
import kotlin.jvm.internal.Ref

/**
 * One class serves three listener interfaces. owner and data are cast inside each callback, so an
 * instance must be built with the types its callback expects, or a ClassCastException is thrown.
 */
class DelegatingCallback(val owner: Any?, val data: Any?, val type: Int) :
    Palette.PaletteAsyncListener,
    TagFlowLayout.OnTagClickListener,
    OnApplyWindowInsetsListener {

    override fun onItemClick(position: Int) {
        owner as AppDetailFragment
        // A detached fragment returns quietly, and a finishing or destroyed activity is skipped,
        // so nothing is started from them.
        val childActivity = owner.activity ?: return
        if (!childActivity.isFinishing && !childActivity.isDestroyed) {
            data as List<String>
            // The tapped string fills both adjacent slots. appDetailInfo must be non-null here or
            // the !! throws.
            AssemblyListActivity.start(
                childActivity,
                0,
                0,
                -1,
                data[position],
                data[position],
                owner.appDetailInfo!!.appId,
                owner.sceneInfoList,
            )
        }
    }

    override fun onGenerated(palette: Palette?) {
        palette ?: return
        // A default of 0 stands for a missing swatch, so a swatch whose colour is exactly 0 also
        // falls through to the next pair.
        if (palette.getDarkVibrantColor(0) != 0) {
            CommonUtils.applyBlurBackground(
                owner as Context,
                data as TextView,
                palette.getDarkVibrantColor(0),
                palette.getVibrantColor(0),
            )
        } else if (palette.getDarkMutedColor(0) != 0) {
            CommonUtils.applyBlurBackground(
                owner as Context,
                data as TextView,
                palette.getDarkMutedColor(0),
                palette.getMutedColor(0),
            )
        } else {
            // Last resort: if the light swatches are missing too, both colours passed are 0.
            CommonUtils.applyBlurBackground(
                owner as Context,
                data as TextView,
                palette.getLightMutedColor(0),
                palette.getLightVibrantColor(0),
            )
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

        //固定高度 => 原有高度 + 状态栏高度
        owner as ConstraintLayout
        val layoutParams = owner.layoutParams
        data as Ref.IntRef
        // The base height is captured only once, so repeated dispatches do not stack: a 56 px
        // layout with a 24 px status bar becomes 80 px each time, not 104 then 128. A non-positive
        // height and measured height leave 0, which is read again on the next call.
        if (data.element == 0) {
            data.element = if (layoutParams.height > 0) layoutParams.height
            else if (owner.measuredHeight > 0) owner.measuredHeight
            else 0
        }

        layoutParams.height = data.element + statusBarHeight
        owner.layoutParams = layoutParams
        return insets
    }
}
