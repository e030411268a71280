/*
 * Downloads one byte range of a file, given by its PartitionInfo, into a shared file using HTTP
 * Range requests, and makes up to 240 attempts with 3-second pauses between them. While copying,
 * it reports progress to the manager and posts the partition's byte count through Dispatcher to
 * the callback. Other threads stop it through pause, cancel, complete and fail, which clear
 * running and cancel the current call. If no chunk is being written, they report to the manager at
 * once. Otherwise they store a code in status, and the download loop calls notifyState when it
 * next finds running false. State goes from 102 when created to 105 while running, then to 108,
 * 109, 107, 106 or 201.
 */
package app.download.task;

import android.os.SystemClock;

import com.talvono.appstore.downloader.DDUError;

import app.dispatch2.MultiHandler;
import app.dispatch2.PartitionInfo;
import app.dispatch2.UpdatePartitionRunnable;
import app.http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import logging.Logger;
import app.network.HttpClientHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import okhttp3.internal.connection.RealCall;

/**
 * 描述:
 * 重要属性解释:
 * state: 下载该partition的状态
 * status: 当前这个控制文件接收到的状态
 */
public final class DownloadTask implements Runnable {
    /**
     * The partition spans start up to end (exclusive), finishedBytes counts bytes done from start,
     * totalLength is the whole file's size, and path names the target file.
     */
    public final PartitionInfo info;

    // 当前正在连接的Call
    public RealCall call = null;

    /**
     * Receives this segment's progress, completion, pause, stop and failure reports.
     */
    public final SegmentedDownloadTask manager;

    /**
     * Passed to every UpdatePartitionRunnable that is posted with the partition's current byte
     * count.
     */
    public final MultiHandler callback;

    //当前任务的状态
    public volatile int state;

    // 通知时接收到的状态
    public volatile int status = -1;

    // 下载错误
    public DDUError error = null;

    /**
     * True only while a chunk is written and progress reported, and the control methods use it to
     * decide whether to report now or defer through status.
     */
    public volatile boolean writing = false;

    // 可以多线程访问
    public volatile boolean running = true;

    public DownloadTask(PartitionInfo info, SegmentedDownloadTask manager, MultiHandler callback) {
        this.info = info;
        this.manager = manager;

        this.state = 102;

        this.callback = callback;
    }

