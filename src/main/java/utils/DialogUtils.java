/*
 * Static reads and writes of two card-emulation values in SecurePrefs; every method calls
 * SecurePrefs.init with the context before it touches the store.
 */
package utils;

import android.content.Context;

import app.maptoken.SecurePrefs;

/**
 * Card-emulation state kept in the secure preferences: the transaction (sequence) counter that
 * the challenges carry and the ratification flag of the last secure session.
 */
public final class DialogUtils {
    private static final String SEQUENCE_COUNTER = "HceSequenceCounter";
    private static final String RATIFIED = "HceSessionRatified";
    /** A fresh card starts at the highest three-byte counter and counts down. */
    private static final int INITIAL_COUNTER = 0xFFFFFF;

    private DialogUtils() {
    }

    public static int getSequenceCounter(Context context) {
        SecurePrefs.init(context);
        // The default comes first and the key second here: an unwritten counter reads 0xFFFFFF,
        // that is 16777215.
        return SecurePrefs.getInt(INITIAL_COUNTER, SEQUENCE_COUNTER);
    }

    public static void setSequenceCounter(int counter, Context context) {
        SecurePrefs.init(context);
        SecurePrefs.putInt(counter, SEQUENCE_COUNTER);
    }

    /** The transactions left: the sequence counter. */
    public static int getCount(Context context) {
        // Same value as getSequenceCounter.
        return getSequenceCounter(context);
    }

    /** True when the last secure session was closed (ratified). */
    public static boolean isEnabled(Context context) {
        SecurePrefs.init(context);
        // A flag that was never written reads as true, so a fresh install counts as ratified.
        return SecurePrefs.getBoolean(RATIFIED, true);
    }

    public static void showDialog(Context context, boolean ratified) {
        SecurePrefs.init(context);
        // Stores the ratified flag; setSessionActive writes through here too.
        SecurePrefs.putBoolean(RATIFIED, ratified);
    }

    public static void setSessionActive(Context context, boolean ratified) {
        showDialog(context, ratified);
    }
}
