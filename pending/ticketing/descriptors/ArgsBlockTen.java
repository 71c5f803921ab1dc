/*
 * Builder block that passes its key to builder.output with the single type THIRD and declares
 * nothing else.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.THIRD;

public final class ArgsBlockTen extends Lambda implements Function1 {
    public final String key;

    /**
     * Arity 1 matches invoke, which takes the builder as its only argument.
     */
    public ArgsBlockTen(String argsBlockTenStr) {
        super(1);
        this.key = argsBlockTenStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        builder.output(this.key, THIRD);
        return Unit.INSTANCE;
    }
}
