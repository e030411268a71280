package app.cache;

import java.security.MessageDigest;

/**
 * Identifies a cached item. Equal keys must write the same bytes into the digest, because the
 * digest names the item's file in the disk cache.
 */
public interface Key {
    void updateDigest(MessageDigest messageDigest);
}
