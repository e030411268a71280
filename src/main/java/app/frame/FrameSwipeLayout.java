/*
 * A frame layout that serves as a slide callback for an indicator. On selection and deselection it
 * passes the holder's frame response, icon view, title view and the position to
 * MainActivity.updateTabIcon, with true for selected and false for deselected. It reports its own
 * layout edges as the content bounds, and the slide-progress callbacks do nothing.
 */
package app.frame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.network.response.GetCMSMarketFrameResp;

import app.download.bean.DownloadDao;
import indicator.SlideCallback;

public final class FrameSwipeLayout extends FrameLayout implements SlideCallback {
    /**
     * Selection and deselection are ignored while this is null. Its activity, iconView, titleView
     * and frameResp values are cast to MainActivity, ImageView, TypefaceTextView and
     * GetCMSMarketFrameResp, so a value of any other type throws ClassCastException when a tab is
     * selected or deselected.
     */
    public DownloadDao frameHolder;

    public FrameSwipeLayout(Context context) {
        super(context);
    }

    @Override
    public void onEnter(float slidePercent) {

    }

    @Override
    public void onSelected(int position) {
        if (frameHolder != null) {
            ImageView tabIconView = ((ImageView) frameHolder.iconView);
            TypefaceTextView tabTextView = ((TypefaceTextView) frameHolder.titleView);
            ((MainActivity) frameHolder.activity).updateTabIcon((GetCMSMarketFrameResp) frameHolder.frameResp, tabIconView, tabTextView, position, true);
        }
    }

    @Override
    public void onLeave(float slidePercent) {

    }

    @Override
    public void onDeselected(int position) {
        if (frameHolder != null) {
            ImageView tabIconView = ((ImageView) frameHolder.iconView);
            TypefaceTextView tabTextView = ((TypefaceTextView) frameHolder.titleView);
            ((MainActivity) frameHolder.activity).updateTabIcon((GetCMSMarketFrameResp) frameHolder.frameResp, tabIconView, tabTextView, position, false);
        }
    }

    @Override
    public int getContentTop() {
        // The four edges come from the last layout pass and are relative to the parent, so all of
        // them read 0 before the view has been laid out.
        return getTop();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }
}
