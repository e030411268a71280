/*
 * Starts a download of Sky Weather from the main screen with the stub file rate at 1024 and waits
 * for status 1. It then restarts the download services mid-transfer, sets the rate to 0 and waits
 * for status 6 or 7, showing that the download went on after the restart. DownloadDevice holds the
 * stub server and the services and is ended after each test.
 */
package com.talvono.appstore.download.service;

import static app.download5.DownloadDevice.status;

import com.talvono.appstore.main.MainActivity;
import com.talvono.appstore.start.StartRunner;

import app.download5.DownloadDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class RuntimeServiceTest {

    private static final String WEATHER = "com.example.weather_40";

    private DownloadDevice device;

    @Before
    public void setUp() {
        device = new DownloadDevice();
    }

    @After
    public void tearDown() {
        device.end();
    }

    @Test
    public void aDownloadCutByARestartOfTheServicesGoesOnWhenTheyComeBack() {
        device.server.setFileRate(1024);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartRunner.click(device.button(main.getWindow().getDecorView(), "Sky Weather"));
        device.until("the download", () -> status(WEATHER) == 1);
        device.settle(100);

        device.restartServices();
        device.server.setFileRate(0);
        device.until("the download after the restart", () -> status(WEATHER) == 6 || status(WEATHER) == 7);
    }
}
