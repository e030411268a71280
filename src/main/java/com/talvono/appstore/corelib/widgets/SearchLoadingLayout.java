/*
 * Builds a full-screen loading indicator in code: a looping Lottie animation stacked centred above
 * a hint text on a background colour. The animation's play state follows the view's visibility.
 * Showing the view starts the animation if it is idle, and hiding it pauses playback, so nothing
 * animates offscreen.
 */
package com.talvono.appstore.corelib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.utils.CommonUtils;

public class SearchLoadingLayout extends LinearLayout {

    /**
     * Final fields assigned in the constructor, which is why setVisibility can see them as null
     * when called before construction finishes.
     */
    public final LottieAnimationView animationView;
    public final TextView messageView;

    public SearchLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        animationView = new LottieAnimationView(getContext());
        animationView.setAnimation(R.raw.loading);
        // A repeat count of -1 loops the animation without end until it is paused.
        animationView.setRepeatCount(-1);
        LayoutParams animationViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixes the animation at 72 dp square, converted to pixels through CommonUtils; the
        // wrap_content values passed above are overwritten.
        animationViewLayoutParams.width = CommonUtils.dpToPx(72.0F);
        animationViewLayoutParams.height = CommonUtils.dpToPx(72.0F);
        animationView.setLayoutParams(animationViewLayoutParams);
        addView(animationView);

        messageView = new TextView(getContext());
        messageView.setTextSize(14);
        messageView.setTextColor(getResources().getColor(R.color.light_text_color_primary));
        messageView.setText(getResources().getText(R.string.empty_data_hint));
        messageView.setGravity(Gravity.CENTER);
        // Full width with centred gravity keeps multi-line hint text centred under the animation.
        messageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(messageView);

        setBackgroundResource(R.color.background_color);
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // May be called from the super constructor before the view exists
        if (animationView == null) {
            return;
        }

        // The state checks avoid restarting a running animation or pausing an idle one when the
        // same visibility is set twice.
        if (visibility == GONE || visibility == INVISIBLE) {
            if (animationView.isAnimating()) {
                animationView.pauseAnimation();
            }
        } else if (visibility == VISIBLE) {
            if (!animationView.isAnimating()) {
                animationView.playAnimation();
            }
        }
    }
}
