/*
 * Exposes a window of another DataSource, with both bounds clamped to the underlying length.
 */
package oblanex;

import java.io.IOException;
import java.io.InputStream;

public final class SlicedDataSource extends DataSource {

    public final long start, end;
    public final DataSource source;

    public SlicedDataSource(DataSource underlying, long start, long length) {
        source = underlying;
        this.start = clamp(start);
        // end is computed from the already clamped start. With a source of length 100, start 90
        // and length 30, start is 90, end is 100 and getLength is 10.
        this.end = clamp(this.start + length);
    }

    /**
     * Forces a position into the range 0 to the source length, so -5 becomes 0.
     */
    public final long clamp(long position) {
        position = Math.max(0, position);
        position = Math.min(position, source.getLength());
        return position;
    }

    @Override
    public long getLength() {
        return end - start;
    }

    @Override
    public InputStream openStream(long offset, long length) throws IOException {
        // The stream begins at offset within the slice and stops at the slice end
        long adjustedOffset = Math.min(clamp(start + offset), end),
                adjustedEnd = Math.min(clamp(adjustedOffset + length), end);
        // With start 90 and end 100, openStream(5, 20) reads 5 bytes from position 95.
        return source.openStream(adjustedOffset, adjustedEnd - adjustedOffset);
    }

    @Override
    public void close() {}
}
