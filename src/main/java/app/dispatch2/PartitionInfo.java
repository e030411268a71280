package app.dispatch2;

/**
 * Describes one partition row: the byte range from start to end, with progress within it counted
 * in finishedBytes.
 */
public final class PartitionInfo {

    public String tag;
    public String url;
    public long start;
    public long end;
    public long finishedBytes;
    public long totalLength;
    public String path;

    public int id;

    public PartitionInfo(int id, String tag, String url, long start, long end, long totalLength, String path) {
        this.id = id;
        this.tag = tag;
        this.url = url;
        this.start = start;
        this.end = end;
        // A new partition starts with no bytes finished.
        this.finishedBytes = 0;
        this.totalLength = totalLength;
        this.path = path;
    }

    /**
     * The bytes of this range downloaded so far; the same value as finishedBytes.
     */
    public final long getFinishedCount() {
        return finishedBytes;
    }

    /**
     * The size of the byte range, end - start; a segment is complete once finishedBytes reaches
     * it.
     */
    public final long getLength() {
        return end - start;
    }

    @Override
    public final String toString() {
        // The labels read PartialInfo and always report mDownloadDir as null and isLast as false,
        // whatever the object holds.
        return android.support.v4.media.SmallHelpers.appendAndBuild(new StringBuilder("PartialInfo{id=").append(id)
                .append(", tag='").append(tag)
                .append("', url='").append(url)
                .append("', start=").append(start)
                .append(", end=").append(end)
                .append(", finished=").append(finishedBytes)
                .append(", total_length=").append(totalLength)
                .append(", path='"), path,
                "', mDownloadDir='null', isLast=false}");
    }

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public PartitionInfo() {
    }
}
