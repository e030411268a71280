package app.feedback.model;

import android.net.Uri;

import java.io.File;

/**
 * One tile of a feedback (or wish) image grid: a picked image and the state of its upload, or,
 * with no uri, the "add image" tile.
 *
 * state: 0 uploading, 1 uploaded, 2 failed. The screens read and write it under the names
 * status, uploadStatus and uploadState as well; imageUri and imagePath are the uri.
 */
public class FeedbackImage {
    /** The picked image; null for the "add image" tile. */
    public Uri uri;

    public int state;

    private File file;

    /** The "add image" tile. */
    public FeedbackImage() {
    }

    /** A picked image whose upload starts now. */
    public FeedbackImage(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    /** The local copy that is uploaded; null for the "add image" tile. */
    public File getFile() {
        return file;
    }

    public Uri getImageUri() {
        return uri;
    }

    public Uri getImagePath() {
        return uri;
    }

    /** True while a picked image's upload runs; never for the "add image" tile. */
    public boolean isUploading() {
        return uri != null && state == 0;
    }

    public boolean isPending() {
        return isUploading();
    }

    public int getStatus() {
        return state;
    }

    public void setStatus(int status) {
        state = status;
    }

    public int getUploadStatus() {
        return state;
    }

    public int getUploadState() {
        return state;
    }

    public void setUploadState(int uploadState) {
        state = uploadState;
    }
}
