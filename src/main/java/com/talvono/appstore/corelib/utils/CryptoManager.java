package com.talvono.appstore.corelib.utils;

import android.util.Base64;

import com.tencent.kona.crypto.KonaCryptoProvider;
import com.tencent.kona.crypto.spec.SM2PrivateKeySpec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Security;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SM2/SM4 helper of the ad and agreement APIs (SMTypeApiInterceptor, SMTypeApiReqHelper), on the
 * Kona crypto provider. Requests go out as Base64(SM4/ECB/PKCS7(JSON)) with an SM2 signature of
 * that Base64 text; the answers come back SM4-encrypted under the same key.
 */
public final class CryptoManager {

    /** SM4 key shared with the ad server (16 bytes). */
    public static final byte[] key = "SM4_KEY_16B_____".getBytes(StandardCharsets.UTF_8);

    /** Source of the SM2 signing key: its SM3 digest is the private key. */
    private static final String SM2_KEY_SEED = "SM2_PRIVATE_KEY_PLACEHOLDER";

    /** Name of the Kona provider. */
    private static final String PROVIDER_NAME = "KonaCrypto";

    private CryptoManager() {
    }

    /** Registers the Kona provider (SM2, SM3, SM4) once. */
    public static synchronized void init() {
        if (Security.getProvider(PROVIDER_NAME) == null) {
            Security.addProvider(new KonaCryptoProvider());
        }
    }

    /** The SM2 key factory that signBySm2 builds the signing key with. */
    public static KeyFactory getInstance() {
        init();
        try {
            return KeyFactory.getInstance("SM2", PROVIDER_NAME);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SM4/ECB/PKCS7Padding encryption of the UTF-8 text under {@link #key}. */
    public static byte[] encryptBySm4(String plain) {
        init();
        try {
            Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS7Padding", PROVIDER_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "SM4"));
            return cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SM2 signature (SM3 with the default user id) of the UTF-8 text, as Base64 of the DER
     * sequence (r, s); null when signing fails.
     */
    public static String signBySm2(KeyFactory keyFactory, String text) {
        try {
            byte[] d = MessageDigest.getInstance("SM3", PROVIDER_NAME)
                    .digest(SM2_KEY_SEED.getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SM2", PROVIDER_NAME);
            signature.initSign(keyFactory.generatePrivate(new SM2PrivateKeySpec(d)));
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
