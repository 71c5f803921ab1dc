/*
 * Builder block that passes its key to builder.output with the single type FIRST and declares
 * nothing else.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.FIRST;

public final class ArgsBlockTwelve extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockTwelve(String argsBlockTwelveStr) {
        super(1);
        this.key = argsBlockTwelveStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        // Throws on a null builder, naming it by its Kotlin lambda receiver name, before the
        // output call is reached.
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        builder.output(this.key, FIRST);
        return Unit.INSTANCE;
    }
}
