/*
 * Holds the bar settings for one window: which bars exist, their colors and alpha, icon darkness,
 * fit and hide flags, and a map of view ids. clone makes a shallow field copy, so a clone shares
 * the same viewIds map with its source.
 */
package app.immersion;

import android.graphics.Color;

import java.util.HashMap;

public final class ImmersionConfig implements Cloneable {

    public final boolean hasStatusBar;

    public final boolean hasNavigationBar;

    public final boolean hasActionBar;

    public final boolean fullScreen;

    public final boolean fitsNotch;

    public int statusBarColorIndex = 0;

    public int statusBarColor = Color.BLACK;

    public int navigationBarColor = Color.BLACK;

    public float statusBarAlpha = 0.0f;

    public float navigationBarAlpha = 0.0f;

    public boolean fitsSystemBars = false;

    public int barMode = 4;

    public boolean darkStatusIcon = false;

    public boolean darkNavigationIcon = false;

    public final HashMap viewIds = new HashMap<Integer, Integer>();

    public boolean navigationBarHidden = false;

    public ImmersionConfig() {
        hasStatusBar = true;
        hasNavigationBar = true;
        hasActionBar = true;
        // All five final flags start as true, and none can change afterwards.
        fullScreen = fitsNotch = true;
    }

    /**
     * 克隆
     *
     * @return Object
     */
    @Override
    public final Object clone() {
        ImmersionConfig config = null;
        try {
            // The class implements Cloneable, so this call does not throw, and the null result
            // below is never returned.
            config = (ImmersionConfig) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return config;
    }

}
