/*
 * Part of the app store's stand-in server (stubs/server), used by the tests and for local runs:
 * the small generated files that the catalog links to (icons, screenshots, banners as PNG drawn
 * with javax.imageio; APKs and splits as small zip files; videos as MP4 files without tracks; OBBs
 * as byte blobs). The same path always gives the same bytes, so the md5 sent in the answers
 * matches the download.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class StubFiles {
    private StubFiles() {
    }

    /** A file of about size bytes, its kind taken from the extension. */
    static byte[] generate(String path, int size) {
        if (path.endsWith(".apk")) {
            return apk(path, size);
        }
        if (path.endsWith(".mp4")) {
            return mp4(size);
        }
        return blob(path, size);
    }

    /**
     * An MP4 that a player's extractor reads to its end: the file type, a movie header of one
     * second with no tracks, and a free box that pads it to about size bytes.
     */
    private static byte[] mp4(int size) {
        ByteBuffer out = ByteBuffer.allocate(Math.max(size, 24 + 116 + 8));
        out.put(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        out.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        out.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII));
        out.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000);
        out.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            out.putInt(m);
        }
        out.put(new byte[24]).putInt(1);
        out.putInt(out.remaining()).put("free".getBytes(StandardCharsets.US_ASCII));
        return out.array();
    }

    static byte[] blob(String path, int size) {
        byte[] out = new byte[Math.max(size, 32)];
        new Random(path.hashCode()).nextBytes(out);
        return out;
    }

    /** A zip with one stored entry, so the APK is a readable archive of the given size or so. */
    private static byte[] apk(String path, int size) {
        byte[] payload = blob(path, Math.max(size - 200, 32));
        byte[] note = ("stub apk " + path + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(note, 0, payload, 0, Math.min(note.length, payload.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry e = new ZipEntry("assets/stub.bin");
            e.setMethod(ZipEntry.STORED);
            e.setSize(payload.length);
            CRC32 crc = new CRC32();
            crc.update(payload);
            e.setCrc(crc.getValue());
            e.setTime(0);
            zip.putNextEntry(e);
            zip.write(payload);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A PNG for any image path: screenshots and splash pictures tall, banners wide, the rest square. */
    static byte[] png(String path) {
        int w = 96;
        int h = 96;
        if (path.contains("/shot/") || path.contains("/splash/")) {
            w = 90;
            h = 160;
        } else if (path.contains("/banner/")) {
            w = 200;
            h = 90;
        }
        Random r = new Random(path.hashCode());
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(r.nextInt(200) + 30, r.nextInt(200) + 30, r.nextInt(200) + 30));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
