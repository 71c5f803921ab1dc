package app.keyformat;

public final class KeyFormatBuilderTwo extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite a() {
        return b;
    }

    @Override
    public final Object clone() {
        return f_3();
    }

    public KeyFormatBuilderTwo(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
