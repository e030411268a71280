package app.util;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for byte buffers.
 */
public final class ByteBufferUtil {

    /**
     * A scratch byte array kept between copies so that a buffer's bytes can be read out without
     * allocating each time. Empty until a copy leaves one behind.
     */
    public static final AtomicReference<byte[]> BUFFER_REF = new AtomicReference<>();

    private ByteBufferUtil() {
    }
}
