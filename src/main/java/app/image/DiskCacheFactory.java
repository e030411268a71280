/*
 * Serves two roles around a Context. createDataFetcher returns an AutoUpdateTask whose mode
 * depends on kind. build returns the process-wide LruDiskCache and creates it in the app's files
 * directory on the first call.
 */
package app.image;

import android.content.Context;

import app.cache2.CacheBuilder;
import app.cache2.LruDiskCache;

import java.io.File;

import app.loader.AutoUpdateTask;
import app.loader.ByteSource;
import app.loader.DataLoader;
import app.loader.LoadRequest;

public final class DiskCacheFactory implements CacheBuilder, ByteSource {
    public final int kind;
    public final Context context;

    public DiskCacheFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public DataLoader createDataFetcher(LoadRequest loadRequest) {
        // kind 1 maps to AutoUpdateTask mode 0, and every other kind maps to mode 2. The load
        // request is not consulted.
        switch (this.kind) {
            case 1:
                return new AutoUpdateTask(this.context, 0);
            default:
                return new AutoUpdateTask(this.context, 2);
        }
    }

    @Override
    public LruDiskCache build() {
        File cacheDir = this.context.getFilesDir();
        cacheDir.mkdirs();
        LruDiskCache cache;
        // one shared 120 MiB cache in the files directory
        synchronized (LruDiskCache.class) {
            // The check and the creation run under the class lock, so concurrent calls to build
            // create at most one instance. Later calls reuse it regardless of this factory's
            // context.
            if (LruDiskCache.instance == null) {
                LruDiskCache.instance = new LruDiskCache(cacheDir, 125829120L);
            }
            cache = LruDiskCache.instance;
        }
        return cache;
    }
}
