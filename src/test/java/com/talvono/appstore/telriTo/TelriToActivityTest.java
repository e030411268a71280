/*
 * Drives the main screen in Robolectric to tap the banner page whose image has a given link type,
 * then checks that TelriToActivity opens and lets the user change and install a selection of apps.
 * tapBanner waits until the main screen's Banner has data, finds it by walking the view tree with
 * find, moves the banner to the matching page and clicks that page's laid-out view. The test sets
 * up network, storage and permissions before starting MainActivity, then calls tapBanner with link
 * type 7. After each tap on an app or on select all, it checks the page view model's total size.
 */
package com.talvono.appstore.telriTo;

import static app.account.GoogleAccountManagerTest.await;
import static com.talvono.appstore.start.StartRunner.click;
import static com.talvono.appstore.start.StartRunner.open;
import static com.talvono.appstore.start.StartRunner.settle;
import static com.talvono.appstore.start.StartRunner.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.start.PlayServicesShadow;
import com.talvono.appstore.start.RetrofitOnDeviceShadow;
import com.youth.banner.Banner;

import java.util.List;

import app.startup.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.MarketStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = {PlayServicesShadow.class, RetrofitOnDeviceShadow.class})
public class TelriToActivityTest {

    // Depth-first search of the view tree. It returns the view itself if it is a Banner, otherwise
    // the first Banner found among its children in child order, or null if there is none, for
    // example for a leaf view that is not a Banner.
    private static Banner find(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Banner found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the page of the main screen's banner that shows the image of the link type. */
    public static void tapBanner(MainActivity main, int linkType) {
        // A one-element array lets the await lambda store the banner it finds, because a lambda
        // can only capture effectively final locals.
        Banner[] banner = new Banner[1];
        // Polls until the banner is in the decor view and its adapter holds at least one real
        // page.
        await("no banner", () -> (banner[0] = find(main.getWindow().getDecorView())) != null
                && banner[0].getAdapter() != null && banner[0].getAdapter().getRealCount() > 0);
        int page = -1;
        // Scans the real pages by index; if several pages match, page ends up as the last one.
        for (int i = 0; i < banner[0].getAdapter().getRealCount(); i++) {
            if (((ImageAssInfoBto) banner[0].getAdapter().getData(i)).getLinkType() == linkType) {
                page = i;
            }
        }
        // Fails with the link type in the message when no page carries it.
        assertTrue("no banner of link type " + linkType, page >= 0);
        // Stops the banner's own paging so it cannot leave the chosen page before the click.
        banner[0].stop();
        // The +1 turns the real index into an adapter item, and getRealPosition below maps items
        // back; false jumps without a smooth scroll.
        banner[0].setCurrentItem(page + 1, false);
        // Lets layout and pending main-looper work run so the inner RecyclerView has laid out the
        // chosen page.
        settle(5);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // ViewPager2 holds its pages in an inner RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) banner[0].getViewPager2().getChildAt(0);
        View shown = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Maps each laid-out child back to a real page index, so the page to click is picked
            // by its data's link type rather than by child order.
            int position = banner[0].getAdapter().getRealPosition(pages.getChildAdapterPosition(pages.getChildAt(i)));
            if (((ImageAssInfoBto) banner[0].getAdapter().getData(position)).getLinkType() == linkType) {
                shown = pages.getChildAt(i);
            }
        }
        // Fails if the matching page is not among the children laid out now.
        assertNotNull("the banner's page is not laid out", shown);
        click(shown);
    }

    @Test
    public void theOneKeyBannerOpensThePageWhereAppsAreDeselectedSelectedAndInstalled() {
        MarketStubServer.shared();
        AppConfig.authorizeState = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // With checkActivities(true), starting an activity that no component resolves throws, so
        // every intent the app starts must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The device's shared storage is mounted (the install checks its access to it).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // On Wi-Fi, so the install goes ahead without asking about mobile data.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // setup() takes the activity through create, start, resume and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapBanner(main, 7);
        // getNextStartedActivity pops the intent the banner tap recorded; it must name
        // TelriToActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TelriToActivity.class.getName(), next.getComponent().getClassName());
        TelriToActivity page = open(next);
        // Waits for the page's adapter to hold the four apps sent by the server.
        await("the block's apps are not shown", () -> page.getAdapter() != null && page.getAdapter().getData().size() == 4);
        settle(10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        List<AppInfoBto> apps = page.getAdapter().getData();
        // If the first app's name is not visible, the failure message lists the texts that are.
        assertTrue(visibleTexts(page.findViewById(R.id.rv)).toString(), visibleTexts(page.findViewById(R.id.rv)).contains(apps.get(0).getName()));
        // all is the total size with every app selected; later checks compare against it.
        long all = page.getViewModel().getTotalSize().getValue();
        assertTrue(all > 0);

        // A tap deselects an app, the second selects it again; select all clears and sets them all.
        RecyclerView grid = page.findViewById(R.id.rv);
        // Tapping row 1's container unchecks its app: isChecked becomes 0 and the total drops by
        // that app's file size, so a total of 100 with a size of 30 becomes 70. The all-checked
        // flag turns false.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_filter_expose_container));
        assertEquals(0, apps.get(1).isChecked());
        assertEquals(all - apps.get(1).getFileSize(), (long) page.getViewModel().getTotalSize().getValue());
        assertFalse(page.getViewModel().getAllCheckedHolder().getValue().getValue());
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.add_filter_expose_container));
        assertEquals(1, apps.get(1).isChecked());
        // Row 1 is checked again, so every app is checked. The first tap of select all clears them
        // all (total 0), and the second sets them all back (total equals all).
        click(page.findViewById(R.id.v_select_all));
        assertEquals(0L, (long) page.getViewModel().getTotalSize().getValue());
        click(page.findViewById(R.id.v_select_all));
        assertEquals(all, (long) page.getViewModel().getTotalSize().getValue());
        // Unchecks the fourth app, leaving three checked for the install.
        click(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.add_filter_expose_container));

        // Install: the three selected apps are queued and the page closes.
        click(((com.talvono.appstore.databinding.ActivityTelriToBinding) page.getBinding()).installButton);
        assertTrue(page.isFinishing());
    }
}
