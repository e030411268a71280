package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import com.talvono.appstore.R

/**
 * The rotating hot word of the home search bar: each new text slides in while the old one slides
 * out. The two shown views come from zy_title_anim_view.
 */
class AnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {

    var enterAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.text_in_animation)
    var exitAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.text_out_animation)

    /** Told when a word has slid in; set on the enter animation. */
    var animListener: Animation.AnimationListener? = null
        set(value) {
            field = value
            enterAnim?.setAnimationListener(value)
        }

    init {
        setFactory { LayoutInflater.from(context).inflate(R.layout.zy_title_anim_view, this, false) }
        inAnimation = enterAnim
        outAnimation = exitAnim
    }
}
