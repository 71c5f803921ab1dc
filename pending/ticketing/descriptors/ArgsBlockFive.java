/*
 * Builder block with two names: the key goes to builder.input typed SECOND, the value to
 * builder.input typed SECOND, SECOND, THIRD, FIRST, and the key again to builder.output typed
 * FIRST.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.FIRST;
import static descriptors.ArgTypes.SECOND;
import static descriptors.ArgTypes.THIRD;

public final class ArgsBlockFive extends Lambda implements Function1 {
    public final String key;
    public final String value;

    public ArgsBlockFive(String argsBlockFiveStrDouble, String argsBlockFiveStr) {
        super(1);
        this.key = argsBlockFiveStrDouble;
        this.value = argsBlockFiveStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // This four-slot array is filled over the following steps and holds SECOND, SECOND, THIRD,
        // FIRST only once the value input is passed.
        ArgType[] argTypeArr = new ArgType[4];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType argType = SECOND;
        argTypeArr2[0] = argType;
        argTypeArr[0] = argType;
        argTypeArr[1] = argType;
        builder.input(this.key, argTypeArr2);
        ArgType argType2 = THIRD;
        argTypeArr[2] = argType2;
        ArgType argType3 = FIRST;
        argTypeArr[3] = argType3;
        builder.input(this.value, (ArgType[])argTypeArr);
        // Reuses FIRST, the last type given to the value.
        builder.output(this.key, argType3);
        return Unit.INSTANCE;
    }
}
