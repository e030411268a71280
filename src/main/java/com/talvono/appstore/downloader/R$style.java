/*
 * Holds integer resource identifiers for two styles as compile-time constants.
 */
package com.talvono.appstore.downloader;

public final class R$style {
	
	public static final int NotificationText = 0x7f13014f;
	
	public static final int NotificationTitle = 0x7f130150;
}
