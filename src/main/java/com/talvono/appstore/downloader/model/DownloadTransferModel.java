/*
 * Carries the state of one download task between processes as a Parcelable: task id, total length,
 * finished amount, status, error, speed and URL. The Parcel constructor reads the fields in
 * exactly the order that writeToParcel writes them. CREATOR is the hook Android uses to rebuild
 * instances from a Parcel.
 */
package com.talvono.appstore.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.download.DownloadModelCreator;

import com.talvono.appstore.downloader.DDUError;

/**
 * 下载任务数据传送实体
 */

public class DownloadTransferModel implements Parcelable {

    private String taskId;
    /**
     * Length, finished and speed start at -1 until set, so -1 marks a field that the sender never
     * filled in.
     */
    private long length = -1;
    private long finished = -1;
    private int status;
    @NonNull
    private DDUError error = new DDUError();
    private float speed = -1;
    private String downUrl;

    public DownloadTransferModel(String taskId, int status) {
        this.taskId = taskId;
        this.status = status;
    }

    /**
     * Must read the same types in the same order as writeToParcel; any mismatch shifts every later
     * field.
     */
    public DownloadTransferModel(Parcel in) {
        this.taskId = in.readString();
        this.length = in.readLong();
        this.finished = in.readLong();
        this.status = in.readInt();
        this.error = in.readParcelable(getClass().getClassLoader());
        this.speed = in.readFloat();
        this.downUrl = in.readString();
    }

    public final String getTaskId() {
        return taskId;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final long getFinished() {
        return finished;
    }

    public final void setFinished(long finished) {
        this.finished = finished;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final DDUError getError() {
        return error;
    }

    public final void setError(DDUError error) {
        this.error = error;
    }

    public final float getSpeed() {
        return speed;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * downUrl is left out of the text.
     */
    @Override
    public final String toString() {
        return "DownloadTransferModel{" +
                "taskId=" + taskId +
                ", length=" + length +
                ", finished=" + finished +
                ", status=" + status +
                ", errorCode=" + error.toString() +
                ", speed=" + speed +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format, so changing it requires the same change in the
        // Parcel constructor.
        dest.writeString(this.taskId);
        dest.writeLong(this.length);
        dest.writeLong(this.finished);
        dest.writeInt(this.status);
        dest.writeParcelable(this.error, flags);
        dest.writeFloat(this.speed);
        dest.writeString(this.downUrl);
    }

    public static final Parcelable.Creator<DownloadTransferModel> CREATOR = new DownloadModelCreator(3);
}
