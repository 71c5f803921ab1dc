package eu.zensarel.rceandroidlibrary.library.extensions;

import eu.zensarel.rceandroidlibrary.shared.WebServiceConfigKt;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class RunTimeExtensionKt {
    /**
     * Blocks until the ping exits, so keep it off the main thread; true only on exit code 0.
     */
    public static final boolean isInternetAvailable(Runtime runtime) {
        Intrinsics.checkNotNullParameter(runtime, "<this>");
        try {
            return runtime.exec("/system/bin/ping -c 1 " + new URL(WebServiceConfigKt.getBaseServerUrl()).getHost()).waitFor() == 0;
        } catch (Exception e) {
            // An unparsable URL or a failed exec also counts as no internet.
            ExceptionExtensionKt.toTreat(e);
            return false;
        }
    }
}
