package app.bytes;

import java.nio.channels.WritableByteChannel;

/**
 * Adds a ByteQueue and typed writes to ByteSink; most writes return a BufferedSink so calls can be
 * chained.
 */
public interface BufferedSink extends ByteSink, WritableByteChannel {
    ByteQueue getBuffer();

    BufferedSink emit();

    @Override // app.bytes.ByteSink, java.io.Flushable
    void flush();

    BufferedSink emitCompleteSegments();

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeUtf8(String str);

    BufferedSink writeDecimalLong(long v);

    long writeAll(ByteSource source);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeByte(int b);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int s);

    BufferedSink writeHexadecimalUnsignedLong(long v);
}
