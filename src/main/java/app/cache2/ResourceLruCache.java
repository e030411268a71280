/*
 * LRU cache of Resource values weighed by their own size, handing evicted resources to the
 * Engine's recycler once pool is set.
 */
package app.cache2;

import app.cache.Engine;
import app.cache.Key;
import app.cache.LruCache;
import app.cache.Resource;

public final class ResourceLruCache extends LruCache {
    public Engine pool;

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int getItemSize(Object obj) {
        Resource resource = (Resource) obj;
        // A null value still counts as 1 toward the size budget.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        Key key = (Key) obj;
        Resource resource = (Resource) obj2;

        Engine pool = this.pool;
        if (pool == null || resource == null) {
            return;
        }
        pool.resourceRecycler.recycle(resource, true);
    }

    public final void trimMemory(int level) {
        // Levels 40 and up empty the cache; 20 to 39 and exactly 15 halve maxSize, e.g. 100 to 50;
        // any other level leaves it unchanged.
        if (level >= 40) {
            resize(0);
        } else if (level >= 20 || level == 15) {
            long maxSize;
            synchronized (this) {
                maxSize = this.maxSize;
            }
            resize(maxSize / 2);
        }
    }
}
