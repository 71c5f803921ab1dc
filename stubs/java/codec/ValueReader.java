/*
 * Stand-in for a binary reader of values by index, written from the merged callback classes' use.
 */
package codec;

import java.io.EOFException;

public interface ValueReader {
    Value readValue(int index) throws EOFException;
}
