package com.google.exoplayer.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The app's player controls: ExoPlayer's StyledPlayerControlView, with the full-screen listener
 * type the app's callbacks implement.
 */
open class StyledPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.exoplayer2.ui.StyledPlayerControlView(context, attrs, defStyleAttr, attrs) {

    /**
     * Told when the full-screen button switches the player in or out of full screen.
     */
    interface OnFullScreenModeChangedListener :
        com.google.android.exoplayer2.ui.StyledPlayerControlView.OnFullScreenModeChangedListener
}
