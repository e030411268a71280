/*
 * Runs BaseViewModel.request with a stubbed call and records in outcome what reaches the success
 * or error callback. Four routes are checked: a BaseResp with code 0 yields its data, a non-zero
 * code yields that code and its message, a thrown exception yields -1 and the exception's message,
 * and a null answer reaches the success callback as null.
 */
package com.talvono.appstore.corelib.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talvono.appstore.network.base.BaseResp;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseViewModelTest {

    /**
     * Each test gets a new instance of the class, so outcome starts empty; the polling loop below
     * relies on that.
     */
    private final List<Object> outcome = new ArrayList<>();

    private void run(Object answer, RuntimeException thrown) {
        new BaseViewModel().request(c -> {
                    if (thrown != null) {
                        throw thrown;
                    }
                    return answer;
                },
                data -> {
                    outcome.add("ok");
                    outcome.add(data);
                    return Unit.INSTANCE;
                },
                (code, message) -> {
                    outcome.add(code);
                    outcome.add(message);
                    return Unit.INSTANCE;
                }, null);
        // Polls up to 200 times, about two seconds in all, idling the main looper and sleeping 10
        // ms each time. It stops as soon as either callback has written to outcome. The sleep
        // gives the call time to finish if it runs off the main thread.
        for (int i = 0; i < 200 && outcome.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aSuccessfulAnswerHandsOnItsData() {
        run(new BaseResp<>(0, "", "page"), null);
        assertEquals(List.of("ok", "page"), outcome);
    }

    @Test
    public void aServerErrorGoesToTheErrorCallbackWithItsCode() {
        run(new BaseResp<>(1015, "token expired", null), null);
        assertEquals(List.of(1015, "token expired"), outcome);
    }

    @Test
    public void aFailedCallReportsTheLocalErrorCode() {
        run(null, new IllegalStateException("no network"));
        assertEquals(-1, outcome.get(0));
        assertEquals("no network", outcome.get(1));
    }

    @Test
    public void anAnswerOfAnotherTypeIsHandedOnWhole() {
        run(null, null);
        assertEquals("ok", outcome.get(0));
        assertNull(outcome.get(1));
    }
}
