/*
 * Holds one shared NavigationBarObserver, created when the class loads. Its Handler uses the main
 * looper, so onChange runs on the main thread. settingsEnabled starts as false.
 */
package app.immersion;

import android.os.Handler;
import android.os.Looper;

public abstract class ImmersionManager {

    /**
     * 虚拟导航栏显示监听
     */
    public static final NavigationBarObserver navigationObserver;

    static {
        NavigationBarObserver temp = new NavigationBarObserver(new Handler(Looper.getMainLooper()));
        temp.settingsEnabled = false;
        navigationObserver = temp;
    }

}
