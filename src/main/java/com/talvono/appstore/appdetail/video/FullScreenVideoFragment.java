/*
 * Plays one video in a StyledPlayerView using the URL, the start position and the app flag from
 * its arguments. It pauses, resumes and releases the player with the fragment's lifecycle.
 */
package com.talvono.appstore.appdetail.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.google.android.exoplayer2.Player;
import com.google.exoplayer.ui.StyledPlayerView;

public class FullScreenVideoFragment extends Fragment {

    public String videoUrl = "";

    public long periodCount = 0L;

    /**
     * Stays true when no arguments are set. With arguments it comes from "isHaveApp".
     */
    public boolean hasApp = true;

    public StyledPlayerView playerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zy_item_full_screen_video, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Guarded because playerView is assigned only in onViewCreated and getPlayer may return
        // null.
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same guard as onPause before resuming playback.
        if (playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().play();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.player_play_view);
        playerView.updateFullScreenButtonForState(false);
        playerView.setControllerOnFullScreenModeChangedListener(new androidx.core.view.inputmethod.ListenerDispatcher(this, 2));
        if (getArguments() != null) {
            videoUrl = getArguments().getString("videoUrl");
            periodCount = getArguments().getLong("periodCount");
            hasApp = getArguments().getBoolean("isHaveApp");
            // An empty URL skips the whole playback setup and leaves the player view idle.
            if (!TextUtils.isEmpty(videoUrl)) {
                playerView.playVideo(videoUrl, !hasApp);
                // With app info, the activity shows its own info layout, so the player's bottom
                // bar is hidden. Without it, the bottom bar and the time bar are shown with 24dp
                // side margins and a 35dp bottom margin.
                if (hasApp) {
                    playerView.setShowBottomBar(false);
                } else {
                    playerView.setShowBottomBar(true);
                    playerView.setBottomBarMargin(CommonUtils.dpToPx(24.0F), 0, CommonUtils.dpToPx(24.0F), CommonUtils.dpToPx(35.0F));
                    playerView.setShowTimeBar(true);
                }
                Player player = playerView.getPlayer();
                if (null != player) {
                    // Player.seekTo takes milliseconds, so a periodCount of 15000 starts playback
                    // 15 seconds in.
                    player.seekTo(periodCount);
                }
            }
        }
    }
}
