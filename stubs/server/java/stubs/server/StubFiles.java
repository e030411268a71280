/*
 * Part of the app store's stand-in server (stubs/server), used by the tests and for local runs:
 * the small generated files that the catalog links to (icons, screenshots, banners as PNG drawn
 * with javax.imageio; APKs and splits as small zip files whose binary AndroidManifest.xml names the
 * package, versionCode and split that the catalog gives them; videos as MP4 files without tracks;
 * OBBs as byte blobs). The same path always gives the same bytes, so the md5 sent in the answers
 * matches the download.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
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

    /**
     * A zip of about size bytes: the binary AndroidManifest.xml of the package (of its split when
     * split is not null) and one stored filler entry, so the APK parses as the package it is.
     */
    static byte[] apk(String path, int size, String packageName, long versionCode, String versionName, String split) {
        byte[] manifest = manifest(packageName, versionCode, versionName, split);
        byte[] payload = blob(path, Math.max(size - 300 - manifest.length, 32));
        byte[] note = ("stub apk " + path + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(note, 0, payload, 0, Math.min(note.length, payload.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            stored(zip, "AndroidManifest.xml", manifest);
            stored(zip, "assets/stub.bin", payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void stored(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setMethod(ZipEntry.STORED);
        e.setSize(data.length);
        CRC32 crc = new CRC32();
        crc.update(data);
        e.setCrc(crc.getValue());
        e.setTime(0);
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    // android:versionCode, versionName, minSdkVersion, targetSdkVersion: the attribute ids the
    // package parser looks up, in ascending order as the binary XML keeps them.
    private static final int VERSION_CODE = 0x0101021b;
    private static final int VERSION_NAME = 0x0101021c;
    private static final int MIN_SDK = 0x0101020c;
    private static final int TARGET_SDK = 0x01010270;
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * The compiled (binary XML) form of
     * {@code <manifest package versionCode versionName [split]><uses-sdk min target/><application/></manifest>}.
     */
    static byte[] manifest(String packageName, long versionCode, String versionName, String split) {
        // Strings: the attribute names with ids first (their index is their place in the id map).
        List<String> pool = new ArrayList<>(List.of("minSdkVersion", "versionCode", "versionName", "targetSdkVersion",
                "android", ANDROID, "manifest", "package", "split", "uses-sdk", "application", packageName, versionName));
        int[] ids = {MIN_SDK, VERSION_CODE, VERSION_NAME, TARGET_SDK};
        int splitValue = -1;
        if (split != null) {
            pool.add(split);
            splitValue = pool.size() - 1;
        }
        ByteBuffer body = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        int ns = pool.indexOf(ANDROID);
        node(body, 0x0100, pool.indexOf("android"), ns);
        List<int[]> attrs = new ArrayList<>();
        attrs.add(new int[]{-1, pool.indexOf("package"), 0x03, pool.indexOf(packageName)});
        if (split != null) {
            attrs.add(new int[]{-1, pool.indexOf("split"), 0x03, splitValue});
        }
        attrs.add(new int[]{ns, pool.indexOf("versionCode"), 0x10, (int) versionCode});
        attrs.add(new int[]{ns, pool.indexOf("versionName"), 0x03, pool.indexOf(versionName)});
        start(body, pool.indexOf("manifest"), attrs);
        start(body, pool.indexOf("uses-sdk"), List.of(new int[]{ns, pool.indexOf("minSdkVersion"), 0x10, 21},
                new int[]{ns, pool.indexOf("targetSdkVersion"), 0x10, 34}));
        end(body, pool.indexOf("uses-sdk"));
        start(body, pool.indexOf("application"), List.of());
        end(body, pool.indexOf("application"));
        end(body, pool.indexOf("manifest"));
        node(body, 0x0101, pool.indexOf("android"), ns);

        ByteBuffer strings = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        int data = 28 + 4 * pool.size();
        strings.position(data);
        int[] offsets = new int[pool.size()];
        for (int i = 0; i < pool.size(); i++) {
            offsets[i] = strings.position() - data;
            strings.putShort((short) pool.get(i).length());
            for (char c : pool.get(i).toCharArray()) {
                strings.putChar(c);
            }
            strings.putShort((short) 0);
        }
        while (strings.position() % 4 != 0) {
            strings.put((byte) 0);
        }
        int poolSize = strings.position();
        strings.putShort(0, (short) 0x0001).putShort(2, (short) 28).putInt(4, poolSize).putInt(8, pool.size())
                .putInt(12, 0).putInt(16, 0).putInt(20, data).putInt(24, 0);
        for (int i = 0; i < offsets.length; i++) {
            strings.putInt(28 + 4 * i, offsets[i]);
        }

        int mapSize = 8 + 4 * ids.length;
        int total = 8 + poolSize + mapSize + body.position();
        ByteBuffer out = ByteBuffer.allocate(total).order(ByteOrder.LITTLE_ENDIAN);
        out.putShort((short) 0x0003).putShort((short) 8).putInt(total);
        out.put(strings.array(), 0, poolSize);
        out.putShort((short) 0x0180).putShort((short) 8).putInt(mapSize);
        for (int id : ids) {
            out.putInt(id);
        }
        out.put(body.array(), 0, body.position());
        return out.array();
    }

    /** A namespace start (0x0100) or end (0x0101): line, comment, prefix, uri. */
    private static void node(ByteBuffer b, int type, int prefix, int uri) {
        b.putShort((short) type).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(prefix).putInt(uri);
    }

    /** An element start; each attribute is {namespace, name, type, value}, strings by pool index. */
    private static void start(ByteBuffer b, int name, List<int[]> attrs) {
        b.putShort((short) 0x0102).putShort((short) 16).putInt(36 + 20 * attrs.size()).putInt(1).putInt(-1);
        b.putInt(-1).putInt(name).putShort((short) 20).putShort((short) 20).putShort((short) attrs.size())
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        for (int[] a : attrs) {
            b.putInt(a[0]).putInt(a[1]).putInt(a[2] == 0x03 ? a[3] : -1)
                    .putShort((short) 8).put((byte) 0).put((byte) a[2]).putInt(a[3]);
        }
    }

    private static void end(ByteBuffer b, int name) {
        b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(name);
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
