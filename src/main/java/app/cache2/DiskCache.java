/*
 * Key-to-file disk cache contract, written through a DownloadQueue and clearable.
 */
package app.cache2;

import app.cache.Key;
import app.download6.DownloadQueue;

import java.io.File;

public interface DiskCache {
    File get(Key key);
    void put(Key key, DownloadQueue writer);

    /** Empties the cache. */
    void clear();
}
