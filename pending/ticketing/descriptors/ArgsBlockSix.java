/*
 * Builder block that passes the key to builder.input twice, first typed SECOND then THIRD, then
 * the value typed SECOND, THIRD, THIRD, FIRST, and finally the key to builder.output typed FIRST.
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

public final class ArgsBlockSix extends Lambda implements Function1 {
    public final String key;
    public final String value;

    public ArgsBlockSix(String argsBlockThreeStrDouble, String argsBlockThreeStr) {
        super(1);
        this.key = argsBlockThreeStrDouble;
        this.value = argsBlockThreeStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // The four-slot value array is filled piecemeal as each type is first used and is complete
        // only just before the value input call.
        ArgType[] argTypeArr = new ArgType[4];
        ArgType[] argTypeArr2 = new ArgType[1];
        ArgType argType = SECOND;
        argTypeArr2[0] = argType;
        argTypeArr[0] = argType;
        builder.input(this.key, argTypeArr2);
        ArgType[] argTypeArr3 = new ArgType[1];
        ArgType argType2 = THIRD;
        argTypeArr3[0] = argType2;
        argTypeArr[1] = argType2;
        argTypeArr[2] = argType2;
        // Second input for the same key, with its own one-element array holding THIRD.
        builder.input(this.key, argTypeArr3);
        ArgType argType3 = FIRST;
        argTypeArr[3] = argType3;
        builder.input(this.value, (ArgType[])argTypeArr);
        builder.output(this.key, argType3);
        return Unit.INSTANCE;
    }
}
