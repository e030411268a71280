package app.bytes;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Destination for bytes taken from a ByteQueue; close and flush declare no checked exceptions.
 */
public interface ByteSink extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush();

    Timeout timeout();

    void write(ByteQueue source, long byteCount);
}
