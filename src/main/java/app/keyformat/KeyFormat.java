/*
 * Defines a protobuf-lite message holding AesCtrParams params (field 1) and an int key size (field
 * 2), with one default instance registered when the class loads. The static setters change a given
 * message in place, the getters read it, and parseFrom parses bytes against the default instance.
 * dynamicMethod serves the runtime's generic operations. These include building the message info
 * from the two field names in field order and handing out a parser that is created once and then
 * shared.
 */
package app.keyformat;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {

    public static KeyFormatBuilder newBuilder() {
        // createBuilder leads to case 4 of dynamicMethod, which returns a KeyFormatBuilder, so the
        // cast holds.
        return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyFormat) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int PARAMS_FIELD_NUMBER = 1;
    private AesCtrParams params_;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    /**
     * Created on the first parser request and then reused; it is volatile so that other threads
     * see a fully built parser.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    private static final KeyFormat DEFAULT_INSTANCE;
    public static void setKeySize(KeyFormat message, int value) {

        message.keySize_ = value;
    }

    static {
        KeyFormat defaultInstance = new KeyFormat();

        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyFormat.class, defaultInstance);
    }

    public final int getKeySize() {
        return keySize_;
    }

    public final AesCtrParams getParams() {
        // An unset or null params reads as AesCtrParams' default instance.
        return params_ == null ? AesCtrParams.getDefaultInstance() : params_;
    }

    public static void setParams(KeyFormat message, AesCtrParams value) {
        // A null value is stored as is and reads back through getParams as the default instance.
        message.params_ = value;
    }

    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder b() {
        return toBuilder();
    }

    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite a() {
        return getDefaultInstanceForType();
    }

    @Override
    protected final Object dynamicMethod(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke dataOpcode, Object arg0, Object arg1) {
        // The ordinals follow MethodToInvoke. 0 and 1 get and set the memoized initialization
        // state, answered with 1 and with null. 2 gives the message info, 3 a new mutable
        // instance, 4 a builder, 5 the default instance and 6 the parser.
        switch (dataOpcode.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"params_",
                        "keySize_"};
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the second read under the lock keeps two threads that
                // both saw null from creating separate parsers.
                com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
