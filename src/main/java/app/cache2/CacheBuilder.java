/*
 * Factory interface whose single method builds an LruDiskCache.
 */
package app.cache2;

public interface CacheBuilder {
    LruDiskCache build();
}
