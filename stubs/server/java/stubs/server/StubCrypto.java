/*
 * Part of the app store's stand-in server (stubs/server), used by the tests and for local runs:
 * the ciphers and codecs that the app's interceptors use, seen from the server's side.
 * SM4 comes from Tencent's Kona provider, as on the app's side (CryptoManager).
 */
package stubs.server;

import com.tencent.kona.crypto.KonaCryptoProvider;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.util.Arrays;
import java.util.Base64;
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

    // ---- SM4, ECB mode with PKCS#7 padding, on the Kona provider the app uses ----

    private static final Provider KONA = new KonaCryptoProvider();

    private static byte[] sm4(String transformation, int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation, KONA);
        cipher.init(mode, new SecretKeySpec(key, "SM4"));
        return cipher.doFinal(data);
    }

    /** SM4/ECB/PKCS7Padding encryption, as the app's CryptoManager.encryptBySm4 does it. */
    public static byte[] sm4Encrypt(byte[] key, byte[] data) {
        try {
            return sm4("SM4/ECB/PKCS7Padding", Cipher.ENCRYPT_MODE, key, data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** SM4/ECB/PKCS7Padding decryption, as SMTypeApiInterceptor does it. */
    public static byte[] sm4Decrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        return sm4("SM4/ECB/PKCS7Padding", Cipher.DECRYPT_MODE, key, data);
    }
}
