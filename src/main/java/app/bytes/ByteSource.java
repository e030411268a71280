package app.bytes;

import java.io.Closeable;

/**
 * Supplier of bytes into a ByteQueue; close keeps the checked IOException of Closeable.
 */
public interface ByteSource extends Closeable {
    long read(ByteQueue sink, long byteCount);

    Timeout timeout();
}
