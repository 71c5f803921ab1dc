/*
 * Holds a message with an int version (field 1) and an EventLogger params (field 2), backed by one
 * shared default instance created when the class loads. The static setParams and clearVersion
 * change a given message in place, the getters read it, and parseFrom builds a message from bytes
 * against the default instance. The method k maps each ordinal to a value: a constant byte, null,
 * a k0_2 built from the two field names, a new message, a new builder, the default instance, or a
 * parser that is created once and then shared.
 */
package app.keyformat;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.l_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

import enums.EnumOrdinals;

public final class VersionedParams extends com.google.crypto.tink.shaded.protobuf.D_2 implements com.google.crypto.tink.shaded.protobuf.a0_2 {

    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private EventLogger params_;
    /**
     * Created on the first parser request in k and then reused; it is volatile so that a parser
     * set by one thread is seen fully built by other threads.
     */
    private static volatile com.google.crypto.tink.shaded.protobuf.g0_2 PARSER;
    private static final VersionedParams DEFAULT_INSTANCE;
    static {
        VersionedParams defaultInstance = new VersionedParams();

        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.D_2.v(VersionedParams.class, defaultInstance);
    }

    public static void setParams(VersionedParams message, EventLogger value) {
        // Dereferencing value makes a null argument throw NullPointerException before the field is
        // written, so this method never stores null.
        value.getClass();

        message.params_ = value;
    }

    public static VersionedParamsBuilder newBuilder() {
        // The cast assumes that j() on the default instance returns a VersionedParamsBuilder; any
        // other type makes it throw ClassCastException.
        return (VersionedParamsBuilder) DEFAULT_INSTANCE.j();
    }

    public static void clearVersion(VersionedParams message) {

        message.version_ = 0;
    }
    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final EventLogger getParams() {
        // An unset params reads as EventLogger's default instance rather than as null.
        return params_ == null ? EventLogger.getDefaultInstance() : params_;
    }
    public final int getVersion() {
        return version_;
    }
    public static VersionedParams parseFrom(u_2 data, l_2 extensionRegistry) throws InvalidProtocolBufferException {
        return (VersionedParams) com.google.crypto.tink.shaded.protobuf.D_2.t(DEFAULT_INSTANCE, extensionRegistry, data);
    }

    @Override
    public final Object k(int methodToInvoke) {
        // Any ordinal not listed falls to the default branch and throws
        // UnsupportedOperationException.
        switch (EnumOrdinals.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{
                        "version_",
                        "params_"};
                String info = "";
                return new com.google.crypto.tink.shaded.protobuf.k0_2(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new VersionedParams();
            case 4:
                return new VersionedParamsBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read skips synchronization once the parser
                // exists, and the second read inside the lock stops two threads that both saw null
                // from each creating a parser.
                com.google.crypto.tink.shaded.protobuf.g0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedParams.class) {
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

    @Override
    public final com.google.crypto.tink.shaded.protobuf.C_2 b() {
        return r();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.D_2 a() {
        return m();
    }

}
