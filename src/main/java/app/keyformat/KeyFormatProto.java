/*
 * Protobuf-lite message holding AES-CTR params as field 1 and an int key size as field 2. One
 * default instance, registered with the runtime at class load, is the starting point for
 * newBuilder, parseFrom and the runtime. The runtime drives creation, building and parsing through
 * dynamicMethod. The static setters write straight into whichever message they are given.
 */
package app.keyformat;

import com.google.crypto.tink.proto.AesCtrParams;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormatProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite implements com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 1;
    /**
     * Declared before the static block, so it is already built when the registration runs.
     */
    private static final KeyFormatProto DEFAULT_INSTANCE = new KeyFormatProto();
    /**
     * Filled lazily by the parser branch below; volatile so other threads see the parser fully
     * built.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.Parser PARSER;
    private int keySize_;
    private AesCtrParams params_;

    static {
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, DEFAULT_INSTANCE);
    }

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormatBuilder newBuilder() {
        // The cast holds because the builder branch of dynamicMethod returns a KeyFormatBuilder.
        return (KeyFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormatProto parseFrom(com.google.crypto.tink.shaded.protobuf.ByteString data, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (KeyFormatProto) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    /**
     * Stores any int, including zero or negative, without checks.
     */
    public static void setKeySize(KeyFormatProto keyFormatProto, int keySize) {
        keyFormatProto.keySize_ = keySize;
    }

    public static void setParams(KeyFormatProto keyFormatProto, AesCtrParams keyFormatParams) {
        // Throws NullPointerException only when the target message is null; a null params value is
        // stored and later reads back as the default.
        keyFormatProto.getClass();
        keyFormatProto.params_ = keyFormatParams;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final AesCtrParams getParams() {
        AesCtrParams keyFormatParams = this.params_;
        // Never returns null: an unset field yields the shared AesCtrParams default.
        return keyFormatParams == null ? AesCtrParams.getDefaultInstance() : keyFormatParams;
    }

    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite a() {
        return getDefaultInstanceForType();
    }

    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder b() {
        return toBuilder();
    }

    // Answers the protobuf runtime's requests, selected by the requested method's ordinal.
    @Override
    protected final Object dynamicMethod(com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke methodIndex, Object arg0, Object arg1) {
        switch (methodIndex.ordinal()) {
            case 0:
                // The memoized initialized state is always 1, so no field is treated as required.
                return (byte)1;
            case 1:
                return null;
            case 2:
                {
                    // Names must match the declared fields, listed in field-number order, for the
                    // runtime to read and write them.
                    Object[] fields = {"params_", "keySize_"};
                    KeyFormatProto instance = DEFAULT_INSTANCE;
                    return newMessageInfo(instance, "", fields);
                }
            case 3:
                return new KeyFormatProto();
            case 4:
                return new KeyFormatBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // Double-checked locking: the unlocked read skips the lock once set, and the
                    // re-read inside it stops two threads each creating a parser.
                    com.google.crypto.tink.shaded.protobuf.Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (KeyFormatProto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
