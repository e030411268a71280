/*
 * Session listener that turns PackageInstaller progress into InstallResult reports. Only
 * onProgressChanged acts: from 0.9 progress onward it looks up the session info and sends
 * INSTALLING to the callback registered in InstallManager. It sends FAIL instead when the info is
 * missing or building the result throws. Creation, activity, badging and finish events are
 * ignored.
 */
package app.install2;

import android.content.pm.PackageInstaller;

import install.InstallResultCallback;

import result.InstallResult;

/**
 * 将安装会话的进度转发给已注册的回调
 */
public final class InstallSessionCallback extends PackageInstaller.SessionCallback {

    @Override
    public final void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public final void onBadgingChanged(int sessionId) {
    }

    @Override
    public final void onCreated(int sessionId) {
    }

    @Override
    public final void onFinished(int sessionId, boolean success) {
    }

    @Override
    public final void onProgressChanged(int sessionId, final float progress) {
        // Lower progress sends nothing; each update at or above the threshold sends another
        // result.
        if (Float.compare(progress, 0.90000004f) >= 0) {
            // getSessionInfo returns null when no session with this id exists.
            PackageInstaller.SessionInfo info = InstallManager.appContext.getPackageManager().getPackageInstaller().getSessionInfo(sessionId);
            if (info == null) {
                // With no session info, only the callback registered for this session id
                // gets a FAIL with session id -1.
                InstallResultCallback owner = InstallManager.callbacks.get(sessionId);
                if (owner != null)
                    owner.onResult(new InstallResult(-1, "", InstallStatus.FAIL, "Install failed:sessionInfo is null"));
                return;
            }
            int sessionId2 = info.getSessionId();
            InstallResultCallback callback = InstallManager.callbacks.get(sessionId2);
            if (callback != null) {
                // 在安装进度大于 0.9 后认为安装已经在进行中
                try {
                    // The package name may be null; an empty string is sent instead.
                    String appPackageName = info.getAppPackageName();
                    if (appPackageName == null)
                        appPackageName = "";
                    callback.onResult(new InstallResult(sessionId2, appPackageName, InstallStatus.INSTALLING, "Installing..."));
                } catch (Throwable it) {
                    // getMessage can be null; toString then still gives at least the exception
                    // class name.
                    String message = it.getMessage();
                    if (message == null) {
                        message = it.toString();
                    }
                    // Any exception while building or delivering the INSTALLING result, including
                    // one thrown by the callback itself, becomes a FAIL result sent to the same
                    // callback.
                    callback.onResult(new InstallResult(info.getSessionId(), "", InstallStatus.FAIL, "Install failed:" + message));
                }
            }
        }
    }
}
