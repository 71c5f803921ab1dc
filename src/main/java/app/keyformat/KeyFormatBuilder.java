/*
 * Builder for KeyFormatProto messages, which newBuilder and the builder branch of dynamicMethod
 * create from the default instance; inherited methods edit a mutable message made from it.
 */
package app.keyformat;

public final class KeyFormatBuilder extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite a() {
        // Hands back the live working message rather than a built copy.
        return instance;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder clone() {
        return super.clone();
    }

    public KeyFormatBuilder(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
