/*
 * Builder block in which every type is SECOND: the key goes in as an input with one SECOND, the
 * value as an input with three, and the key as an output with one.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.SECOND;

public final class ArgsBlockFour extends Lambda implements Function1 {
    public final String key;
    public final String value;

    public ArgsBlockFour(String argsBlockFourStrDouble, String argsBlockFourStr) {
        super(1);
        this.key = argsBlockFourStrDouble;
        this.value = argsBlockFourStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // Three slots for the value's types, all set to the same SECOND before the value input
        // call.
        ArgType[] argTypeArr = new ArgType[3];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType argType = SECOND;
        argTypeArr2[0] = argType;
        argTypeArr[0] = argType;
        argTypeArr[1] = argType;
        argTypeArr[2] = argType;
        builder.input(this.key, argTypeArr2);
        // A separate one-element array for the output, distinct from the key's input array though
        // it holds the same type.
        ArgType[] argTypeArr3 = new ArgType[1];
        argTypeArr3[0] = argType;
        builder.input(this.value, (ArgType[])argTypeArr);
        builder.output(this.key, argTypeArr3);
        return Unit.INSTANCE;
    }
}
