package app.keyformat;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.l_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

import enums.EnumOrdinals;

public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.D_2 implements com.google.crypto.tink.shaded.protobuf.a0_2 {

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.j();
    }

    public static KeyFormat parseFrom(u_2 data, l_2 extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyFormat) com.google.crypto.tink.shaded.protobuf.D_2.t(DEFAULT_INSTANCE, extensionRegistry, data);
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final int PARAMS_FIELD_NUMBER = 1;
    private KeyFormatParams params_;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    private static volatile com.google.crypto.tink.shaded.protobuf.g0_2 PARSER;
    private static final KeyFormat DEFAULT_INSTANCE;
    public static void setKeySize(KeyFormat message, int value) {

        message.keySize_ = value;
    }

    static {
        KeyFormat defaultInstance = new KeyFormat();

        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.D_2.v(KeyFormat.class, defaultInstance);
    }

    public final int getKeySize() {
        return keySize_;
    }

    public final KeyFormatParams getParams() {
        return params_ == null ? KeyFormatParams.getDefaultInstance() : params_;
    }

    public static void setParams(KeyFormat message, KeyFormatParams value) {
        message.params_ = value;
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.C_2 b() {
        return r();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.D_2 a() {
        return m();
    }

    @Override
    public final Object k(int dataOpcode) {
        switch (EnumOrdinals.ordinal(dataOpcode)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"params_",
                        "keySize_"};
                String info = "";
                return new com.google.crypto.tink.shaded.protobuf.k0_2(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeyFormat();
            case 4:
                return new KeyFormatBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.crypto.tink.shaded.protobuf.g0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.crypto.tink.shaded.protobuf.D_2.a_2(DEFAULT_INSTANCE);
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
