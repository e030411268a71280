/*
 * Plain mutable holder grouping a splash ad response with its display timing and countdown timer;
 * it has no behavior, so callers set and read every field.
 */
package app.splash;

import android.os.CountDownTimer;

import com.talvono.appstore.splash.SplashAdResp;

public final class SplashState {
    public SplashAdResp adResponse;

    public long durationMillis;
    public long startTime;

    public int secondsLeft;

    public boolean loaded;

    public CountDownTimer countDownTimer;
}
