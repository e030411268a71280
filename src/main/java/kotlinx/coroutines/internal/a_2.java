package kotlinx.coroutines.internal;

/**
 * The array behind a heap ByteBuffer and the part of it that the buffer covers: a is the offset,
 * b the limit and c the byte[] itself.
 */
public final class a_2 {
    public int a;
    public int b;
    public Object c;
}
