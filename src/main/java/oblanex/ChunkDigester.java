/*
 * Feeds a range of chunked data into several message digests at once and reports the chunk count.
 */
package oblanex;

import java.io.IOException;
import java.security.MessageDigest;

public interface ChunkDigester {
    void updateDigests(MessageDigest[] digests, long slicedChunkOffset, int size) throws IOException;
    long getChunkCount();
}
