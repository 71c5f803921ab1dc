/*
 * Builder block that passes its key to builder.input once with four types, all SECOND, and
 * declares no output or return.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.SECOND;

public final class ArgsBlockTwo extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockTwo(String argsBlockTwoStr) {
        super(1);
        this.key = argsBlockTwoStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // The four SECOND values go through varargs as one four-element array.
        builder.input(this.key, SECOND, SECOND, SECOND, SECOND);
        return Unit.INSTANCE;
    }
}
