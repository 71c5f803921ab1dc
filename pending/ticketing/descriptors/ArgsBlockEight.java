/*
 * Describes a one-argument signature for a Function.Builder: invoking it passes the stored key to
 * builder.input with the single type THIRD, and the stored value to builder.output with SECOND
 * then THIRD.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.SECOND;
import static descriptors.ArgTypes.THIRD;

public final class ArgsBlockEight extends Lambda implements Function1 {
    public final String key;
    public final String value;

    /**
     * Arity 1 tells the Lambda base that invoke takes exactly one argument, the builder.
     */
    public ArgsBlockEight(String argsBlockOneStrDouble, String argsBlockOneStr) {
        super(1);
        this.key = argsBlockOneStrDouble;
        this.value = argsBlockOneStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        // A null builder throws here, before any builder call is made.
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        ArgType[] argTypeArr = new ArgType[2];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType argType = THIRD;
        argTypeArr2[0] = argType;
        builder.input(this.key, argTypeArr2);
        argTypeArr[0] = SECOND;
        argTypeArr[1] = argType;
        builder.output(this.value, argTypeArr);
        return Unit.INSTANCE;
    }
}
