/*
 * Pairs a MessageDigest given at construction with its own DigestBuffer, which getDigest returns;
 * KeyCache borrows instances from a pool and feeds keys into messageDigest.
 */
package app.cache2;

import app.cache.digest.Digester;
import app.cache.digest.DigestBuffer;

import java.security.MessageDigest;

public final class DigestHasher implements Digester {
    public final DigestBuffer digestBuffer = new DigestBuffer();
    public final MessageDigest messageDigest;

    public DigestHasher(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final DigestBuffer getDigest() {
        return this.digestBuffer;
    }
}
