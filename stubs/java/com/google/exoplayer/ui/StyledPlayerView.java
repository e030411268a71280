// Stand-in of the app's player view (com.google.exoplayer.ui), for building and running here: a
// thin subclass of ExoPlayer's own StyledPlayerView (exoplayer-ui 2.19.1), under the package the
// app names, with the calls the app makes on it.
package com.google.exoplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.R;

import java.util.ArrayList;

/**
 * ExoPlayer's view plus: playVideo makes (once) and starts a player for a URL, release frees it,
 * the listeners given to addPlayerListener follow every player it makes, and the bottom bar, time
 * bar and full-screen button can be set as the app's screens need.
 */
public class StyledPlayerView extends com.google.android.exoplayer2.ui.StyledPlayerView {
    private final ArrayList<Player.Listener> playerListeners = new ArrayList<>();
    private StyledPlayerControlView.OnFullScreenModeChangedListener fullScreenListener;
    private boolean enterFullScreenOnClick = true;

    public StyledPlayerView(Context context) {
        super(context);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays url from its start in this view's player, made on first use. useController shows or
     * hides the playback controls.
     */
    public void playVideo(String url, boolean useController) {
        Player player = getPlayer();
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            for (Player.Listener listener : playerListeners) {
                player.addListener(listener);
            }
            setPlayer(player);
        }
        setUseController(useController);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    /** Releases the player; the next playVideo makes a new one. */
    public void release() {
        Player player = getPlayer();
        if (player != null) {
            setPlayer(null);
            player.release();
        }
    }

    public void addPlayerListener(Player.Listener listener) {
        playerListeners.add(listener);
        Player player = getPlayer();
        if (player != null) {
            player.addListener(listener);
        }
    }

    /**
     * Sets what the full-screen button offers: true, to enter full screen (its click then reports
     * true); false, to leave it (its click reports false).
     */
    public void updateFullScreenButtonForState(boolean enterFullScreen) {
        enterFullScreenOnClick = enterFullScreen;
        View button = findViewById(R.id.exo_fullscreen);
        if (button instanceof ImageView) {
            ((ImageView) button).setImageResource(enterFullScreen
                    ? R.drawable.exo_styled_controls_fullscreen_enter
                    : R.drawable.exo_styled_controls_fullscreen_exit);
        }
    }

    /** Shows the full-screen button; its clicks go to listener (null hides the button). */
    public void setControllerOnFullScreenModeChangedListener(
            StyledPlayerControlView.OnFullScreenModeChangedListener listener) {
        fullScreenListener = listener;
        super.setControllerOnFullScreenModeChangedListener(listener);
        View button = findViewById(R.id.exo_fullscreen);
        if (button != null && listener != null) {
            button.setOnClickListener(v -> {
                if (fullScreenListener != null) {
                    fullScreenListener.onFullScreenModeChanged(enterFullScreenOnClick);
                }
            });
        }
        updateFullScreenButtonForState(enterFullScreenOnClick);
    }

    public void setShowBottomBar(boolean show) {
        View bottomBar = findViewById(R.id.exo_bottom_bar);
        if (bottomBar != null) {
            bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setBottomBarMargin(int left, int top, int right, int bottom) {
        View bottomBar = findViewById(R.id.exo_bottom_bar);
        if (bottomBar != null && bottomBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            bottomBar.setLayoutParams(lp);
        }
    }

    public void setShowTimeBar(boolean show) {
        View timeBar = findViewById(R.id.exo_progress);
        if (timeBar != null) {
            timeBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
