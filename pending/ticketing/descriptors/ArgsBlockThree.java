/*
 * Builder block that passes the key to builder.input typed SECOND, the value typed SECOND, SECOND,
 * FIRST, FIRST, and the key to builder.output typed FIRST.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.FIRST;
import static descriptors.ArgTypes.SECOND;

public final class ArgsBlockThree extends Lambda implements Function1 {
    public final String key;
    public final String value;

    public ArgsBlockThree(String argsBlockThreeStrDouble, String argsBlockThreeStr) {
        super(1);
        this.key = argsBlockThreeStrDouble;
        this.value = argsBlockThreeStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // Four slots for the value's types: the first two are set to SECOND now and the last two
        // to FIRST after the key input.
        ArgType[] argTypeArr = new ArgType[4];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType argType = SECOND;
        argTypeArr2[0] = argType;
        argTypeArr[0] = argType;
        argTypeArr[1] = argType;
        builder.input(this.key, argTypeArr2);
        ArgType argType2 = FIRST;
        argTypeArr[2] = argType2;
        argTypeArr[3] = argType2;
        builder.input(this.value, (ArgType[])argTypeArr);
        // The output reuses FIRST, the type in the value's last two slots.
        builder.output(this.key, argType2);
        return Unit.INSTANCE;
    }
}
