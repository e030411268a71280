/*
 * Watches one directory for deletions and flags the AutoUpdateTask registered for a deleted file.
 * getInstance creates the single shared observer on its first call; onEvent turns each event into
 * a full path key and sets fileDeleted on the matching task; unwatch drops a key and, once the map
 * is empty, stops watching and clears the instance so the next getInstance starts afresh.
 */
package app.cache;

import android.os.FileObserver;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.update2.AutoUpdateTask;

/**
 * 文件变化监听器
 */
public final class CacheFileObserver extends FileObserver {

    public static volatile CacheFileObserver instance;

    /**
     * Keys are full file paths and every lookup trims its key, so entries must be stored trimmed.
     */
    public static ConcurrentHashMap<String, AutoUpdateTask> watchers;

    public static String watchPath;

    public CacheFileObserver(String path, int mask) {
        super(path, mask);
    }

    /**
     * The path counts only on the call that creates the observer; later calls get the existing one
     * whatever path they pass.
     */
    public static CacheFileObserver getInstance(String path) {
        if (instance == null) {
            synchronized (CacheFileObserver.class) {
                if (instance == null) {
                    CacheFileObserver observer = new CacheFileObserver(path, FileObserver.DELETE | FileObserver.DELETE_SELF);
                    CacheFileObserver.watchPath = path;
                    if (watchers == null) {
                        watchers = new ConcurrentHashMap<>();
                    }
                    //开始监听
                    observer.startWatching();
                    instance = observer;
                }
            }
        }
        return instance;
    }


    public final void unwatch(String path) {
        watchers.remove(path.trim());
        //不再观察了，及时释放资源吧
        if (watchers.size() == 0) {
            stopWatching();
            synchronized (CacheFileObserver.class) {
                instance = null;
            }
        }
    }

    @Override
    public final void onEvent(int event, String path) {
        String fullPath = android.support.v4.media.SmallHelpers.appendAndBuild(new StringBuilder().append(watchPath), File.separator, path);
        AutoUpdateTask task = watchers.remove(fullPath.trim());
        if (task != null) {
            task.fileDeleted = true;
        }
    }

}
