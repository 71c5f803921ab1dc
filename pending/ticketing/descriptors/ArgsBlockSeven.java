/*
 * Builder block that only passes its key to builder.output with the types SECOND and THIRD,
 * declaring no inputs.
 */
package ticketing.descriptors;

import descriptors.Signatures.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static descriptors.ArgTypes.SECOND;
import static descriptors.ArgTypes.THIRD;

public final class ArgsBlockSeven extends Lambda implements Function1 {
    public final String key;

    public ArgsBlockSeven(String argsBlockSevenStr) {
        super(1);
        this.key = argsBlockSevenStr;
    }

    @Override
    public final Object invoke(Object obj) {
        Function.Builder builder = (Function.Builder) obj;
        // A null builder throws here; an argument that is not a Builder fails earlier, at the
        // cast.
        Intrinsics.checkNotNullParameter(builder, "$this$function");
        builder.output(this.key, SECOND, THIRD);
        return Unit.INSTANCE;
    }
}
