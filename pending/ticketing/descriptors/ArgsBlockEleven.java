/*
 * Supplies a builder block that passes its single key to builder.input with the two types SECOND
 * and THIRD, and declares no output or return.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.SECOND;
import static descriptors.ArgTypes.THIRD;

public final class ArgsBlockEleven extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockEleven(String argsBlockElevenStr) {
        super(1);
        this.key = argsBlockElevenStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // This is the only builder call; varargs packs SECOND and THIRD into one array.
        builder.input(this.key, SECOND, THIRD);
        return Unit.INSTANCE;
    }
}
