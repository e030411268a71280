/*
 * Drives the app's Google account flow end to end under Robolectric against a stub market server.
 * device() resets the static session, starts the providers and seeds a stored push token; signIn()
 * taps the user center portrait, answers the sign-in screen with a built account and waits for the
 * login. The test then checks that the server holds the session and has the token bound to the
 * user's open id. It signs out through the settings dialog and waits for the token to be unbound,
 * the session ended and local state cleared. await() polls with settle() because these steps
 * finish asynchronously.
 */
package app.account;

import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.settle;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog;
import com.talvono.appstore.corelib.utils.PreferenceStore;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.setting.SettingVBActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.start.StartRunner;
import com.talvono.appstore.usercenter.MarketManageFragmentTest;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.startup.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.MarketStubServer;

/**
 * The qualifiers fix a 360 by 760 dp screen; the listed shadows replace their classes' behaviour
 * for the whole test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class GoogleAccountManagerTest {

    /** The push token that the device's Play Services issued to this app. */
    static final String FCM_TOKEN = "fcm-device-token";

    private MarketStubServer server;

    @Before
    public void setUp() throws Exception {
        server = device();
    }

    /**
     * A signed-out start with Play Services, Firebase started with the app and the device's push
     * token: the stand-in of the running test.
     */
    public static MarketStubServer device() throws Exception {
        MarketStubServer server = MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        // The session lives in static fields, which are reset so that no earlier sign-in carries
        // over.
        GoogleAccountManager.serviceToken = null;
        GoogleAccountManager.openId = null;
        GoogleAccountManager.loginResult = null;
        StartRunner.clearPreferenceStores();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        // checkActivities(true) makes starting an activity that cannot be resolved fail instead of
        // passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartRunner.startProviders();
        // The device already holds a push token for this app, as Play Services keeps it: Firebase
        // Messaging's store of it ("com.google.android.gms.appid", its no-backup mark made).
        new File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile();
        // The stored entry is keyed by the Firebase project's sender id and stamped with the
        // installed version code and the current time.
        String sender = FirebaseApp.getInstance().getOptions().getGcmSenderId();
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        JsonObject token = new JsonObject();
        token.addProperty("token", FCM_TOKEN);
        token.addProperty("appVersion", version);
        token.addProperty("timestamp", System.currentTimeMillis());
        // commit() writes at once, so the token is stored before anything later in the test reads
        // it.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + sender + "|*", token.toString()).commit();
        return server;
    }

    public static void await(String what, BooleanSupplier condition) {
        // Polls up to 1000 rounds of settle(1) and stops early once the condition holds; if it
        // never holds, the assertion fails with what as its message.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            settle(1);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The result of the Play Services sign-in screen: the account the user picked, with a server auth code. */
    public static Intent signInResult(String serverAuthCode) throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("id", "1001");
        account.addProperty("email", "alice@mail.example");
        account.addProperty("displayName", "Alice");
        account.addProperty("serverAuthCode", serverAuthCode);
        // Expiration is in seconds, one hour from now, so the account is current.
        account.addProperty("expirationTime", System.currentTimeMillis() / 1000 + 3600);
        account.addProperty("obfuscatedIdentifier", "obfuscated-1001");
        account.add("grantedScopes", new com.google.gson.JsonArray());
        // The account JSON is parsed by GoogleSignInAccount.zab and put under the extra
        // googleSignInAccount.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(account.toString()));
    }

    /** Signs in from the user center's portrait, the test playing the sign-in screen. */
    public static void signIn(MainActivity main, String serverAuthCode) throws Exception {
        click(main.findViewById(R.id.zy_manage_user_avatar));
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("no sign-in screen", signIn);
        // The portrait tap must have started an activity for result with request code 9001.
        assertEquals(9001, signIn.requestCode);
        // Delivering RESULT_OK with the built account plays the user picking that account.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, signInResult(serverAuthCode));
        await("not signed in", GoogleAccountManager::isLoggedIn);
    }

    @Test
    public void signInBindsThePushTokenAndSignOutFromTheSettingsUnbindsItAndEndsTheSession() throws Exception {
        MainActivity main = MarketManageFragmentTest.userCenter();
        signIn(main, "code-alice");
        String token = GoogleAccountManager.serviceToken;
        assertTrue(server.signedIn(token));
        // The open id that the stub server gives for this auth code must be stored.
        assertEquals("openid-alice", GoogleAccountManager.openId);
        await("the push token is not bound", () -> server.pushTokens().containsKey(FCM_TOKEN));
        // A bound token has status 0 and carries the signed-in open id; after sign-out the same
        // entry is expected at status 1.
        assertEquals(0, server.pushTokens().get(FCM_TOKEN).get("status").getAsInt());
        assertEquals("openid-alice", server.pushTokens().get(FCM_TOKEN).get("openId").getAsString());
        await("the user center does not name the user", () -> visibleTexts(main.findViewById(R.id.app_bar)).contains("Alice"));

        // The settings screen is opened from the user center, and confirming its prompt dialog
        // with the right button signs out.
        click(main.findViewById(R.id.second_layout));
        SettingVBActivity settings = open(shadowOf(main).getNextStartedActivity());
        click(settings.findViewById(R.id.infor_widget2));
        click(dialog(settings, CommonPromptDialog.class.getName()).findViewById(R.id.dialogRightBtn));

        // Each effect of the sign-out is awaited on its own, since none is assumed to finish
        // before another.
        await("the push token is not unbound", () -> server.pushTokens().get(FCM_TOKEN).get("status").getAsInt() == 1);
        await("still signed in", () -> !GoogleAccountManager.isLoggedIn());
        await("the session stands at the server", () -> !server.signedIn(token));
        assertNull(GoogleAccountManager.openId);
        // The service token stored in preferences must read as empty.
        assertEquals("", PreferenceStore.getInstance("sp_name_google_account").getString("sp_service_token"));
        await("the user center still names the user",
                () -> visibleTexts(main.findViewById(R.id.app_bar)).contains(main.getString(R.string.default_unlogin_nickname)));
    }
}
