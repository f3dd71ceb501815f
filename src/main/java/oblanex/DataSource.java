/*
 * Abstract readable byte range that reports its length and opens a stream over any sub-range.
 */
package oblanex;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class DataSource implements Closeable {
    public abstract long getLength();
    public abstract InputStream openStream(long start, long length) throws IOException;
}
