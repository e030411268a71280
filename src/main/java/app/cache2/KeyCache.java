/*
 * Turns cache keys into hex strings of their digest. Results are kept in an LruCache of size 1000,
 * and digest objects are borrowed from a pool created with 10 and Sha256Provider.
 */
package app.cache2;

import app.cache.Key;
import app.cache.LruCache;
import app.cache.Util;
import app.cache.digest.FactoryPools;
import app.cache.digest.Pool;

public final class KeyCache {
    public final LruCache cache = new LruCache(1000);
    public final Pool digestPool = FactoryPools.create(10, new Sha256Provider(0));

    public final String getSafeKey(Key key) {
        String str;
        synchronized (this.cache) {
            str = (String) this.cache.get(key);
        }
        // The lookup and the store lock separately, so two threads missing on one key may both
        // compute and store it.
        if (str == null) {
            str = computeDigest(key);
        }
        synchronized (this.cache) {
            this.cache.put(key, str);
        }
        return str;
    }

    public final String computeDigest(Key key) {
        DigestHasher digestHasher = (DigestHasher) this.digestPool.acquire();
        try {
            key.updateDigest(digestHasher.messageDigest);
            byte[] digest = digestHasher.messageDigest.digest();
            char[] cArr = Util.hexBuffer;
            synchronized (cArr) {
                for (int i = 0; i < digest.length; i++) {
                    byte b = digest[i];
                    int i2 = i * 2;
                    char[] cArr2 = Util.HEX_CHARS;
                    // Each byte gives two characters, high nibble first; the & 255 stops a
                    // negative byte from sign-extending, e.g. 0xAB gives indexes 10 and 11.
                    cArr[i2] = cArr2[(b & 255) >>> 4];
                    cArr[i2 + 1] = cArr2[b & 15];
                }
                return new String(cArr);
            }
        } finally {
            // Released in finally so the hasher goes back to the pool even when updateDigest
            // throws.
            this.digestPool.release(digestHasher);
        }
    }
}