    @Override
    public final void run() {
        //开始执行时设置为下载中
        state = 105;

        // With no partition info, run returns with state 105 and no report to the manager.
        if (info == null) {
            return;
        }

        // If the task was stopped before it ran, notifyState reports the recorded status. While
        // status is still -1, nothing is reported.
        if (!isActive()) {
            notifyState();
            return;
        }
        // A partition that is already fully done is completed without a request. For example,
        // start 0, end 1000 and finishedBytes 1000 give 1000 >= 1000.
        if (info.finishedBytes >= (info.end - info.start)) {
            //下载完成
            state = 108;
            //下载完毕后，通过onSegmentCompleted()告知manager
            Logger.log("DownTask", "当前下载地址为--------" + info.url + "------ -下载完成-------"
                    + "下载大小为-" + info.finishedBytes + "-----文件总大小为-----------" + info.totalLength);
            manager.onSegmentCompleted(this, this.info);
            return;
        }
        Logger.log("DownTask", "当前下载地址为--------" + info.url + "--------文件大小为-----------" + info.totalLength);
        HttpClient httpClient = HttpClientHolder.downloadClient;

        // Each failed attempt is followed by a 3-second sleep, so the 240 attempts include about
        // 720 seconds of waiting before error 1003.
        for (int i = 0; i < 240; i++) {
            HashMap<String, String> headers = null;
            try {
                long offset;
                Request.Builder builder = new Request.Builder();
                builder.url(info.url);
                builder.get();
                headers = buildRangeHeaders();
                if (!headers.isEmpty()) {
                    // 将Http请求头设置进Http请求
                    for (String name : headers.keySet()) {
                        // Removing the header before adding it leaves exactly one value for each
                        // name.
                        builder.removeHeader(name);
                        builder.addHeader(name, headers.get(name));
                    }
                }
                // The call is stored so a control method on another thread can cancel it.
                // Cancelling makes execute or a later read throw, and that lands in the catch
                // below.
                call = (RealCall) httpClient.newCall(builder.build());
                Response response = call.execute();
                // 防止在创建RandomAccessFile和output文件之间网络请求被关闭
                if (!isActive()) {
                    response.close();
                    notifyState();
                    return;
                }
                // A non-2xx reply becomes an exception, so it goes down the same retry path as
                // network errors.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                // With 206 the server honoured the range, so writing continues at start +
                // finishedBytes. Any other success code means the body starts at byte 0, so progress is
                // reset to 0 and also posted to the dispatcher thread.
                if (response.code() == 206) {
                    offset = info.start + info.finishedBytes;
                } else {
                    info.finishedBytes = 0;
                    UpdatePartitionRunnable update = new UpdatePartitionRunnable(callback, info.tag, info.id, 0);
                    Dispatcher.post(update);
                    offset = 0;
                }

                ResponseBody body = response.body();
                if (body != null) {
                    BufferedInputStream input = null;
                    RandomAccessFile rac = null;
                    try {
                        input = new BufferedInputStream(body.byteStream());
                        // Mode "rw" creates the file if needed. Partitions of one file share this
                        // path and write to separate regions through seek.
                        rac = new RandomAccessFile(info.path, "rw");
                        rac.seek(offset);

                        byte[] buffer = new byte[16 * 1024];
                        long finishedTemp = 0;
                        long timeTemp = SystemClock.elapsedRealtime();
                        int current;
                        // The loop ends at end of stream, or once the bytes of this response alone
                        // reach the whole file's totalLength.
                        while (finishedTemp != this.info.totalLength
                                && (current = input.read(buffer)) != -1) {
                            // 检查当前task连接是否已被取消，跳出当前循环
                            if (!isActive()) {
                                notifyState();
                                return;
                            }
                            // While writing is true, a concurrent pause or cancel stores its code
                            // in status instead of calling the manager in the middle of a write.
                            writing = true;
                            rac.write(buffer, 0, current);
                            info.finishedBytes = info.finishedBytes + current;
                            finishedTemp = finishedTemp + current;

                            long time = SystemClock.elapsedRealtime();

                            // Progress is throttled to at most one report per 400 ms. With reads
                            // at 0, 150 and 420 ms, only the read at 420 ms reports, and the timer
                            // then restarts from 420.
                            if ((time - timeTemp) >= 400) {
                                //更新每个任务的下载进度
                                manager.onProgress();
                                Logger.log("DownTask", "当前已下载" + "  " + finishedTemp + "\t" + " 总大小为" + info.totalLength);
                                if (info != null) {
                                    UpdatePartitionRunnable update = new UpdatePartitionRunnable(callback, info.tag, info.id, info.finishedBytes);
                                    Dispatcher.post(update);
                                }
                                timeTemp = time;
                            }
                            writing = false;
                            if (!isActive()) {
                                notifyState();
                                return;
                            }

                        }

                        // A final report after the stream ends passes the last bytes on even when
                        // less than 400 ms have passed since the previous report.
                        if (isActive()) {
                            //更新下载进度
                            manager.onProgress();
                            if (info != null) {
                                UpdatePartitionRunnable update = new UpdatePartitionRunnable(callback, info.tag, info.id, info.finishedBytes);
                                Dispatcher.post(update);
                            }
                        } else {
                            // 如已被取消，通知当前状态
                            notifyState();
                            return;
                        }
                    } finally {
                        // Writing is reset and both streams are closed even on an exception. A
                        // failure while closing goes to the outer catch and is retried.
                        writing = false;
                        if (input != null) {
                            input.close();
                        }
                        if (rac != null) {
                            rac.close();
                        }
                    }
                    if (!isActive()) {
                        notifyState();
                        return;
                    } else {
                        // 更新完成
                        if (this.state == 105) {
                            this.state = 108;
                            manager.onSegmentCompleted(this, this.info);
                            return;
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.log("DownTask", "下载异常" + " ----------------");
            }
            // try again
            // 尝试在重试的时候仍然判断，如果已经取消，就直接返回
            if (!isActive()) {
                notifyState();
                return;
            }
            try {
                // An interrupted sleep is ignored, and the next attempt starts at once.
                Thread.sleep(3 * 1000);
            } catch (InterruptedException e) {
            }
        }
        // After all 240 attempts fail, the whole download is failed through the manager.
        this.state = 109;
        manager.fail(new DDUError(1003, "Exceed download retry times!"));
    }

    /**
     * Uses the same monitor as the control methods, so it sees running either before or after a
     * whole pause, cancel, complete or fail block.
     */
    public final synchronized boolean isActive() {
        return running;
    }

    // 检测线程状态，如果与实际状态不符合, 调用对应的方法
    public final void notifyState() {
        // Turns the status a control method recorded into a state and a manager call. The default
        // -1, or any other value, matches no case, and nothing is reported. For 109, the error
        // stored by fail is passed on.
        switch (status) {
            case 201:
                state = 201;
                manager.onSegmentFailed(this);
                break;
            case 107:
                state = 107;
                manager.onSegmentPaused(this);
                break;
            case 109:
                state = 109;
                manager.fail(error);
                break;
            case 106:
                state = 106;
                manager.onSegmentStopped(this);
                break;
        }
    }

    /**
     * The last segment (end == totalLength) gets an open range. Others get a closed range whose
     * end byte is inclusive, so it is end - 1. Example: start 0, finishedBytes 500, end 1000 gives "bytes=500-999".
     */
    public final HashMap<String, String> buildRangeHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        // The request resumes after the bytes already written, counted from the partition's start.
        long start = info.start + info.finishedBytes;
        long end = info.end;
        if (end == info.totalLength) {
            headers.put("Range", "bytes=" + start + "-");
        } else {
            headers.put("Range", "bytes=" + start + "-" + (end - 1));
        }
        return headers;
    }

    /**
     * 暂停下载
     */
    public final void pause() {
        // Only the first control call while running has any effect, and later calls find running
        // false and do nothing.
        synchronized (this) {
            if (running) {
                running = false;
                if (this.call != null && !call.isCanceled()) {
                    this.call.cancel();
                }
                // If a chunk is being written, status 107 lets the download loop report the pause
                // once the write ends and it checks isActive.
                if (!writing) {
                    //当前任务没有执行写操作时，状态则为暂停
                    state = 107;
                    manager.onSegmentPaused(this);
                } else {
                    //如果当前运行着写操作，但是此时网络出现中断，则会在中断捕获异常当中，
                    // 根据状态判断当前队列中的任务状态
                    status = 107;
                }
            }
        }
    }

    /**
     * 删除任务
     */
    public final void cancel() {
        // Follows the same pattern as pause, but records 106 and reports through onSegmentStopped.
        synchronized (this) {
            if (running) {
                running = false;
                if (this.call != null && !call.isCanceled()) {
                    this.call.cancel();
                }
                if (!writing) {
                    //根据状态判断当前队列中的任务状态
                    //当前既不是在网络请求状态，也不是在IO读写状态
                    state = 106;
                    manager.onSegmentStopped(this);
                } else {
                    //根据状态判断当前队列中的任务状态
                    status = 106;
                }
            }
        }
    }

    /**
     * Follows the same pattern, recording 201 and reporting through onSegmentFailed.
     */
    public final void complete() {
        synchronized (this) {
            if (running) {
                running = false;
                if (this.call != null && !call.isCanceled()) {
                    this.call.cancel();
                }
                if (!writing) {
                    state = 201;
                    manager.onSegmentFailed(this);
                } else {
                    status = 201;
                }
            }
        }
    }

    public final void fail(DDUError error) {
        synchronized (this) {
            if (running) {
                running = false;
                // The error is stored before the call is cancelled, so a deferred report through
                // notifyState's 109 case passes this error to manager.fail.
                this.error = error;
                if (this.call != null && !call.isCanceled()) {
                    //设置任务状态为错误状态，由manager判断后续操作
                    this.call.cancel();
                }
                if (!writing) {
                    state = 109;
                    manager.fail(error);
                } else {
                    status = 109;
                }
            }
        }
    }

}
