package app.startup;

import Gf.L_2;

import Lf.d_2;

import Pf.h_2;
import Pf.i;

import android.content.Context;

import app.update2.CoroutineScopeFactory;
import app.sidesheet.JsonCredentialsParser;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the process-wide scope and the event holders that startup uses.
 */
public abstract class AppScope {
    /**
     * Built with capacity 1, so each holder keeps a single value.
     */
    public static final h_2 startupEvents = i.a(1);
    public static final h_2 errorEvents = i.a(1);
    public static final d_2 scope = CoroutineScopeFactory.create(L_2.a);

    public static void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Launch errors are handled by toTreat and are not rethrown to the caller.
            JsonCredentialsParser.launch(scope, L_2.a, null, new StartupJob(context, null), 2);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
