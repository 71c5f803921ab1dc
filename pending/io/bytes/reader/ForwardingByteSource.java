/*
 * Adapts a BufferedByteReader to the ByteSource interface by forwarding each call. Reads, peeks,
 * position, end checks and close pass straight through to the delegate. The three skip variants
 * all end in delegate.skip: skip always passes 1, skipBuffer passes the array's length, and
 * skipWith passes count and ignores the array.
 */
package io.bytes.reader;

import buffer.BufferedByteReader;

import java.io.IOException;

public final class ForwardingByteSource implements ByteSource {
    /**
     * The one reader behind every call. Anything else holding the same reader sees its position
     * move when this source reads or skips.
     */
    public final BufferedByteReader delegate;

    public ForwardingByteSource(BufferedByteReader delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void close() throws IOException {
        // Closing this source closes the delegate reader too.
        this.delegate.close();
    }

    // Always moves by a single byte; the given value is not used.
    @Override
    public final void skip(int value) throws IOException {
        this.delegate.skip(1);
    }

    @Override
    public final byte[] readBytes(int length) throws IOException {
        return this.delegate.readBytes(length);
    }

    @Override
    public final long getPosition() throws IOException {
        return this.delegate.getPosition();
    }

    @Override
    public final boolean atEnd() throws IOException {
        return this.delegate.atEnd();
    }

    @Override
    public final void skipBuffer(byte[] bytes) throws IOException {
        // Only the array's length matters, and its contents are never filled. For example, a
        // 16-byte array skips 16 bytes. A null array throws NullPointerException before anything
        // is skipped.
        this.delegate.skip(bytes.length);
    }

    @Override
    public final int peek() throws IOException {
        return this.delegate.peek();
    }

    @Override
    public final int read() throws IOException {
        return this.delegate.read();
    }

    @Override
    public final void skipWith(int count, byte[] bytes) throws IOException {
        // Only count reaches the reader. The array argument is ignored, so skipWith(4, anything)
        // skips 4 bytes.
        this.delegate.skip(count);
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.delegate.read(buffer);
    }

    @Override
    public final int read(byte[] buffer, int off, int len) throws IOException {
        return this.delegate.read(buffer, off, len);
    }
}
