/*
 * Presents an array of ByteString options as a read-only random-access list, stored next to an int
 * directory array. Both arrays are kept by reference, not copied. The lookup methods reject
 * arguments that are not ByteString before passing them to the base list.
 */
package app.bytes;

import kotlin.collections.AbstractList;

import java.util.RandomAccess;

public final class SegmentList extends AbstractList implements RandomAccess {
    public final ByteString[] segments;
    public final int[] directory;

    public SegmentList(ByteString[] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * Size is the number of options and does not depend on the length of the directory array.
     */
    @Override // app.update.TaskDispatcher
    public final int getSize() {
        return this.segments.length;
    }

    @Override // app.update.TaskDispatcher, java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        // The instanceof check makes a wrong-type argument return false instead of failing the
        // cast.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override // app.update.TaskDispatcher, java.util.List
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override // app.update.TaskDispatcher, java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override // app.update.TaskDispatcher, java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
