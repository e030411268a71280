/*
 * Drives the wish list from the user center while signed in through GoogleAccountManagerTest,
 * against the server returned by GoogleAccountManagerTest.device(). The first test adds a wish
 * with a picture through AddWishListActivity, passes its result back to the list by hand, opens
 * its details, adds a second wish and deletes both in edit mode. The second test ends the server
 * session before submitting and expects the add screen to close. gallery registers an image picker
 * and grants READ_MEDIA_IMAGES, and pickPicture answers the picker with a content URI whose bytes
 * the content resolver serves.
 */
package com.talvono.appstore.wishlist;

import static app.account.GoogleAccountManagerTest.await;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.dialog;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.settle;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.usercenter.MarketManageFragmentTest;

import java.io.ByteArrayInputStream;

import app.account.GoogleAccountManager;
import app.account.GoogleAccountManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class WishListActivityTest {

    // The server whose uploads, wishes and sessions the assertions read.
    private MarketStubServer server;

    @Before
    public void setUp() throws Exception {
        server = GoogleAccountManagerTest.device();
        gallery();
    }

    /** The device's gallery, which picks pictures, and the pictures' permission granted by the user. */
    public static void gallery() {
        // A gallery that picks pictures, and the pictures' permission granted by the user.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.gallery", "com.android.gallery.Pick"));
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType throws a checked exception on a malformed MIME type; it is rethrown
        // unchecked so callers need no throws clause.
        try {
            pick.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.android.gallery", "com.android.gallery.Pick"), pick);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    // Clicks the entry with id mine_rl_uninstall, opens the WishListActivity it starts, and runs
    // settle(50) so its pending work finishes.
    private static WishListActivity wishList(MainActivity main) {
        click(main.findViewById(R.id.mine_rl_uninstall));
        WishListActivity list = open(shadowOf(main).getNextStartedActivity());
        settle(50);
        return list;
    }

    /** Picks a picture in the gallery, as the user would, for the screen that asked. */
    public static void pickPicture(Activity screen, String name) {
        // The default content is the bytes of "picture " followed by the name.
        pickPicture(screen, name, ("picture " + name).getBytes());
    }

    public static void pickPicture(Activity screen, String name, byte[] content) {
        // Takes the last activity the screen started for a result, which must be a pick intent.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker", picker);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // Registers the URI with an input stream so reading it returns content.
        Uri picture = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(content));
        // Delivers RESULT_OK with the picture's URI, as the gallery would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void aWishWithAPictureIsAddedListedShownAndDeleted() throws Exception {
        MainActivity main = MarketManageFragmentTest.userCenter();
        GoogleAccountManagerTest.signIn(main, "code-bob");
        WishListActivity list = wishList(main);
        // Before any wish exists, the empty-data hint shows.
        assertTrue(visibleTexts(list.findViewById(R.id.no_wish_list)).contains(list.getString(R.string.empty_data_hint)));

        // Clicking btn_wish_delete starts AddWishListActivity for a result with request code 1001.
        click(list.findViewById(R.id.btn_wish_delete));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1001, add.requestCode);
        AddWishListActivity adding = open(add.intent);
        // Submit stays disabled until the wish name is filled in.
        assertFalse("submit enabled with no name", adding.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) adding.findViewById(R.id.et_input_wish)).setText("Sky Weather");
        ((EditText) adding.findViewById(R.id.et_input_description)).setText("The forecast app");
        assertTrue(adding.findViewById(R.id.btn_commit).isEnabled());

        RecyclerView pictures = adding.findViewById(R.id.rv_add_image);
        // Tapping the first image slot starts the picker that pickPicture answers.
        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_feedback_image));
        // The upload count before the pick, so exactly one more upload is expected afterwards.
        int uploads = server.uploads().size();
        pickPicture(adding, "1");
        await("the picture is not uploaded", () -> server.uploads().size() == uploads + 1);
        // Waits until submit is enabled again after the upload.
        await("submit held after the upload", () -> adding.findViewById(R.id.btn_commit).isEnabled());

        click(adding.findViewById(R.id.btn_commit));
        await("no success dialog", () -> dialog(adding, CommonPromptDialog.class.getName()) != null);
        assertTrue(visibleTexts(dialog(adding, CommonPromptDialog.class.getName()).getWindow().getDecorView())
                .contains(adding.getString(R.string.add_success_tip_content)));
        // Confirming the success dialog must finish the add screen.
        click(dialog(adding, CommonPromptDialog.class.getName()).findViewById(R.id.dialogSingleBtn));
        assertTrue(adding.isFinishing());
        // The finished add screen's result does not reach the list on its own here, so its result
        // code and intent are handed to the list.
        shadowOf(list).receiveResult(add.intent, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());

        await("the wish is not listed", () -> list.getAdapter().getItemCount() == 1);
        // The server must hold one wish for openid-bob, with one entry in its pics array.
        assertEquals(1, server.wishes("openid-bob").size());
        assertEquals(1, server.wishes("openid-bob").get(0).getAsJsonArray("pics").size());
        settle(10);
        RecyclerView rows = list.findViewById(R.id.rv_wish_list);
        assertTrue(visibleTexts(rows).toString(), visibleTexts(rows).contains("Sky Weather"));

        // Outside edit mode, tapping a row starts WishListDetailsActivity, which must show the
        // wish's name.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_layout));
        Intent details = shadowOf(list).getNextStartedActivity();
        WishListDetailsActivity shown = open(details);
        assertTrue(visibleTexts(shown.getWindow().getDecorView()).toString(),
                visibleTexts(shown.getWindow().getDecorView()).contains("Sky Weather"));

        // Adds a second wish with no picture, so the bulk delete has two rows to select.
        click(list.findViewById(R.id.btn_wish_delete));
        add = shadowOf(list).getNextStartedActivityForResult();
        AddWishListActivity second = open(add.intent);
        ((EditText) second.findViewById(R.id.et_input_wish)).setText("Moon Clock");
        click(second.findViewById(R.id.btn_commit));
        await("no success dialog", () -> dialog(second, CommonPromptDialog.class.getName()) != null);
        click(dialog(second, CommonPromptDialog.class.getName()).findViewById(R.id.dialogSingleBtn));
        shadowOf(list).receiveResult(add.intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        await("the second wish is not listed", () -> list.getAdapter().getItemCount() == 2);
        settle(10);

        // thirdIcon opens a popup whose my_wishlist_edit entry turns edit mode on.
        click(list.getToolbarBinding().thirdIcon);
        click(list.getPopupWindow().getContentView().findViewById(R.id.my_wishlist_edit));
        assertTrue(list.getEditMode());
        // In edit mode, tapping a row selects it; both rows are selected here.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_layout));
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_layout));
        // btn_add_wish asks for confirmation, and the dialog's right button carries out the
        // delete.
        click(list.findViewById(R.id.btn_add_wish));
        click(dialog(list, CommonPromptDialog.class.getName()).findViewById(R.id.dialogRightBtn));
        // Both wishes must be gone from the server, and edit mode must then switch off.
        await("the wishes are not deleted", () -> server.wishes("openid-bob").isEmpty());
        await("edit mode still on after the delete", () -> !list.getEditMode());
        assertTrue(visibleTexts(list.getWindow().getDecorView()).contains(list.getString(R.string.string_my_favorite_apps)));
        // secondIcon must close the screen.
        click(list.getToolbarBinding().secondIcon);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSignedOutAddClosesTheScreen() throws Exception {
        MainActivity main = MarketManageFragmentTest.userCenter();
        GoogleAccountManagerTest.signIn(main, "code-bob");
        WishListActivity list = wishList(main);
        click(list.findViewById(R.id.btn_wish_delete));
        AddWishListActivity adding = open(shadowOf(list).getNextStartedActivityForResult().intent);
        // The session ended at the server meanwhile.
        server.endSession(GoogleAccountManager.serviceToken);
        ((EditText) adding.findViewById(R.id.et_input_wish)).setText("Sky Weather");
        // Submitting after the session ended must make the add screen finish.
        click(adding.findViewById(R.id.btn_commit));
        await("the screen stays", adding::isFinishing);
    }
}
