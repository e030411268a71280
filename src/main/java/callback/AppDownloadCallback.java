package callback;

import java.util.List;

import com.talvono.appstore.download.service.DownloadInfoBean;

import app.download3.AppDownloadTask;

/**
 * The download commands a screen offers to its lists and buttons: add, start, pause and cancel
 * downloads through the download service, and redraw the download states it shows.
 *
 * Declared in Java so that Kotlin implementers may take the list as List or MutableList and the
 * task id as String or String?.
 */
public interface AppDownloadCallback {

    /** Hands a new download to the service; the flag is passed on to it. */
    void addAppDownload(DownloadInfoBean info, boolean flag);

    /** Starts (or resumes) the download of a task; sceneInfo is the report scene of the click. */
    void startAppDownload(AppDownloadTask task, String sceneInfo, boolean flag);

    /** Pauses the download with this task id; false when it could not be paused. */
    boolean pauseAppDownload(String taskId);

    /** Cancels the downloads of these tasks. */
    void cancelAppDownload(List<AppDownloadTask> tasks);

    /** Redraws the download states the screen shows. */
    void refreshDownloadViews();
}
