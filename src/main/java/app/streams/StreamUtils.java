package app.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /**
     * Reads until end of stream and does not close the input. An empty stream yields an empty
     * array.
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];

        while (true) {
            int len = input.read(buffer, 0, buffer.length);
            if (len < 0) {
                return out.toByteArray();
            }
            // Only the len bytes actually read are written, because the read can return fewer than
            // the buffer size.
            out.write(buffer, 0, len);
        }
    }

    /**
     * Reads bytes until the buffer is full or end-of-stream is reached.
     * Returns the number of bytes read (may be less than buffer length at EOF).
     */
    public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int totalRead = 0;
        while (totalRead < length) {
            // Each pass asks only for the bytes still missing and writes them right after those
            // already read.
            int read = in.read(buffer, offset + totalRead, length - totalRead);
            // Stops early at end of stream. A read of 0 bytes does not stop the loop.
            if (read < 0) break;
            totalRead += read;
        }
        return totalRead;
    }
}
