/*
 * Declares the read side of the byte layer: a ByteSource that exposes its ByteQueue and adds typed
 * reads of bytes, strings, lines and numbers, plus skip, search, option selection and an
 * InputStream view. request and exhausted report a shortage of input as a boolean, while require,
 * skip and the fixed-length reads declare EOFException.
 */
package app.bytes;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Adds a ByteQueue and typed reads to ByteSource, and is also a ReadableByteChannel.
 */
public interface BufferedSource extends ByteSource, ReadableByteChannel {
    ByteQueue getBuffer();

    boolean request(long byteCount);

    ByteString readByteString(long byteCount) throws EOFException;

    byte[] readByteArray();

    boolean exhausted();

    String readUtf8(long byteCount) throws EOFException;

    long readAll(ByteQueue sink);

    int select(SegmentList options);

    String readString(Charset charset);

    ByteString readByteStringLine() throws EOFException;

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    String readUtf8Line() throws EOFException;

    void skip(long byteCount) throws EOFException;

    long indexOfByteString(ByteString bytes);

    void readFully2(ByteQueue sink, long byteCount) throws EOFException;

    void require(long byteCount) throws EOFException;

    long readLongUntilEnd() throws EOFException;

    InputStream inputStream();
}
