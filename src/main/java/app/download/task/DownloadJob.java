/*
 * Probes a file's URL before downloading, making up to three GET requests with the range header
 * "bytes=0-". On a 200 or 206 reply it updates the file size from the body length when needed,
 * then tells the listener it connected and whether the server answered 206. If all attempts fail
 * while the job is still active, it marks the owning SegmentedDownloadTask as failed with error
 * 1002, notifies its service, and sends a failure broadcast. The three control methods only clear
 * the shared active flag, which run checks between its steps.
 */
package app.download.task;

import android.content.Intent;

import com.talvono.appstore.downloader.DDUError;
import com.talvono.appstore.downloader.api.AbstractDownloadFileInfo;

import app.context.AppContext;
import app.download2.DownloadAdapter;
import app.http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.network.HttpClientHolder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 描述:
 * 下载任务
 */
public final class DownloadJob implements Runnable {

    public DownloadAdapter listener;
    public AtomicBoolean active;
    public AbstractDownloadFileInfo info;
    public String taskId;

    @Override
    public final void run() {
        // Throws NullPointerException right away when no listener was set.
        listener.getClass();
        // compareAndSet(true, true) succeeds only while active is true and leaves it unchanged, so
        // this is a read that ends the job once it has been stopped.
        if (!active.compareAndSet(true, true))
            return;

        HttpClient client = HttpClientHolder.connectClient;
        // A non-200/206 reply or any exception leads straight to the next attempt, with no delay
        // between attempts.
        for (int N = 0; N < 3; N++) {
            // 查看当前是否已经下载取消
            if (!active.compareAndSet(true, true)) {
                return;
            }
            ResponseBody body = null;
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(info.getFileUrl());
                // A 206 answer to this open range shows the server honours ranges, and that flag
                // is passed on at the connected callback.
                builder.addHeader("Range", "bytes=0-");
                builder.get();
                Response response = client.newCall(builder.build()).execute();
                int code = response.code();
                body = response.body();
                if (code == 200 || code == 206) {
                    // 若连接成功，再尝试获取文件大小
                    if (body != null && body.contentLength() > 0) {
                        // 查看当前是否已经下载取消
                        if (!active.compareAndSet(true, true)) {
                            return;
                        }
                        // Only a positive content length replaces the stored size, so an unknown
                        // length of -1 keeps the existing value.
                        if (body.contentLength() != info.getFileSize()) {
                            info.setFileSize(body.contentLength());
                        }
                    }
                    // 连接成功之后更新状态
                    listener.onDownloadConnected(this, info, code == 206);
                    return;
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            } finally {
                // Because finally also runs on the return paths, the body is closed after a
                // successful connection as well.
                if (body != null) {
                    try {
                        body.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        // 连接彻底失败
        DDUError error = new DDUError(1002, "Connect failed: times >=3");

        // A job stopped during the attempts exits without reporting anything.
        if (active.compareAndSet(true, true)) {
            SegmentedDownloadTask owner = (SegmentedDownloadTask) listener.getObj();
            // Locking the owner keeps the clearing of its file tasks and the change to state 109
            // together with respect to other code synchronized on the same task.
            synchronized (owner) {
                if (!owner.fileTasks.isEmpty()) {
                    owner.fileTasks.clear();
                }
                int errorCode = error.getErrorCode();
                // Because the error above is built with code 1002, this branch runs. The download
                // URL is copied into the model only for code 1001.
                if (errorCode == 1001 || errorCode == 1002 || errorCode == 1004) {
                    owner.state = 109;
                    owner.model.setStatus(109);
                    owner.model.setError(error);
                    if (error.getErrorCode() == 1001) {
                        owner.model.setDownUrl(info.getFileUrl());
                    }
                    owner.service.onTaskFailed(owner.model);
                }
            }

            String error_message = error.getErrorMessage();
            try {
                JSONObject object = new JSONObject();
                object.put("e_msg", error_message);

                // The broadcast carries the event id, the task id and a JSON object holding the
                // error message. Any exception here is printed and dropped.
                Intent intent = new Intent();
                intent.putExtra("event_id", "apk_download_fail");
                intent.putExtra("task_id", taskId);
                intent.putExtra("event_info", object.toString());
                intent.setAction("com.talvono.appstore.action.DOWNLOAD_FAIL");
                AppContext.getContext().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Run is not synchronized, so an HTTP call already in flight finishes before run sees the
     * cleared flag.
     */
    public final synchronized void stop() {
        active.compareAndSet(true, false);
    }

    public final synchronized void cancel() {
        active.compareAndSet(true, false);
    }

    public final synchronized void pause() {
        active.compareAndSet(true, false);
    }

}
