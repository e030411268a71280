/*
 * Install progress and outcome states carried by InstallResult; the session callback shown sends
 * only INSTALLING and FAIL.
 */
package app.install2;

/**
 * 应用安装状态
 */
public enum InstallStatus {
    INSTALLING, SUCCESS, FAIL, CANCELED, UNKNOWN_ERROR, WAITING_INSTALL_FEEDBACK, PEND_USER_ACTION
}
