/*
 * Protobuf-lite builder seeded with the default message passed to its constructor; the inherited
 * builder methods edit a mutable message made from it.
 */
package app.keyformat;

public final class KeyFormatBuilderFour extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite a() {
        // Hands back the live working message rather than a built copy.
        return instance;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
        return super.clone();
    }

    public KeyFormatBuilderFour(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
