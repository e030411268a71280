/*
 * Holds the per-session install result callbacks and the application context. When the class
 * loads, it launches InstallObserverCoroutine on the main dispatcher to register a session
 * callback with the PackageInstaller. dispatchResult routes a result to the callback registered
 * for its session id.
 */
package app.install2;

import android.content.Context;
import android.util.SparseArray;

import com.talvono.appstore.app.MarketApplication;

import install.InstallResultCallback;

import kotlinx.coroutines.LaunchHelper;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import result.InstallResult;

/**
 * 管理安装会话的结果回调
 */
public final class InstallManager {

    /**
     * 单例入口
     */
    public static final InstallManager instance = new InstallManager();

    /**
     * Keyed by PackageInstaller session id; a result for an id with no entry is dropped.
     */
    public static final SparseArray<InstallResultCallback> callbacks = new SparseArray<>();

    public static final Context appContext = MarketApplication.getRootContext();

    public static void dispatchResult(InstallResult result) {
        InstallResultCallback callback = callbacks.get(result.sessionId);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * 监听安装进程
     */
    static {
        // Runs once, when the class is first loaded, so observing starts on the first use of
        // InstallManager.
        LaunchHelper.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), 0, new InstallObserverCoroutine(2, null), 2);
    }
}
