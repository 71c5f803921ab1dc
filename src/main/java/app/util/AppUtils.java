/*
 * Static helpers covering five tasks: converting a bit string to hex, normalizing a language code
 * to its two-letter form, parsing dates and HH:mm times, chunked debug logging, and keeping a JSON
 * log list in secure preferences. The methods do not call one another except logMessage, which
 * forwards to logVerbose. The only shared state is localeByIso3, which is filled on the first
 * toLanguageCode call and reused after that.
 */
package app.util;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import app.maptoken.SecurePrefs;

import app.remote.GatewayConfigs;

import android.content.SharedPreferences;


import android.util.Log;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;


import logs.LogEntry;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;


import dates.DateHelper;

public abstract class AppUtils {
    /**
     * Cache from three-letter ISO language code to Locale; it stays empty until toLanguageCode
     * first needs it and is then filled from Locale.getISOLanguages.
     */
    public static final HashMap localeByIso3 = new HashMap();
    /**
     * Preferences key under which storeLog keeps its JSON array of entries.
     */
    public static final String logsPrefsKey = "LOGS_STORED_IN_PREFS";

    // Converts a string of bits to hex, two hex digits for each 8-bit chunk.
    public static final String binaryToHex(String binary) {
        String result = "";
        // chunked splits into 8-character pieces, with a shorter last piece when the length is not
        // a multiple of 8; an empty input yields no pieces and an empty result.
        for (String chunk : (ArrayList<String>) StringsKt.chunked(binary, 8)) {
            ByteBuffer byteBuffer = ByteBuffer.allocate(2);
            CharsKt.checkRadix(2);
            // Each piece is parsed as a base-2 short and written big-endian into two bytes, so the
            // formatted text is four hex digits. A character other than 0 or 1 throws
            // NumberFormatException out of the method.
            byte[] bytes = byteBuffer.putShort(Short.parseShort(chunk, 2)).array();
            String hex = "";
            for (byte b : bytes) {
                String formatted = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                hex = hex + formatted;
            }
            if (hex.length() < 2) {
                hex = StringsKt.repeat("0", 2 - hex.length()) + hex;
            } else if (hex.length() > 2) {
                // The range runs from length-2 to length, so the substring keeps the last two
                // digits, the low byte. For example "00001010" gives short 10, bytes 00 0A, text
                // "000A", then "0A"; a short final piece "101" gives "05".
                IntRange range = RangesKt.until(hex.length() - 2, hex.length() + 1);
                String tail = hex.substring(range.getFirst(), range.getLast());
                hex = tail;
            }
            result = result + hex;
        }
        return result;
    }

    // Maps a language code to its two-letter ISO form, "fr" when none is found.
    public static final String toLanguageCode(String code) {
        String language;
        HashMap localeByIso3 = AppUtils.localeByIso3;
        String defaultLanguage = "fr";
        try {
            // getISO3Language throws MissingResourceException for a language without a
            // three-letter code, and the catch turns that into the "fr" default.
            Locale locale = new Locale(code);
            if (localeByIso3.isEmpty()) {
                Iterator languages = ArrayIteratorKt.iterator(Locale.getISOLanguages());
                while (languages.hasNext()) {
                    String isoLanguage = (String) languages.next();
                    Locale candidate = new Locale(isoLanguage);
                    localeByIso3.put(candidate.getISO3Language(), candidate);
                }
            }
            // A two-letter input such as "en" looks up "eng" and yields "en". A three-letter input
            // such as "deu" is its own ISO3 code and yields "de". A code absent from the map
            // leaves "fr".
            Locale match = (Locale) localeByIso3.get(locale.getISO3Language());
            if (match != null) {
                language = match.getLanguage();
            } else {
                language = null;
            }
            if (language != null && language.length() != 0) {
                defaultLanguage = language;
            }
            return defaultLanguage;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return defaultLanguage;
        }
    }

    public static final Date parseDate(String value) {
        try {
            // A null value fails here with a NullPointerException, which the catch turns into
            // null, as it does for any exception thrown by DateHelper.parse.
            if (value.length() == 0) {
                return null;
            }
            return DateHelper.parse(value);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    // Logs long messages in chunks of 4000 characters.
    public static final void logVerbose(String message) {
        // Output happens only in debug builds; otherwise the message is dropped.
        if (GlobalConfigKt.isDebugBuild) {
            if (message.length() > 4000) {
                String tag = "LOG";
                StringBuilder lengthMessage = new StringBuilder().append("sb.length = ");
                int length = message.length();
                Log.v(tag, lengthMessage.append(length).toString());
                int chunk = 0;
                // Example: 9000 characters give lastChunk 2, and the parts 0 to 4000, 4000 to 8000
                // and 8000 to the end are logged with the labels "chunk 0 of 2:" to "chunk 2 of
                // 2:".
                int lastChunk = message.length() / 4000;
                if (lastChunk >= 0) {
                    while (true) {
                        int chunkEnd = (chunk + 1) * 4000;
                        // The final part runs to the end of the message, so it can be shorter than
                        // 4000 characters.
                        if (chunkEnd >= message.length()) {
                            String part = message.substring(4000 * chunk);
                            StringBuilder label = new StringBuilder("chunk ").append(chunk).append(" of ").append(lastChunk).append(":");
                            label.append(part);
                            Log.v("LOG", label.toString());
                        } else {
                            String part = message.substring(4000 * chunk, chunkEnd);
                            Log.v("LOG", new StringBuilder("chunk ").append(chunk).append(" of ").append(lastChunk).append(":").append(part).toString());
                        }
                        if (chunk != lastChunk) {
                            chunk++;
                        } else {
                            return;
                        }
                    }
                }
            } else {
                Log.v("LOG", message.toString());
            }
        }
    }

    public static void logMessage(String message) {
        logVerbose(message);
    }

    public static final Date parseTime(String time) throws ParseException {
        // Unlike parseDate, an empty input yields the epoch Date(0) rather than null, and an
        // unparseable time is not caught: the ParseException reaches the caller.
        if (time.length() == 0) {
            return new Date(0L);
        }
        // Only hours and minutes are set, so "08:30" becomes 8:30 on the formatter's base day in
        // the default time zone; parse(String) does not need to consume the whole text.
        Date date = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time);
        if (date == null) {
            date = new Date(0L);
        }
        return date;
    }

    public static final void storeLog(String message) {
        try {
            if (GlobalConfigKt.isDebugBuild) {
                Log.e("LOGS", message);
            }
            // Entries are persisted only when the default gateway config has verbose set; the
            // debug-build Log.e above does not depend on it.
            if (GatewayConfigs.DEFAULT_CONFIG.verbose) {
                SharedPreferences securePrefs = SecurePrefs.prefs;
                String key = logsPrefsKey;
                String stored = SecurePrefs.getString(key, "");
                if (stored == null) {
                    stored = "";
                }
                ArrayList arrayList = new ArrayList();
                // The new entry goes first and the previously stored entries follow, so the stored
                // array stays ordered newest first.
                arrayList.add(new LogEntry(null, message, 0L, 5, null));
                if (stored.length() > 0) {
                    // Stored text that Gson cannot parse throws; the catch hands the exception to
                    // toTreat, and the preference keeps its old value without the new entry.
                    LogEntry[] other = new Gson().fromJson(stored, LogEntry[].class);
                    Intrinsics.checkNotNull(other);
                    CollectionsKt.addAll(arrayList, other);
                }
                Object[] entries = arrayList.toArray(new LogEntry[0]);
                // The whole list is serialized and rewritten under the same key on every call.
                SecurePrefs.putString(key, new Gson().toJson(entries));
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
