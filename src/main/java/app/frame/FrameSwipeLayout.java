package app.frame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.network.response.GetCMSMarketFrameResp;

import app.download.bean.DownloadDao;
import slide.SlideCallback;

/**
 * Relays open and close events to the main activity's tab icon update and reports its own bounds
 * as the slide edges.
 */
public final class FrameSwipeLayout extends FrameLayout implements SlideCallback {
    public DownloadDao frameHolder;

    public FrameSwipeLayout(Context context) {
        super(context);
    }

    @Override
    public void onSlideStart(float slidePercent) {

    }

    @Override
    public void openFrame(int position) {
        // With no holder attached, open and close do nothing. The casts throw ClassCastException
        // if the holder's fields hold other types.
        if (frameHolder != null) {
            ImageView tabIconView = ((ImageView) frameHolder.iconView);
            TypefaceTextView tabTextView = ((TypefaceTextView) frameHolder.titleView);
            ((MainActivity) frameHolder.activity).updateTabIcon((GetCMSMarketFrameResp) frameHolder.frameResp, tabIconView, tabTextView, position, true);
        }
    }

    @Override
    public void onSlideEnd(float slidePercent) {

    }

    @Override
    public void closeFrame(int position) {
        if (frameHolder != null) {
            ImageView tabIconView = ((ImageView) frameHolder.iconView);
            TypefaceTextView tabTextView = ((TypefaceTextView) frameHolder.titleView);
            ((MainActivity) frameHolder.activity).updateTabIcon((GetCMSMarketFrameResp) frameHolder.frameResp, tabIconView, tabTextView, position, false);
        }
    }

    @Override
    public int getTopEdge() {
        // The edge getters return positions relative to the parent view, not screen coordinates.
        return getTop();
    }

    @Override
    public int getBottomEdge() {
        return getBottom();
    }

    @Override
    public int getLeftEdge() {
        return getLeft();
    }

    @Override
    public int getRightEdge() {
        return getRight();
    }
}
