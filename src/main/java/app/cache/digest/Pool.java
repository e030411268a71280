package app.cache.digest;

import pool.DigestFactory;

import java.util.ArrayDeque;

/**
 * Lends out up to maxSize reusable objects: acquire takes a free one or makes a new one, and
 * release gives one back (dropped when the pool is full). Safe for several threads.
 */
public final class Pool {
    private final ArrayDeque<Object> free = new ArrayDeque<>();
    private final int maxSize;
    private final DigestFactory factory;

    public Pool(int maxSize, DigestFactory factory) {
        this.maxSize = maxSize;
        this.factory = factory;
    }

    public Object acquire() {
        Object result;
        synchronized (free) {
            result = free.poll();
        }
        if (result == null) {
            result = factory.create();
        }
        if (result instanceof Digester) {
            ((Digester) result).getDigest().setRecycled(false);
        }
        return result;
    }

    public boolean release(Object instance) {
        if (instance instanceof Digester) {
            ((Digester) instance).getDigest().setRecycled(true);
        }
        synchronized (free) {
            if (free.size() >= maxSize) {
                return false;
            }
            free.push(instance);
            return true;
        }
    }
}
