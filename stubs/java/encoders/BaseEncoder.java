/*
 * Stand-in for the Firebase protobuf encoder internals (package-private), written from the merged callback classes' use: encodes one object.
 */
package encoders;

import java.io.IOException;

import encoding.StreamEncoderContext;

public interface BaseEncoder {
    void encode(Object value, StreamEncoderContext context) throws IOException;
}
