/*
 * Static helpers called directly by other code: Gson parsing, coroutine builders that fill omitted
 * arguments from a bit mask, hex decoding, Kotlin's closeFinally, a foreground-service start, and
 * writers for a field-tagged Parcel layout. Every launch and async entry funnels into launch or
 * async, which put in the defaults. The Parcel writers work in pairs: beginObjectHeader writes a
 * tag and a zero size and returns where the data starts, the caller writes the field, and
 * finishObjectHeader goes back and patches in the real size. Pairs can nest, because each finish
 * patches only the slot just before its own start.
 */
package app.sidesheet;

import android.app.Notification;
import android.app.Service;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.ServiceCompat;

import com.google.gson.Gson;

import java.io.Closeable;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Shared helpers of the SDK and the app: JSON parsing, coroutine launching with Kotlin's
 * default-argument mask, hex decoding, the safe-parcel layout (a header int of field id and size,
 * or id with 0xFFFF and a size int for variable data) and the foreground start of a service.
 */
public final class JsonCredentialsParser {
    /**
     * Android rejects notification id 0 for startForeground, so this value must stay non-zero.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    public static <T> T parse(Class<T> type, String json) {
        // A new Gson is built on each call; a null or empty json gives null, and malformed json
        // throws JsonSyntaxException.
        return new Gson().fromJson(json, type);
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** launch with Kotlin's default-argument mask: bit 1 context, bit 2 start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Either the mask bit or a null argument falls back to the default. For example, mask 3
        // ignores both passed values and launches with EmptyCoroutineContext and
        // CoroutineStart.DEFAULT.
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }

    public static Job launchInScope(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return launch(scope, context, start, block, mask);
    }

    public static Job launchTask(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Bit 2 is forced on, so start is always CoroutineStart.DEFAULT, while the context still
        // follows bit 1.
        return launch(scope, context, null, block, mask | 2);
    }

    public static Deferred async(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // Only bit 1 is read, and async always starts with CoroutineStart.DEFAULT.
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        return BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static Deferred startAsync(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return async(scope, context, block, mask);
    }

    public static Deferred launchAsync(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return async(scope, context, block, mask);
    }

    public static byte[] fromHex(String hex) {
        // Two hex characters make one byte. The integer division drops an odd trailing character,
        // so "0a1" gives the single byte 0x0A.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt throws NumberFormatException on a non-hex pair; values above 0x7F wrap to
            // negative bytes, so "ff" gives -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        // Closes closeable; when cause is non-null, an exception thrown by close is added to cause
        // as suppressed instead of being thrown; a null closeable does nothing.
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void startForegroundWith(Service service, Notification notification, int foregroundServiceType) {
        // ServiceCompat passes the service type only on API levels that take it and falls back to
        // the plain call on older ones.
        ServiceCompat.startForeground(service, FOREGROUND_NOTIFICATION_ID, notification, foregroundServiceType);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // id must fit in the low 16 bits. Sizes below 0xFFFF go in the high 16 bits of a single
        // int; larger sizes set those bits to 0xFFFF and follow as a second int. For example, id 3
        // with size 8 writes 0x00080003, and size 70000 writes 0xFFFF0003 then 70000.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeSizeHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    /** Starts variable-size data of field [id]; returns the position that finishObjectHeader takes. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Always the long form, so the size slot can be patched later whatever the data's length
        // turns out to be.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        // The position returned is just after the zero size, so the size slot is at start - 4.
        return parcel.dataPosition();
    }

    public static int beginHeader(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Rewinds to the size slot, writes the byte count since start, then returns to end so
        // later writes append; for example, start 8 and end 28 write 20 at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void finishHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        // A null value writes nothing, not even a header, so a reader finds the field absent
        // rather than empty; the other writers below do the same.
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List<String> values) {
        if (values == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeStringList(values);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> values) {
        if (values == null) return;
        int start = beginObjectHeader(parcel, id);
        // Layout inside the field: the item count, then for each item either a 0 for null or an
        // int size followed by the item's bytes.
        parcel.writeInt(values.size());
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                int itemStart = parcel.dataPosition();
                // Placeholder only: it is overwritten below with the item's byte length.
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                // Items are always written with flags 0, unlike writeParcelable, which passes its
                // flags through.
                value.writeToParcel(parcel, 0);
                int end = parcel.dataPosition();
                // Goes back to patch the size, then returns to end so the next item follows this
                // one.
                parcel.setDataPosition(itemStart);
                parcel.writeInt(end - dataStart);
                parcel.setDataPosition(end);
            }
        }
        finishObjectHeader(parcel, start);
    }
}
