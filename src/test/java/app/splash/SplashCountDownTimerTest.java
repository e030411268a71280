/*
 * Tests the splash's wait for an ad answer. A SplashCountDownTimer with a 4000 ms timeout is
 * started on a fresh SplashState, and the main looper is advanced by set amounts. Each test then
 * checks when the state turns loaded and whether the view model's no-ad live data gets set.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvono.appstore.splash.SplashAdResp;
import com.talvono.appstore.splash.SplashViewModel;

import java.time.Duration;
import java.util.ArrayList;

import app.download2.DownloadAdapter;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashCountDownTimerTest {

    /**
     * The timeout goes in a Kotlin LongRef, and the started timer is kept on the state it updates.
     */
    private static SplashState startWaiting(SplashViewModel viewModel) {
        SplashState state = new SplashState();
        Ref.LongRef timeout = new Ref.LongRef();
        timeout.element = 4000L;
        state.countDownTimer = new SplashCountDownTimer(timeout, state, new DownloadAdapter(viewModel, 11)).start();
        return state;
    }

    @Test
    public void withNoAdAnswerAfterFourSecondsTheSplashGoesOnWithoutTheAd() {
        SplashViewModel viewModel = new SplashViewModel();
        SplashState state = startWaiting(viewModel);
        // 3000 ms is short of the 4000 ms timeout, so nothing has changed yet; 1100 ms more
        // reaches 4100 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(state.loaded);
        assertNull(viewModel.getNoAdLiveData().getValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(state.loaded);
        assertEquals(Boolean.TRUE, viewModel.getNoAdLiveData().getValue());
    }

    @Test
    public void anAnswerInTimeKeepsTheAd() {
        SplashViewModel viewModel = new SplashViewModel();
        SplashState state = startWaiting(viewModel);
        // The answer is set before any time passes, so when the timer ends the state becomes
        // loaded without reporting that there is no ad.
        state.adResponse = new SplashAdResp("2024-06-01", 3600L, 3, 1, true, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertTrue(state.loaded);
        assertNull(viewModel.getNoAdLiveData().getValue());
    }
}
