/*
 * One end-to-end test of the feedback screen, reached from the user center's third entry. Choosing
 * a type and an issue enables submit. One picture is uploaded, while an oversized one is refused,
 * retried and then removed. The feedback that arrives at the stub server is then checked. Each
 * step waits with await on server counters or on view states, and every counter is read just
 * before its action, so only the change is compared.
 */
package com.talvono.appstore.appdetail.feedback;

import static app.account.GoogleAccountManagerTest.await;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.talvono.appstore.usercenter.MarketManageFragmentTest;
import com.talvono.appstore.wishlist.WishListActivityTest;

import app.account.GoogleAccountManager;
import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class OneKeyFeedbackActivityTest {

    @Test
    public void storeFeedbackWithAPictureAndAnEmptyNoteReachesTheStandIn() {
        MarketStubServer server = MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        // Clears the static token before the user center opens, so nothing from an earlier test
        // remains.
        GoogleAccountManager.serviceToken = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WishListActivityTest.gallery();
        MainActivity main = MarketManageFragmentTest.userCenter();
        click(main.findViewById(R.id.third_item_layout));
        OneKeyFeedbackActivity feedback = open(shadowOf(main).getNextStartedActivity());
        // third_text_view is the submit control, and it starts disabled while no issue is chosen.
        assertFalse("submit enabled with no issue chosen", feedback.findViewById(R.id.third_text_view).isEnabled());

        // Every row of both lists is laid out and can be picked: "App problems", then its third issue.
        RecyclerView types = feedback.findViewById(R.id.first_list_view);
        // Position 1 is the second feedback type, and position 2 in the next list is its third
        // issue.
        click(types.findViewHolderForAdapterPosition(1).itemView);
        RecyclerView issues = feedback.findViewById(R.id.second_list_view);
        click(issues.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(feedback.findViewById(R.id.third_text_view).isEnabled());

        RecyclerView pictures = feedback.findViewById(R.id.recycler_view);
        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_feedback_image));
        // Counted before the pick, so the wait below looks for exactly one new upload.
        int uploads = server.uploads().size();
        WishListActivityTest.pickPicture(feedback, "2");
        await("the picture is not uploaded", () -> server.uploads().size() == uploads + 1);
        await("submit held after the upload", () -> feedback.findViewById(R.id.third_text_view).isEnabled());

        // A picture over the stand-in's 10 MB is refused (413): its retry and remove button show, and
        // the retry sends it again.
        click(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_feedback_image));
        // 11 << 20 is 11 × 1,048,576 = 11,534,336 bytes, just over the server's 10 MB limit.
        WishListActivityTest.pickPicture(feedback, "3", new byte[11 << 20]);
        await("no retry on the refused picture", () -> pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_retry).isShown());
        // Submit stays disabled while a refused picture remains in the list.
        assertFalse(feedback.findViewById(R.id.third_text_view).isEnabled());
        // Requests are counted here rather than uploads, since a refused retry is expected to add
        // no entry to uploads.
        int requests = server.uploadRequests();
        click(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_retry));
        await("the retry sends nothing", () -> server.uploadRequests() == requests + 1);
        await("no retry after the second refusal", () -> pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_retry).isShown());
        View remove = pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_remove);
        assertTrue(remove.isShown());
        click(remove);
        // Once only the accepted picture remains, submit is enabled again.
        await("submit held after the refused picture is removed", () -> feedback.findViewById(R.id.third_text_view).isEnabled());

        int sent = server.feedback().size();
        click(feedback.findViewById(R.id.third_text_view));
        await("no feedback at the stand-in", () -> server.feedback().size() == sent + 1);
        JsonObject got = server.feedback().get(sent);
        // The note is sent as an empty string, not left out.
        assertEquals("", got.get("content").getAsString());
        // The category is sent as the chosen issue's id followed by a comma.
        assertEquals("203,", got.get("category").getAsString());
        // Only the accepted picture's URL is sent; the removed one is not.
        assertEquals(1, got.getAsJsonArray("picsUrl").size());
        // The screen finishes after sending; the message is what a failure reports.
        await("the screen stays", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.zy_common_feedback_success), ShadowToast.getTextOfLatestToast());
    }
}
