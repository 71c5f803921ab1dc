/*
 * Stand-in for Glide's image header reader interface, as the merged callback classes implement it.
 */
package reader;

import java.io.IOException;

public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readByte() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
