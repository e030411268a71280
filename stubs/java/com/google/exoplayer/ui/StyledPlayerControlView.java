// Stand-in of the app's player controls (com.google.exoplayer.ui), for building and running here:
// a thin subclass of ExoPlayer's own StyledPlayerControlView (exoplayer-ui 2.19.1), under the
// package the app names.
package com.google.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

public class StyledPlayerControlView extends com.google.android.exoplayer2.ui.StyledPlayerControlView {

    /** Told when the full-screen button asks to enter (true) or leave (false) full screen. */
    public interface OnFullScreenModeChangedListener
            extends com.google.android.exoplayer2.ui.StyledPlayerControlView.OnFullScreenModeChangedListener {
    }

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
