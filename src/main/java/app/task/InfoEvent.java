/*
 * Download event carrying a DownloadInfoBean next to its int type, both set at construction.
 */
package app.task;

import com.talvono.appstore.download.service.DownloadInfoBean;

public final class InfoEvent extends DownloadEvent {
    public final DownloadInfoBean info;

    public InfoEvent(int i, DownloadInfoBean downloadInfoBean) {
        super(i);
        this.info = downloadInfoBean;
    }
}
