package app.log;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;

import java.util.ArrayList;

/**
 * Helper class for log messages.
 */
public final class TicketLogger {

    /**
     * The static block only allocates a list that is not kept.
     */
    public final static int initialState = 0;

    static {
        new ArrayList<>();
    }

    /**
     * @param context     the application context
     * @param description the Log message
     */
    public static void logDescription(final Context context, final String description) {
        // Both arguments are null-checked; no message is written anywhere beyond these checks.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(description, "description");
    }

    /**
     * Log a description
     *
     * @param description The Log message
     */
    public static void logMessage(String description) {
        // Uses the application instance as the context, so it depends on the application having
        // been created.
        logDescription(NfcNiceTicketApplication.Companion.getInstance(), description);
    }


}
