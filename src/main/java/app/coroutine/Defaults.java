/*
 * Holds a shared default DownloadQueue and a separately settable current instance.
 */
package app.coroutine;

import app.download6.DownloadQueue;

public abstract class Defaults {
    public static final DownloadQueue defaultInstance = new DownloadQueue(null, 1, null, null);

    public static DownloadQueue currentInstance;

}
