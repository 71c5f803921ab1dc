/*
 * Builder block that passes its key to builder.input as one SECOND type and declares a BOOLEAN
 * return through builder.returns.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import types.NamedTypes;

import static descriptors.ArgTypes.SECOND;

public final class ArgsBlockThirteen extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockThirteen(String argsBlockThirteenStr) {
        super(1);
        this.key = argsBlockThirteenStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        // The input is declared before the return type; Unit.INSTANCE is returned because the
        // builder calls are the block's only effect.
        builder.input(this.key, SECOND);
        builder.returns(NamedTypes.BOOLEAN);
        return Unit.INSTANCE;
    }
}
