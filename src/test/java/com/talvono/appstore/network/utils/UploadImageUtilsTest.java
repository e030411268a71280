/*
 * Uploads a temporary file through UploadImageUtils' client and waits for its callback to put
 * either a response or a Throwable into a shared list. A normal file must come back as a URL under
 * the server's base address whose stored bytes equal the file's. A file just over 10 MiB must end
 * in the failure callback with the client's own message. upload blocks the test thread until the
 * first outcome arrives or its polling limit runs out.
 */
package com.talvono.appstore.network.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.network.data.UploadImageBto;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.MarketStubServer;

/** The feedback screen's image upload (MarketApi through UploadInterceptor) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MarketApplication.class)
public class UploadImageUtilsTest {

    private static MarketStubServer server;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * A thread-safe list, since the test thread polls it while a callback may add to it.
     */
    private final List<Object> outcome = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = MarketStubServer.shared();
    }

    private void upload(File file) {
        UploadImageUtils.Companion.getClient().uploadImage(file, new UploadImageUtils.IServerUploadResponse() {
            @Override
            public void onResponse(UploadImageBto resp) {
                outcome.add(resp);
            }

            @Override
            public void onFailure(Throwable e) {
                outcome.add(e);
            }
        });
        // Up to 1000 rounds of running queued main-looper work and sleeping 10 ms, so about 10
        // seconds at most, stopping at the first outcome. If nothing arrives, the caller's
        // outcome.get(0) fails with an index error.
        for (int i = 0; i < 1000 && outcome.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void anUploadedImageIsAnsweredWithTheUrlItIsStoredAt() throws IOException {
        File image = folder.newFile("screen shot.png");
        // A short byte array whose start is the PNG file signature, followed by a few payload
        // bytes.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2, 3};
        Files.write(image.toPath(), bytes);
        upload(image);
        String url = ((UploadImageBto) outcome.get(0)).getUrls().get(0);
        // The space in the file name comes back as an underscore in the stored URL.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith("screen_shot.png"));
        assertArrayEquals(bytes, server.uploads().get(url.substring(server.baseUrl().length() - 1)));
    }

    @Test
    public void anAnswerWithAnErrorCodeIsAFailure() throws IOException {
        File image = folder.newFile("huge.png");
        try (RandomAccessFile f = new RandomAccessFile(image, "rw")) {
            // 10 * 1024 * 1024 + 1 is 10485761 bytes; setLength grows the file without writing its
            // content.
            f.setLength(10 * 1024 * 1024 + 1);
        }
        upload(image);
        assertEquals("uploadImage resp.getErrorCode() != 0", ((Throwable) outcome.get(0)).getMessage());
    }
}
