package app.cache;

import android.os.Handler;
import android.os.Looper;

/**
 * The owner of cached resources; resources evicted from its memory cache are released through
 * its recycler.
 */
public final class Engine {
    public final ResourceRecycler resourceRecycler = new ResourceRecycler();

    /**
     * Releases resources, never from inside another release: a release that comes while one is
     * running, or that is asked to wait, is posted to the main thread.
     */
    public static final class ResourceRecycler {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean isRecycling;

        public synchronized void recycle(final Resource resource, boolean forceNextFrame) {
            if (isRecycling || forceNextFrame) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resource.recycle();
                    }
                });
            } else {
                isRecycling = true;
                resource.recycle();
                isRecycling = false;
            }
        }
    }
}
