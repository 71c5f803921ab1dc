/*
 * Closeable byte input contract covering single and bulk reads, peeks, several skip forms,
 * position and end checks. Each operation may throw IOException.
 */
package io.bytes.reader;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
    void skip(int value) throws IOException;

    byte[] readBytes(int length) throws IOException;

    long getPosition() throws IOException;

    boolean atEnd() throws IOException;

    void skipBuffer(byte[] bytes) throws IOException;

    int peek() throws IOException;

    int read() throws IOException;

    int read(byte[] buffer) throws IOException;

    int read(byte[] buffer, int off, int len) throws IOException;

    void skipWith(int count, byte[] bytes) throws IOException;
}
