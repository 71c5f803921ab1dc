/*
 * Static view, preferences and Result helpers with one-letter names, plus the expiry test of a
 * service serial number's token.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

/** View helpers the payment sheets call under this name. */
public final class Z1_2 {
    private Z1_2() {
    }

    /** Runs the action with the clicked view on each click. */
    public static void I(View view, Function1 action) {
        // Any earlier click listener on the view is replaced.
        view.setOnClickListener(action::invoke);
    }

    /** The messaging service's own preferences (proxy notification flag). */
    public static SharedPreferences t(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** kotlin.Result's failure value carrying the error. */
    public static Result.Failure n(Throwable error) {
        // The cast holds because createFailure wraps the error in Result.Failure.
        return (Result.Failure) ResultKt.createFailure(error);
    }

    /**
     * Whether the token of a service serial number has expired: its first four hex digits, halved
     * and rounded up, count the days of validity from the base date (as TicketServiceUtils reads
     * the stored service key).
     */
    public static boolean g(String serialNumber) {
        // "0004…" gives 4/2 = 2 days, "0005…" gives 2.5 rounded up to 3. Fewer than 4 characters
        // or non-hex digits throw.
        int addedDays = (int) Math.ceil(Integer.parseInt(serialNumber.substring(0, 4), 16) / 2.0);
        // Whole days in milliseconds, added to the fixed base instant; true means that end time is
        // already behind the current clock.
        return addedDays * 86_400_000L + 1_262_300_400_000L < System.currentTimeMillis();
    }
}
