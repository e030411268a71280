package com.talvono.appstore.corelib.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * SM2/SM4 helper of the ad and agreement APIs (SMTypeApiInterceptor, SMTypeApiReqHelper).
 * Requests go out as Base64(SM4/ECB/PKCS7(JSON)) with an SM2 signature of that Base64 text; the
 * answers come back SM4-encrypted under the same key. The platform has no SM4 cipher, so init()
 * registers one under the name "SM4" for Cipher.getInstance("SM4/ECB/PKCS7Padding").
 */
public final class CryptoManager {

    /** SM4 key shared with the ad server (16 bytes). */
    public static final byte[] key = "SM4_KEY_16B_____".getBytes(StandardCharsets.UTF_8);

    /** Source of the SM2 signing key. */
    private static final String SM2_KEY_SEED = "SM2_PRIVATE_KEY_PLACEHOLDER";

    /** Default user id of GM/T 0009 for SM2 signatures. */
    private static final byte[] SM2_USER_ID = "1234567812345678".getBytes(StandardCharsets.UTF_8);

    private static final String PROVIDER_NAME = "MarketSM";

    private static volatile Sm2Key instance;

    private CryptoManager() {
    }

    /** Registers the SM4 cipher once. */
    public static synchronized void init() {
        if (Security.getProvider(PROVIDER_NAME) == null) {
            Security.addProvider(new SmProvider());
        }
    }

    /** The SM2 key pair used for signing requests. */
    public static Sm2Key getInstance() {
        if (instance == null) {
            synchronized (CryptoManager.class) {
                if (instance == null) {
                    BigInteger d = new BigInteger(1, sm3(SM2_KEY_SEED.getBytes(StandardCharsets.UTF_8)))
                            .mod(Sm2Key.N.subtract(BigInteger.ONE)).add(BigInteger.ONE);
                    instance = new Sm2Key(d);
                }
            }
        }
        return instance;
    }

    /** SM4/ECB/PKCS7Padding encryption of the UTF-8 text under {@link #key}. */
    public static byte[] encryptBySm4(String plain) {
        return sm4Encrypt(key, plain.getBytes(StandardCharsets.UTF_8));
    }

    /** SM4/ECB/PKCS7Padding decryption under {@link #key}; null when the data is not valid. */
    public static String decryptBySm4(byte[] data) {
        byte[] out = sm4Decrypt(key, data);
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }

    /**
     * SM2 signature (SM3 digest with Z of the default user id) of the UTF-8 text, as Base64 of
     * the DER sequence (r, s); null when signing fails.
     */
    public static String signBySm2(Sm2Key keyPair, String text) {
        try {
            byte[] z = keyPair.userHash(SM2_USER_ID);
            byte[] msg = text.getBytes(StandardCharsets.UTF_8);
            byte[] zm = new byte[z.length + msg.length];
            System.arraycopy(z, 0, zm, 0, z.length);
            System.arraycopy(msg, 0, zm, z.length, msg.length);
            BigInteger e = new BigInteger(1, sm3(zm));
            SecureRandom random = new SecureRandom();
            BigInteger n = Sm2Key.N;
            while (true) {
                BigInteger k = new BigInteger(256, random).mod(n);
                if (k.signum() == 0) {
                    continue;
                }
                BigInteger[] p = Sm2Key.multiply(Sm2Key.G, k);
                BigInteger r = e.add(p[0]).mod(n);
                if (r.signum() == 0 || r.add(k).equals(n)) {
                    continue;
                }
                BigInteger s = keyPair.d.add(BigInteger.ONE).modInverse(n)
                        .multiply(k.subtract(r.multiply(keyPair.d))).mod(n);
                if (s.signum() == 0) {
                    continue;
                }
                return Base64.encodeToString(derSequence(r, s), Base64.NO_WRAP);
            }
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static byte[] derSequence(BigInteger r, BigInteger s) {
        byte[] rb = r.toByteArray();
        byte[] sb = s.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        out.write(4 + rb.length + sb.length);
        out.write(0x02);
        out.write(rb.length);
        out.write(rb, 0, rb.length);
        out.write(0x02);
        out.write(sb.length);
        out.write(sb, 0, sb.length);
        return out.toByteArray();
    }

    /** An SM2 key pair on the curve recommended by GM/T 0003. */
    public static final class Sm2Key {
        static final BigInteger P = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
        static final BigInteger A = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
        static final BigInteger B = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
        static final BigInteger N = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
        static final BigInteger[] G = {
                new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16),
                new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16)};

        final BigInteger d;
        final BigInteger[] publicPoint;

        Sm2Key(BigInteger d) {
            this.d = d;
            this.publicPoint = multiply(G, d);
        }

        byte[] userHash(byte[] id) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int bits = id.length * 8;
            out.write((bits >> 8) & 0xff);
            out.write(bits & 0xff);
            out.write(id, 0, id.length);
            for (BigInteger v : new BigInteger[]{A, B, G[0], G[1], publicPoint[0], publicPoint[1]}) {
                byte[] b = fixed32(v);
                out.write(b, 0, b.length);
            }
            return sm3(out.toByteArray());
        }

