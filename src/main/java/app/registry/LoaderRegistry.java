/*
 * Caches Glide LoadPath objects keyed by the triple of data, resource and transcode classes.
 * register stores a path under a MultiClassKey built from that triple, and a null path is stored
 * as the shared EMPTY_LOADER placeholder rather than as null.
 */
package app.registry;

import androidx.collection.ArrayMap;

import app.transcode.GifBytesTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

public final class LoaderRegistry {

    /**
     * An Object-to-Object path holding one decode path with an empty decoder list, stored wherever
     * register receives a null path.
     */
    public static final LoadPath EMPTY_LOADER =
            new LoadPath(
                    Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new GifBytesTranscoder(0), null)), null);

    public final ArrayMap cache = new ArrayMap<>();
    public final AtomicReference cachedKey = new AtomicReference<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath path) {
        // Writes lock on the cache map itself because ArrayMap is not thread-safe; a second
        // register for the same triple replaces the earlier path.
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? EMPTY_LOADER : path);
        }
    }

}
