/*
 * Stand-in for the Firebase protobuf encoder internals (package-private), written from the merged callback classes' use: the stream and the encoders of one encoding.
 */
package encoding;

import java.io.OutputStream;
import java.util.Map;

public final class StreamEncoderContext {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;

    public StreamEncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, Object fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
