package app.cache.digest;

/**
 * An object lent out by a pool, with the buffer that tracks its release.
 */
public interface Digester {
    DigestBuffer getDigest();
}
