/*
 * Shows a full-screen notice that the service is unavailable and keeps the user on it. initView
 * chooses the body text by whether GoogleAccountManager reports a signed-in user. initData
 * attaches a throttled click handler to the title. The static forceLogout entry point only
 * delegates to ForceLogoutHandler.handle.
 */
package com.talvono.appstore.main;

import android.view.KeyEvent;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.base.activity.BaseVBActivity;
import com.talvono.appstore.databinding.ZyLayoutActivityServiceNotAvailableBinding;

import app.main.data.CallbackHandler;
import app.main.data.ForceLogoutHandler;

import app.account.GoogleAccountManager;

import app.ui.click.ViewExtensionsKt;

public final class TemporarilyClosedVBActivity extends BaseVBActivity<ZyLayoutActivityServiceNotAvailableBinding> {

    /**
     * A static ForceLogoutHandler instance; forceLogout calls the static handle method rather than
     * going through this field.
     */
    public static final ForceLogoutHandler Companion = new ForceLogoutHandler();

    public static boolean isEnabled;

    /** Opens this screen when the server answers 599 (see ForceLogoutHandler). */
    public static void forceLogout() {
        ForceLogoutHandler.handle();
    }

    @Override
    public void initData() {
        // Clicks on the title go through bindThrottledClick to a CallbackHandler built with
        // argument 0.
        ViewExtensionsKt.bindThrottledClick(getBinding().textTitle, new CallbackHandler(0));
    }

    // The back key is consumed so this screen cannot be left.
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Every other key code returns false, so the event is reported as unhandled, and
        // super.onKeyDown is never called.
        return i == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void initView() {
        super.initView();
        String tag = GoogleAccountManager.TAG;
        // Signed-in users get the new description string, and everyone else gets the old one.
        if (GoogleAccountManager.isLoggedIn()) {
            getBinding().textContent.setText(R.string.temporarily_closed_desc_new);
        } else {
            getBinding().textContent.setText(R.string.temporarily_closed_desc_old);
        }
    }
}
