/*
 * InputStream wrapper that reads from source and writes every byte it returns into sink, so sink
 * receives exactly what callers have read.
 */
package app.streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {
    public final InputStream source;
    public final OutputStream sink;

    public TeeInputStream(InputStream source, OutputStream sink) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final int read() throws IOException {
        int b = source.read();
        // The -1 end-of-stream marker is not written.
        if (b >= 0) {
            sink.write(b);
        }
        return b;
    }

    @Override
    public final int read(byte[] buf) throws IOException {
        return read(buf, 0, buf.length);
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws IOException {
        int n = source.read(buf, off, len);
        // A count of 0 or -1 writes nothing; otherwise only buf[off, off+n) is copied.
        if (n > 0) {
            sink.write(buf, off, n);
        }
        return n;
    }

    @Override
    public final int available() throws IOException {
        return source.available();
    }

    @Override
    public final void close() throws IOException {
        // If source.close() throws, sink is left open.
        source.close();
        sink.close();
    }
}
