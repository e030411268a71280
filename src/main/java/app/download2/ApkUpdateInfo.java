package app.download2;

import java.io.File;

import app.update.UpdateUtil;

public final class ApkUpdateInfo {
    public String filePath;

    public long size;

    public String version;

    public int versionCode;

    public String appName;

    public long timestamp;

    /**
     * SHA-256 fingerprint (hex) of the certificate the downloaded APK must be signed with; install
     * refuses the file when it is empty or differs.
     */
    public String signature;

    /**
     * 获取本地下载的安装包
     */
    public final File getApkFile() {
        UpdateUtil.logMessage("getApkFile", "mApkFileName=" + apkFileName);
        // Resolves apkFileName, not filePath.
        return UpdateUtil.getSelfUpdateFile(apkFileName);
    }

    /**
     * 状态变化
     */
    public final void onStatusChanged(int status) {
        // On status 4 the downloaded file is renamed
        if (status == 4) {
            // The current file must be resolved before filePath is overwritten, or the rename
            // would look for the new name.
            final File file = UpdateUtil.getSelfUpdateFile(filePath);
            filePath = android.support.v4.media.SmallHelpers.appendAndBuild(new StringBuilder("Update_").append(appName).append("_"), size, ".apk");
            final File target = UpdateUtil.getSelfUpdateFile(filePath);
            file.renameTo(target);
        }
    }

    /**
     * 下载的apk名称
     */
    public String apkFileName;

}
