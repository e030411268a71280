package app.cache2;

import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

import app.cache.Key;
import app.download6.DownloadQueue;

/**
 * A size-bounded LRU file cache in one directory. Each key is stored under its SHA-256 digest;
 * the least recently used files go first once the total passes maxSize. Read and write failures
 * are logged and count as a miss.
 */
public final class LruDiskCache implements DiskCache {
    private static final String TAG = "DiskCache2";

    /** The process-wide cache, created by DiskCacheFactory on first use. */
    public static LruDiskCache instance;

    private final KeyCache safeKeys = new KeyCache();
    private final File directory;
    private final long maxSize;
    private DiskLruCache diskLruCache;

    public LruDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    private synchronized DiskLruCache getDiskCache() throws IOException {
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(directory, 1, 1, maxSize);
        }
        return diskLruCache;
    }

    @Override
    public File get(Key key) {
        String safeKey = safeKeys.getSafeKey(key);
        try {
            DiskLruCache.Value value = getDiskCache().get(safeKey);
            return value == null ? null : value.getFile(0);
        } catch (IOException e) {
            Log.w(TAG, "Unable to get from disk cache", e);
            return null;
        }
    }

    /**
     * Writes the entry only when none is stored under the key yet; the writer's false leaves no
     * entry.
     */
    @Override
    public void put(Key key, DownloadQueue writer) {
        String safeKey = safeKeys.getSafeKey(key);
        synchronized (safeKey.intern()) {
            try {
                DiskLruCache cache = getDiskCache();
                if (cache.get(safeKey) != null) {
                    return;
                }
                DiskLruCache.Editor editor = cache.edit(safeKey);
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                }
                try {
                    if (writer.write(editor.getFile(0))) {
                        editor.commit();
                    }
                } finally {
                    editor.abortUnlessCommitted();
                }
            } catch (IOException e) {
                Log.w(TAG, "Unable to put to disk cache", e);
            }
        }
    }

    @Override
    public synchronized void clear() {
        try {
            getDiskCache().delete();
        } catch (IOException e) {
            Log.w(TAG, "Unable to clear disk cache", e);
        } finally {
            diskLruCache = null;
        }
    }
}
