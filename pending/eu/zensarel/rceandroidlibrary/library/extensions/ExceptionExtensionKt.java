package eu.zensarel.rceandroidlibrary.library.extensions;

import eu.zensarel.rceandroidlibrary.shared.GlobalConfigKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ExceptionExtensionKt {
    /**
     * Only Exception is caught; an Error thrown by the block still propagates.
     */
    public static final void tryCatch(Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        try {
            block.invoke();
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * The exception is swallowed, and it is printed only when debug logging is on; otherwise
     * nothing is recorded.
     */
    public static final void toTreat(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "<this>");
        if (GlobalConfigKt.isDebugLogEnabled()) {
            exception.printStackTrace();
        }
    }

    /**
     * Same as the Exception overload, but it also accepts Errors.
     */
    public static final void toTreat(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        if (GlobalConfigKt.isDebugLogEnabled()) {
            throwable.printStackTrace();
        }
    }
}
