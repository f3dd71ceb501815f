/*
 * Reads text one line at a time from a byte stream through an 8 KB buffer. A line ends at '\n',
 * and a '\r' just before it is dropped. Bytes in buffer[position, limit) are still unread.
 * readLine scans that window and, when a line runs past it, gathers the pieces across refills.
 * readLine and close both lock on the input stream. After close the buffer is null, so further
 * reads fail.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;
    public final InputStream inputStream;

    public LineReader(InputStream inputStream, Charset charset) {
        if (charset == null) {
            throw null;
        } else if (!charset.equals(Charsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.inputStream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    /**
     * Replaces the whole window with fresh bytes. At end of stream it throws EOFException instead
     * of leaving an empty window.
     */
    public void fillBuffer() throws IOException {
        int result = this.inputStream.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.limit = result;
            this.position = 0;
        }
    }

    public String readLine() throws IOException {
        synchronized(this.inputStream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            } else {
                // An empty window is refilled first, so at end of stream this call throws
                // EOFException.
                if (this.position >= this.limit) {
                    this.fillBuffer();
                }

                int n;
                for(n = this.position; n != this.limit; ++n) {
                    // 找到'\n'字符退出循环
                    if (this.buffer[n] == 10) {
                        int i;
                        // 如果'\n'不在一开始，且'\n'前一个字节为'\r'，表示换行，则右边界前移一位
                        if (n != this.position && this.buffer[n - 1] == 13) {
                            i = n - 1;
                        } else {
                            i = n;
                        }

                        // 以字符串的方式输出，byte[]转String
                        String s = new String(this.buffer, this.position, i - this.position, this.charset.name());
                        // 记录下一个读的位置（下一个字节）
                        this.position = n + 1;
                        return s;
                    }
                }

                // This slow path runs when no '\n' is left in the window. The partial line is
                // copied out, with 80 spare bytes for the rest.
                ByteArrayOutputStream bao = new ByteArrayOutputStream(this.limit - this.position + 80) {
                    @Override
                    public String toString() {
                        // A '\r' that ended one buffer before the '\n' at the start of the next is
                        // stripped here, because the scan across the boundary below does not check
                        // for it.
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    bao.write(this.buffer, this.position, this.limit - this.position);
                    // limit is set to -1 before refilling, so if the refill throws, the next
                    // readLine sees position >= limit and reads afresh rather than rescanning old
                    // bytes. If the stream ends mid-line, the gathered bytes are dropped and
                    // EOFException propagates, so a last line with no '\n' is never returned.
                    this.limit = -1;
                    this.fillBuffer();

                    for(int n2 = this.position; n2 != this.limit; ++n2) {
                        if (this.buffer[n2] == 10) {
                            // A '\n' at the very start of the new window adds nothing, and the
                            // line is just what was already gathered.
                            if (n2 != this.position) {
                                bao.write(this.buffer, this.position, n2 - this.position);
                            }

                            this.position = n2 + 1;
                            return bao.toString();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized(this.inputStream) {
            // Only the first call closes the stream, because later calls find the buffer already
            // null.
            if (this.buffer != null) {
                this.buffer = null;
                this.inputStream.close();
            }

        }
    }
}
