/*
 * Declares what a download job must provide: its identity and source, app metadata and file
 * details, sizes, local file locations, optional AAB and expanded info, and a conversion to
 * DownloadInfoBean.
 */
package app.download3;

import com.talvono.appstore.corelib.base.api.IApp;
import com.talvono.appstore.download.service.DownloadInfoBean;
import com.talvono.appstore.network.data.AabInfoBto;
import com.talvono.appstore.network.data.ExpandAPPInfoBto;

import java.io.File;

public interface AppDownloadTask {

    IApp.AppSource getIAppSource();

    /**
     * 任务唯一标识
     */
    String getTaskId();

    /**
     * 是否为自家应用
     */
    boolean isOwnSource();

    String getIAppLabel();

    String getIAppFileMd5();

    long getIAppVersionCode();

    String getIAppIconUrl();

    String getIAppPackageName();

    String getIAppFileUrl();

    String getIAppTrackData();

    long getIAppFileSize();

    long getOtherSize();

    DownloadInfoBean toDownloadInfoBean(String rootPath);

    String getDownloadDir();

    File getBaseApkTempFile();

    File getBaseApkFullFile();

    ExpandAPPInfoBto getExpandAppInfo();

    AabInfoBto getAabInfo();
}
