package app.download.ipc2;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.download.DownloadScheduler;

// import app.refresh.RefreshAnimatorListener;
// import app.refresh.RefreshTask;
// import app.refresh.constant.RefreshState;
// import app.refresh.listener.SpinnerUpdateListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AnimationRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final int value;

    /**
     * Type 0: target is a DownloadBinderStub and value is the new task limit. Other types: target
     * is a RefreshTask.
     */
    public AnimationRunnable(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {

        switch (type) {
            case 0: {
                DownloadScheduler config = ((DownloadBinderStub) target).service.config;
                int taskCount = value;
                // The limit changes only while no task is running and only to a value from 0 to 3.
                // A value such as 5 or -1 is ignored without notice.
                if (config.runningCount == 0 && taskCount <= 3 && taskCount >= 0) {
                    config.maxTaskCount = taskCount;
                }
                break;
            }
            default: {
                // The other types were SmartRefreshLayout's own finish-load-more step, which now
                // runs inside the library (its fields are protected there); nothing in the app
                // posts them, so they are kept here as a comment only.
                /*
                RefreshTask holder = (RefreshTask) target;
                SmartRefreshLayout refreshLayout = holder.layout;
                SpinnerUpdateListener animatorListener;
                // A listener is only looked up for a negative value while
                // mEnableScrollContentWhenLoaded is set. It gets a zero-length update before the
                // layout moves back.
                if (refreshLayout.mEnableScrollContentWhenLoaded && value < 0) {
                    animatorListener = refreshLayout.mRefreshContent.scrollContentWhenFinished(refreshLayout.mSpinner);
                    if (animatorListener != null) {
                        animatorListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    animatorListener = null;
                }

                RefreshAnimatorListener listener = new RefreshAnimatorListener(this, 0);
                SmartRefreshLayout layout = holder.layout;
                int offset = layout.mSpinner;
                Animator backAnim;
                if (offset > 0) {
                    backAnim = layout.mKernel.animSpinner(0);
                } else if (animatorListener == null && offset != 0) {
                    // Without the footer, the spinner animates back to 0. With it, the spinner
                    // animates to -mFooterHeight if it is beyond that point; otherwise no animation
                    // runs and the state becomes None.
                    if (!holder.footerEnabled || !layout.mEnableFooterFollowWhenNoMoreData) {
                        backAnim = layout.mKernel.animSpinner(0);
                    } else {
                        int footerOffset = -layout.mFooterHeight;
                        if (offset < footerOffset) {
                            backAnim = layout.mKernel.animSpinner(footerOffset);
                        } else {
                            layout.notifyStateChanged(RefreshState.None);
                            backAnim = null;
                        }
                    }
                } else {
                    // Any running rebound animator is ended and dropped before the spinner is set
                    // to 0.
                    ValueAnimator reboundAnimator = layout.reboundAnimator;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        layout.reboundAnimator.cancel();
                        layout.reboundAnimator = null;
                    }
                    layout.mKernel.moveSpinner(0, false);
                    layout.mKernel.setState(RefreshState.None);
                    backAnim = null;
                }
                // The listener always gets onAnimationEnd: when the animation ends, or at once
                // with null when nothing animates.
                if (backAnim != null) {
                    backAnim.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
                */
                break;
            }
        }

    }
}
