package app.cache.digest;

/**
 * Tracks whether a pooled object is back in its pool, so a use after release fails at once.
 */
public final class DigestBuffer {
    private volatile boolean isReleased;

    public void setRecycled(boolean isRecycled) {
        this.isReleased = isRecycled;
    }

    public void throwIfRecycled() {
        if (isReleased) {
            throw new IllegalStateException("Already released");
        }
    }
}
