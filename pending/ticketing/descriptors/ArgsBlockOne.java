/*
 * Builder block that passes the same key to builder.input three times, each with one SECOND type,
 * then declares a BOOLEAN return.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import types.NamedTypes;

import static descriptors.ArgTypes.SECOND;

public final class ArgsBlockOne extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockOne(String argsBlockOneStr) {
        super(1);
        this.key = argsBlockOneStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // Three distinct one-element arrays are allocated, one per input call, and each is set to
        // SECOND before any call is made.
        ArgType[] argTypeArr = new ArgType[1];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType[] argTypeArr3 = new ArgType[1];
        ArgType argType = SECOND;
        argTypeArr3[0] = argType;
        argTypeArr2[0] = argType;
        argTypeArr[0] = argType;
        builder.input(this.key, argTypeArr3);
        builder.input(this.key, argTypeArr2);
        builder.input(this.key, argTypeArr);
        // The return type is set only after all three inputs.
        builder.returns(NamedTypes.BOOLEAN);
        return Unit.INSTANCE;
    }
}
