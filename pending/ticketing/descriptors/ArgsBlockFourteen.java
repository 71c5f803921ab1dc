/*
 * Builder block that passes the same key to builder.input twice, each time with one SECOND type,
 * then declares a BOOLEAN return through builder.returns.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import types.NamedTypes;

import static descriptors.ArgTypes.SECOND;

public final class ArgsBlockFourteen extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockFourteen(String argsBlockFourteenStr) {
        super(1);
        this.key = argsBlockFourteenStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // Two separate one-element arrays, one per input call, both holding SECOND.
        ArgType[] argTypeArr = new ArgType[1];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType argType = SECOND;
        argTypeArr2[0] = argType;
        argTypeArr[0] = argType;
        builder.input(this.key, argTypeArr2);
        builder.input(this.key, argTypeArr);
        // The return type is set last, after both inputs.
        builder.returns(NamedTypes.BOOLEAN);
        return Unit.INSTANCE;
    }
}
