/*
 * Stand-in for a source of values by key, written from the merged callback classes' use.
 */
package codec;

import java.io.EOFException;

public interface ValueSource {
    Value read(String key) throws EOFException;
}
