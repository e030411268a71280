/*
 * Contract for data attached to a push, exposed through getters for an action type, a page target
 * and app install settings; the constants hold the string keys named after the same values.
 */
package com.talvono.appstore.push.api;

public interface IPushData {
    String KEY_ACTION_TYPE = "clickJumpType";
    String KEY_APP_AUTO_INSTALL = "isInstall";
    String KEY_APP_TRACK_DATA = "trackData";
    String KEY_PAGE_ID = "pageId";
    String KEY_PAGE_TITLE = "titleName";
    String KEY_PAGE_URL = "wbUrl";

    int getActionType();

    boolean getAppAutoInstall();

    String getAppTrackData();

    int getPageId();

    String getPageTitle();

    String getPageUrl();
}
