package app.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache bounded by the total size of its items (each item's size from getItemSize, 1 by
 * default); once the total passes maxSize the least recently used items are evicted, each
 * reported to onItemEvicted.
 */
public class LruCache {
    private final Map<Object, Object[]> cache = new LinkedHashMap<>(100, 0.75f, true);
    protected long maxSize;
    private long currentSize;

    public LruCache(long size) {
        this.maxSize = size;
    }

    /** Sets a new bound and evicts down to it. */
    public synchronized void resize(long size) {
        maxSize = size;
        trimToSize(maxSize);
    }

    public int getItemSize(Object item) {
        return 1;
    }

    public void onItemEvicted(Object key, Object item) {
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public synchronized long getCurrentSize() {
        return currentSize;
    }

    public synchronized boolean contains(Object key) {
        return cache.containsKey(key);
    }

    public synchronized Object get(Object key) {
        Object[] entry = cache.get(key);
        return entry != null ? entry[0] : null;
    }

    /**
     * An item larger than the whole cache is not stored and is reported evicted at once. Returns
     * the item stored before under the key, or null.
     */
    public synchronized Object put(Object key, Object item) {
        int itemSize = getItemSize(item);
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            currentSize += itemSize;
        }
        Object[] old = cache.put(key, item == null ? null : new Object[]{item, itemSize});
        if (old != null) {
            currentSize -= (Integer) old[1];
            if (!old[0].equals(item)) {
                onItemEvicted(key, old[0]);
            }
        }
        trimToSize(maxSize);
        return old != null ? old[0] : null;
    }

    public synchronized Object remove(Object key) {
        Object[] entry = cache.remove(key);
        if (entry == null) {
            return null;
        }
        currentSize -= (Integer) entry[1];
        return entry[0];
    }

    public void clearMemory() {
        trimToSize(0);
    }

    protected synchronized void trimToSize(long size) {
        Iterator<Map.Entry<Object, Object[]>> iterator = cache.entrySet().iterator();
        while (currentSize > size && iterator.hasNext()) {
            Map.Entry<Object, Object[]> last = iterator.next();
            Object[] entry = last.getValue();
            iterator.remove();
            if (entry != null) {
                currentSize -= (Integer) entry[1];
                onItemEvicted(last.getKey(), entry[0]);
            }
        }
    }
}
