/*
 * Builder block that passes the key to builder.input typed FIRST and the value to builder.output
 * typed SECOND then THIRD.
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

public final class ArgsBlockNine extends Lambda implements Function1 {
    public final String key;
    public final String value;

    /**
     * The first argument is stored as key and the second as value.
     */
    public ArgsBlockNine(String argsBlockOneStrDouble, String argsBlockOneStr) {
        super(1);
        this.key = argsBlockOneStrDouble;
        this.value = argsBlockOneStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // The input is declared before the output, so the builder receives them in that order.
        builder.input(this.key, FIRST);
        builder.output(this.value, SECOND, THIRD);
        return Unit.INSTANCE;
    }
}
