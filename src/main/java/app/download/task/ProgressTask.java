package app.download.task;

import app.callback.ProgressCallback;
import app.listener.ProgressListener;

/**
 * 描述:
 * 分发 Download Manager 状态
 */
public final class ProgressTask implements Runnable {

    public final int kind;

    public final Object target;

    public final long value;

    @Override
    public final void run() {
        // kind 0 updates speed and progress on a SegmentedDownloadTask, kind 1 forwards value to a
        // ProgressCallback, and any other kind forwards it to a ProgressListener.
        switch (kind) {
            case 0:
                SegmentedDownloadTask that = (SegmentedDownloadTask) target;
                long total = that.taskConfig.getDownloadedSize();
                that.model.setFinished(total);

                float range;
                // With no byte baseline yet, the first speed comes from that.random, scaled to
                // between 0 and 100.
                if (that.downloadedSize == 0) {
                    range = that.mRandom.nextFloat() * 100;
                } else {
                    // Bytes a second since the last report. For kind 0, value is the current
                    // timestamp in ms. Example: 50,000 bytes over 500 ms gives 100,000. If value
                    // equals lastProgressTime, the float division gives Infinity.
                    range = ((total - that.downloadedSize) * 1000.0f) / (value - that.lastDispatchTime);
                }

                // The new speed is averaged with the previous one to smooth it. Example: previous
                // 80 and new 120 give 100.
                range = (that.progress + range) / 2;
                that.progress = range;
                that.model.setSpeed(range);

                that.lastDispatchTime = value;

                that.downloadedSize = total;
                that.service.onProgress(that.model);
                break;
            case 1:
                ((ProgressCallback) target).onProgress(value);
                break;
            default:
                ((ProgressListener) target).onProgress(value);
        }
    }

    public ProgressTask(long value, ProgressListener listener) {
        this.kind = 2;
        this.value = value;
        this.target = listener;
    }

    public ProgressTask(Object o, long value, int i) {
        this.kind = i;
        this.target = o;
        this.value = value;
    }

}
