package app.bytes;

import app.dispatch.DownloadHelper;

public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // Reading this field makes sure ByteString is initialized first.
        ByteString byteString = ByteString.EMPTY;
        // Keeps the raw bytes of the standard alphabet, whose last two symbols are '+' and '/'.
        STANDARD_ALPHABET = DownloadHelper.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet; the result is not kept.
        DownloadHelper.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
