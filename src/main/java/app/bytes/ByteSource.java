package app.bytes;

import java.io.Closeable;

/**
 * Supplier of bytes into a Buffer2; close keeps the checked IOException of Closeable.
 */
public interface ByteSource extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
