/*
 * Part of the app store's stand-in server (stubs/server), used by the tests and for local runs:
 * the ciphers and codecs that the app's interceptors use, seen from the server's side.
 * SM4 (GB/T 32907-2016, the public block cipher standard) is written out here because the JDK has
 * no SM4 provider.
 */
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubCrypto {
    /** Placeholder the app must hold as NetworkState.ENCODE_DECODE_KEY (request key of /v2, 32 bytes). */
    public static final String REQUEST_KEY = "REQUEST_AES_KEY_PLACEHOLDER_32B_";
    /** Literal in EncryptInterceptor.getResponse: key of the /v2 answers. */
    public static final String RESPONSE_KEY = "RESPONSE_AES_KEY_PLACEHOLDER_32B";
    /** Literal in ReportEncryptInterceptor (answers); the app's NetworkState.ENCODE_DECODE_KEY_REPORT must be the same. */
    public static final String REPORT_KEY = "REPORT_AES_KEY_PLACEHOLDER_32B__";
    /** Literal in ReportEncryptInterceptor (answers); the app's NetworkState.REPORT_IV must be the same. */
    public static final String REPORT_IV = "REPORT_IV_16B___";
    /** Placeholder the app must hold as CryptoManager.key (SM4 key, 16 bytes). */
    public static final String SM4_KEY = "SM4_KEY_16B_____";

    private StubCrypto() {
    }

    // ---- AES/CBC/PKCS5, as javax.crypto does it on the app's side ----

    public static byte[] aesCbc(int mode, String key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** Reads Base64(IV(16) + AES-CBC(data)), the shape of CommonUtils.aesEncryptBase64. */
    public static byte[] decryptIvPrefixed(String key, String base64) throws GeneralSecurityException {
        byte[] all = base64Decode(base64);
        if (all.length < 32) {
            throw new GeneralSecurityException("too short");
        }
        return aesCbc(Cipher.DECRYPT_MODE, key, Arrays.copyOf(all, 16), Arrays.copyOfRange(all, 16, all.length));
    }

    /** Writes Base64(IV(16) + AES-CBC(data)), as EncryptInterceptor.getResponse reads it. */
    public static String encryptIvPrefixed(String key, byte[] iv, byte[] data) throws GeneralSecurityException {
        byte[] enc = aesCbc(Cipher.ENCRYPT_MODE, key, iv, data);
        byte[] all = new byte[16 + enc.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(enc, 0, all, 16, enc.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** android.util.Base64.DEFAULT writes line breaks; the MIME decoder skips them. */
    public static byte[] base64Decode(String text) {
        return Base64.getMimeDecoder().decode(text.trim());
    }

    public static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    public static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SM4, ECB mode with PKCS#7 padding ----

    private static final int[] SBOX = {
        0xd6, 0x90, 0xe9, 0xfe, 0xcc, 0xe1, 0x3d, 0xb7, 0x16, 0xb6, 0x14, 0xc2, 0x28, 0xfb, 0x2c, 0x05,
        0x2b, 0x67, 0x9a, 0x76, 0x2a, 0xbe, 0x04, 0xc3, 0xaa, 0x44, 0x13, 0x26, 0x49, 0x86, 0x06, 0x99,
        0x9c, 0x42, 0x50, 0xf4, 0x91, 0xef, 0x98, 0x7a, 0x33, 0x54, 0x0b, 0x43, 0xed, 0xcf, 0xac, 0x62,
        0xe4, 0xb3, 0x1c, 0xa9, 0xc9, 0x08, 0xe8, 0x95, 0x80, 0xdf, 0x94, 0xfa, 0x75, 0x8f, 0x3f, 0xa6,
        0x47, 0x07, 0xa7, 0xfc, 0xf3, 0x73, 0x17, 0xba, 0x83, 0x59, 0x3c, 0x19, 0xe6, 0x85, 0x4f, 0xa8,
        0x68, 0x6b, 0x81, 0xb2, 0x71, 0x64, 0xda, 0x8b, 0xf8, 0xeb, 0x0f, 0x4b, 0x70, 0x56, 0x9d, 0x35,
        0x1e, 0x24, 0x0e, 0x5e, 0x63, 0x58, 0xd1, 0xa2, 0x25, 0x22, 0x7c, 0x3b, 0x01, 0x21, 0x78, 0x87,
        0xd4, 0x00, 0x46, 0x57, 0x9f, 0xd3, 0x27, 0x52, 0x4c, 0x36, 0x02, 0xe7, 0xa0, 0xc4, 0xc8, 0x9e,
        0xea, 0xbf, 0x8a, 0xd2, 0x40, 0xc7, 0x38, 0xb5, 0xa3, 0xf7, 0xf2, 0xce, 0xf9, 0x61, 0x15, 0xa1,
        0xe0, 0xae, 0x5d, 0xa4, 0x9b, 0x34, 0x1a, 0x55, 0xad, 0x93, 0x32, 0x30, 0xf5, 0x8c, 0xb1, 0xe3,
        0x1d, 0xf6, 0xe2, 0x2e, 0x82, 0x66, 0xca, 0x60, 0xc0, 0x29, 0x23, 0xab, 0x0d, 0x53, 0x4e, 0x6f,
        0xd5, 0xdb, 0x37, 0x45, 0xde, 0xfd, 0x8e, 0x2f, 0x03, 0xff, 0x6a, 0x72, 0x6d, 0x6c, 0x5b, 0x51,
        0x8d, 0x1b, 0xaf, 0x92, 0xbb, 0xdd, 0xbc, 0x7f, 0x11, 0xd9, 0x5c, 0x41, 0x1f, 0x10, 0x5a, 0xd8,
        0x0a, 0xc1, 0x31, 0x88, 0xa5, 0xcd, 0x7b, 0xbd, 0x2d, 0x74, 0xd0, 0x12, 0xb8, 0xe5, 0xb4, 0xb0,
        0x89, 0x69, 0x97, 0x4a, 0x0c, 0x96, 0x77, 0x7e, 0x65, 0xb9, 0xf1, 0x09, 0xc5, 0x6e, 0xc6, 0x84,
        0x18, 0xf0, 0x7d, 0xec, 0x3a, 0xdc, 0x4d, 0x20, 0x79, 0xee, 0x5f, 0x3e, 0xd7, 0xcb, 0x39, 0x48,
    };
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    private static int tau(int a) {
        return (SBOX[(a >>> 24) & 0xff] << 24) | (SBOX[(a >>> 16) & 0xff] << 16)
                | (SBOX[(a >>> 8) & 0xff] << 8) | SBOX[a & 0xff];
    }

    private static int[] roundKeys(byte[] key) {
        if (key.length != 16) {
            throw new IllegalArgumentException("SM4 key must be 16 bytes");
        }
        int[] k = new int[36];
        for (int i = 0; i < 4; i++) {
            k[i] = word(key, 4 * i) ^ FK[i];
        }
        int[] rk = new int[32];
        for (int i = 0; i < 32; i++) {
            int ck = 0;
            for (int j = 0; j < 4; j++) {
                ck = (ck << 8) | (((4 * i + j) * 7) & 0xff);
            }
            int b = tau(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ ck);
            k[i + 4] = k[i] ^ b ^ Integer.rotateLeft(b, 13) ^ Integer.rotateLeft(b, 23);
            rk[i] = k[i + 4];
        }
        return rk;
    }

    private static int word(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void block(int[] rk, boolean decrypt, byte[] in, int off, byte[] out) {
        int[] x = new int[36];
        for (int i = 0; i < 4; i++) {
            x[i] = word(in, off + 4 * i);
        }
        for (int i = 0; i < 32; i++) {
            int b = tau(x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ rk[decrypt ? 31 - i : i]);
            x[i + 4] = x[i] ^ b ^ Integer.rotateLeft(b, 2) ^ Integer.rotateLeft(b, 10)
                    ^ Integer.rotateLeft(b, 18) ^ Integer.rotateLeft(b, 24);
        }
        for (int i = 0; i < 4; i++) {
            int w = x[35 - i];
            out[off + 4 * i] = (byte) (w >>> 24);
            out[off + 4 * i + 1] = (byte) (w >>> 16);
            out[off + 4 * i + 2] = (byte) (w >>> 8);
            out[off + 4 * i + 3] = (byte) w;
        }
    }

    /** SM4/ECB/PKCS7Padding encryption, as the app's CryptoManager.encryptBySm4 is meant to do it. */
    public static byte[] sm4Encrypt(byte[] key, byte[] data) {
        int pad = 16 - data.length % 16;
        byte[] buf = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(buf, data.length, buf.length, (byte) pad);
        byte[] out = new byte[buf.length];
        int[] rk = roundKeys(key);
        for (int off = 0; off < buf.length; off += 16) {
            block(rk, false, buf, off, out);
        }
        return out;
    }

    /** SM4/ECB/PKCS7Padding decryption, as SMTypeApiInterceptor does it. */
    public static byte[] sm4Decrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        if (data.length == 0 || data.length % 16 != 0) {
            throw new GeneralSecurityException("SM4: length is not a multiple of 16");
        }
        byte[] out = new byte[data.length];
        int[] rk = roundKeys(key);
        for (int off = 0; off < data.length; off += 16) {
            block(rk, true, data, off, out);
        }
        int pad = out[out.length - 1] & 0xff;
        if (pad < 1 || pad > 16) {
            throw new GeneralSecurityException("SM4: bad padding");
        }
        for (int i = out.length - pad; i < out.length; i++) {
            if ((out[i] & 0xff) != pad) {
                throw new GeneralSecurityException("SM4: bad padding");
            }
        }
        return Arrays.copyOf(out, out.length - pad);
    }

    /** One raw SM4 block, for checking against the standard's example. */
    static byte[] sm4Block(byte[] key, byte[] block16, boolean decrypt) {
        byte[] out = new byte[16];
        block(roundKeys(key), decrypt, block16, 0, out);
        return out;
    }
}
