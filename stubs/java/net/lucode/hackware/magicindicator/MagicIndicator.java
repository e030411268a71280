// Stand-in of MagicIndicator (net.lucode.hackware.magicindicator), for building and running here:
// the library is not served by any registry this project reaches.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Hosts one navigator view and hands it the pager callbacks. The app calls this class both by the
 * library's names and by its shrunk ones: a/b/c are onPageScrollStateChanged/onPageScrolled/
 * onPageSelected, d is setNavigator, and the field c holds the navigator.
 */
public class MagicIndicator extends FrameLayout {
    public IPagerNavigator c;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (c != null) {
            c.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (c != null) {
            c.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (c != null) {
            c.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return c;
    }

    /**
     * Replaces the shown navigator. A navigator that is a View fills this indicator; the old one
     * is told it was detached.
     */
    public void setNavigator(IPagerNavigator navigator) {
        if (c == navigator) {
            return;
        }
        if (c != null) {
            c.onDetachFromMagicIndicator();
        }
        c = navigator;
        removeAllViews();
        if (c instanceof View) {
            addView((View) c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            c.onAttachToMagicIndicator();
        }
    }

    public void a(int state) {
        onPageScrollStateChanged(state);
    }

    public void b(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void c(int position) {
        onPageSelected(position);
    }

    public void d(IPagerNavigator navigator) {
        setNavigator(navigator);
    }
}