        private static byte[] fixed32(BigInteger v) {
            byte[] b = v.toByteArray();
            byte[] out = new byte[32];
            if (b.length >= 32) {
                System.arraycopy(b, b.length - 32, out, 0, 32);
            } else {
                System.arraycopy(b, 0, out, 32 - b.length, b.length);
            }
            return out;
        }

        /** Affine point addition; null is the point at infinity. */
        private static BigInteger[] add(BigInteger[] p1, BigInteger[] p2) {
            if (p1 == null) {
                return p2;
            }
            if (p2 == null) {
                return p1;
            }
            BigInteger lambda;
            if (p1[0].equals(p2[0])) {
                if (!p1[1].equals(p2[1]) || p1[1].signum() == 0) {
                    return null;
                }
                lambda = p1[0].pow(2).multiply(BigInteger.valueOf(3)).add(A)
                        .multiply(p1[1].shiftLeft(1).modInverse(P)).mod(P);
            } else {
                lambda = p2[1].subtract(p1[1]).multiply(p2[0].subtract(p1[0]).modInverse(P)).mod(P);
            }
            BigInteger x = lambda.pow(2).subtract(p1[0]).subtract(p2[0]).mod(P);
            BigInteger y = lambda.multiply(p1[0].subtract(x)).subtract(p1[1]).mod(P);
            return new BigInteger[]{x, y};
        }

