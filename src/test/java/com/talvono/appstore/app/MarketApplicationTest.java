/*
 * Runs the start providers of the merged manifest, then checks that Firebase carries the
 * configured project id and that FirebaseMessaging and WorkManager both return instances.
 */
package com.talvono.appstore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.talvono.appstore.start.StartRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketApplicationTest {

    /** The libraries' start entries of the merged manifest run with the application's process, as on a device. */
    @Test
    public void firebaseAndWorkManagerStartWithTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        // This has to run before the getInstance calls below, which depend on what the start
        // entries set up.
        StartRunner.startProviders();
        // The project id is compared, rather than only checking that an instance exists, so this
        // also tests which options were loaded.
        assertEquals("placeholder-project", FirebaseApp.getInstance().getOptions().getProjectId());
        assertNotNull(FirebaseMessaging.getInstance());
        assertNotNull(WorkManager.getInstance(app));
    }
}
