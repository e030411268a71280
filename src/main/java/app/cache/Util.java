package app.cache;

/**
 * Shared helpers of the caches: the hex digits, and the one buffer a SHA-256 digest is written
 * into as hex (64 chars). Users of hexBuffer must hold its lock.
 */
public final class Util {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static final char[] hexBuffer = new char[64];

    private Util() {
    }
}