        static BigInteger[] multiply(BigInteger[] point, BigInteger k) {
            BigInteger[] result = null;
            for (int i = k.bitLength() - 1; i >= 0; i--) {
                result = add(result, result);
                if (k.testBit(i)) {
                    result = add(result, point);
                }
            }
            return result;
        }
    }

    // ---- SM3 (GM/T 0004) ----

    private static final int[] SM3_IV = {0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600,
            0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};

    static byte[] sm3(byte[] msg) {
        long bitLen = (long) msg.length * 8;
        int padded = ((msg.length + 8) / 64 + 1) * 64;
        byte[] buf = Arrays.copyOf(msg, padded);
        buf[msg.length] = (byte) 0x80;
        for (int i = 0; i < 8; i++) {
            buf[padded - 1 - i] = (byte) (bitLen >>> (8 * i));
        }
        int[] v = SM3_IV.clone();
        int[] w = new int[68];
        int[] w1 = new int[64];
        for (int off = 0; off < padded; off += 64) {
            for (int j = 0; j < 16; j++) {
                w[j] = word(buf, off + 4 * j);
            }
            for (int j = 16; j < 68; j++) {
                int x = w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15);
                w[j] = (x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23))
                        ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
            }
            for (int j = 0; j < 64; j++) {
                w1[j] = w[j] ^ w[j + 4];
            }
            int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
            for (int j = 0; j < 64; j++) {
                int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
                int ss1 = Integer.rotateLeft(Integer.rotateLeft(a, 12) + e + Integer.rotateLeft(t, j % 32), 7);
                int ss2 = ss1 ^ Integer.rotateLeft(a, 12);
                int ff = j < 16 ? (a ^ b ^ c) : ((a & b) | (a & c) | (b & c));
                int gg = j < 16 ? (e ^ f ^ g) : ((e & f) | (~e & g));
                int tt1 = ff + d + ss2 + w1[j];
                int tt2 = gg + h + ss1 + w[j];
                d = c;
                c = Integer.rotateLeft(b, 9);
                b = a;
                a = tt1;
                h = g;
                g = Integer.rotateLeft(f, 19);
                f = e;
                e = tt2 ^ Integer.rotateLeft(tt2, 9) ^ Integer.rotateLeft(tt2, 17);
            }
            v[0] ^= a; v[1] ^= b; v[2] ^= c; v[3] ^= d; v[4] ^= e; v[5] ^= f; v[6] ^= g; v[7] ^= h;
        }
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            out[4 * i] = (byte) (v[i] >>> 24);
            out[4 * i + 1] = (byte) (v[i] >>> 16);
            out[4 * i + 2] = (byte) (v[i] >>> 8);
            out[4 * i + 3] = (byte) v[i];
        }
        return out;
    }

    // ---- SM4 (GB/T 32907), ECB mode with PKCS#7 padding ----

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

    private static int word(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static int tau(int a) {
        return (SBOX[(a >>> 24) & 0xff] << 24) | (SBOX[(a >>> 16) & 0xff] << 16)
                | (SBOX[(a >>> 8) & 0xff] << 8) | SBOX[a & 0xff];
    }

    private static int[] roundKeys(byte[] k16) {
        int[] k = new int[36];
        for (int i = 0; i < 4; i++) {
            k[i] = word(k16, 4 * i) ^ FK[i];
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

    private static void block(int[] rk, boolean decrypt, byte[] in, int off, byte[] out, int outOff) {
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
            out[outOff + 4 * i] = (byte) (w >>> 24);
            out[outOff + 4 * i + 1] = (byte) (w >>> 16);
            out[outOff + 4 * i + 2] = (byte) (w >>> 8);
            out[outOff + 4 * i + 3] = (byte) w;
        }
    }

    static byte[] sm4Encrypt(byte[] k16, byte[] data) {
        int pad = 16 - data.length % 16;
        byte[] buf = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(buf, data.length, buf.length, (byte) pad);
        byte[] out = new byte[buf.length];
        int[] rk = roundKeys(k16);
        for (int off = 0; off < buf.length; off += 16) {
            block(rk, false, buf, off, out, off);
        }
        return out;
    }

    /** Null when the length or the padding is wrong. */
    static byte[] sm4Decrypt(byte[] k16, byte[] data) {
        if (data.length == 0 || data.length % 16 != 0) {
            return null;
        }
        byte[] out = new byte[data.length];
        int[] rk = roundKeys(k16);
        for (int off = 0; off < data.length; off += 16) {
            block(rk, true, data, off, out, off);
        }
        int pad = out[out.length - 1] & 0xff;
        if (pad < 1 || pad > 16) {
            return null;
        }
        for (int i = out.length - pad; i < out.length; i++) {
            if ((out[i] & 0xff) != pad) {
                return null;
            }
        }
        return Arrays.copyOf(out, out.length - pad);
    }

    /** Provides "SM4" (ECB, PKCS7Padding) to javax.crypto.Cipher. */
    static final class SmProvider extends Provider {
        SmProvider() {
            super(PROVIDER_NAME, 1.0, "SM4/ECB/PKCS7Padding");
            put("Cipher.SM4", Sm4Cipher.class.getName());
            put("Cipher.SM4 SupportedModes", "ECB");
            put("Cipher.SM4 SupportedPaddings", "PKCS7PADDING|PKCS5PADDING");
        }
    }

    /** Whole-message SM4/ECB/PKCS7 cipher: the data is gathered and processed in doFinal. */
    public static final class Sm4Cipher extends CipherSpi {
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private byte[] cipherKey;
        private boolean decrypt;

        public Sm4Cipher() {
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            if (!"ECB".equalsIgnoreCase(mode)) {
                throw new NoSuchAlgorithmException("SM4 mode " + mode);
            }
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            if (!"PKCS7Padding".equalsIgnoreCase(padding) && !"PKCS5Padding".equalsIgnoreCase(padding)) {
                throw new NoSuchPaddingException("SM4 padding " + padding);
            }
        }

        @Override
        protected int engineGetBlockSize() {
            return 16;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return (pending.size() + inputLen) / 16 * 16 + 16;
        }

        @Override
        protected byte[] engineGetIV() {
            return null;
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return null;
        }

        @Override
        protected void engineInit(int opmode, Key k, SecureRandom random) throws InvalidKeyException {
            byte[] encoded = k == null ? null : k.getEncoded();
            if (encoded == null || encoded.length != 16) {
                throw new InvalidKeyException("SM4 key must be 16 bytes");
            }
            cipherKey = encoded.clone();
            decrypt = opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE;
            pending.reset();
        }

        @Override
        protected void engineInit(int opmode, Key k, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException {
            engineInit(opmode, k, random);
        }

        @Override
        protected void engineInit(int opmode, Key k, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException {
            engineInit(opmode, k, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            pending.write(input, inputOffset, inputLen);
            return new byte[0];
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
            pending.write(input, inputOffset, inputLen);
            return 0;
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            if (input != null) {
                pending.write(input, inputOffset, inputLen);
            }
            byte[] data = pending.toByteArray();
            pending.reset();
            if (!decrypt) {
                return sm4Encrypt(cipherKey, data);
            }
            if (data.length == 0 || data.length % 16 != 0) {
                throw new IllegalBlockSizeException("SM4: length is not a multiple of 16");
            }
            byte[] out = sm4Decrypt(cipherKey, data);
            if (out == null) {
                throw new BadPaddingException("SM4: bad padding");
            }
            return out;
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            byte[] out = engineDoFinal(input, inputOffset, inputLen);
            if (output.length - outputOffset < out.length) {
                throw new ShortBufferException();
            }
            System.arraycopy(out, 0, output, outputOffset, out.length);
            return out.length;
        }
    }
}
