/*
 * Keeps local JSON data files current. It builds a download URL from a region name and treats a
 * stored file more than a day old as stale. It downloads a URL fully into memory and writes the
 * text to app-private storage only if it parses as a JSON object or array. The static helpers take
 * the manager as an explicit argument and are driven by BinOptionsUpdater and BinRangeUpdater.
 * cancelThread interrupts a download thread, and downloadFile checks that thread's interrupt flag
 * between bytes, so a cancelled download stops before anything is written.
 */
package app.torvedex;

import android.content.Context;
import android.util.Log;

import app.payment2.PaymentSession;
import app.region.Region;
import app.sidesheet.JsonCredentialsParser;

import kotlin.io.TextStreamsKt;

import kotlin.collections.ArraysKt;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.Date;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BinFileManager {

    /**
     * Static, so these slots are shared by every manager instance rather than held per object.
     */
    public static Thread backupCache;
    public static Thread cache;
    public final Context appContext;

    static {
        new Companion(null);
    }

    public BinFileManager(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        this.appContext = context;
    }

    /**
     * Reads the body one byte at a time and decodes all the bytes together as UTF-8 once the
     * download ends. Every failure is logged and swallowed; the caller never sees an
     * exception.
     */
    public static final void downloadFile(BinFileManager manager, String url, String filename) {

        Log.d("SdkLogger", "File has changed from ".concat(url));
        PaymentSession.Companion.getClass();
        // Set before the download starts, so it stays true even when the download below fails.
        PaymentSession.initialized = true;
        try {

            Log.d("SdkLogger", "Downloading ".concat(url));
            // A one-byte buffer means one read call per byte; this is what lets the interrupt
            // check below stop a download between any two bytes.
            byte[] buffer = new byte[1];
            InputStream input = new URL(url).openStream();
            // 1048576 bytes is 1 MiB of initial capacity; a larger body still fits because the
            // stream grows as needed.
            ByteArrayOutputStream data = new ByteArrayOutputStream(1048576);
            while (input.read(buffer) != -1) {
                // isInterrupted does not clear the flag, and returning here writes nothing, so any
                // file saved earlier is left as it was.
                if (Thread.currentThread().isInterrupted()) {
                    Log.d("SdkLogger", "Download cancelled of " + url);
                    return;
                }
                data.write(buffer, 0, 1);
            }
            Log.d("SdkLogger", "Writing Downloaded File from " + url);
            // Decoding all bytes at once keeps a multi-byte UTF-8 character whole even though it
            // arrived over several one-byte reads.
            BufferedReader reader = new BufferedReader(new StringReader(new String(data.toByteArray(), Charsets.UTF_8)));
            try {
                String bufferedData = TextStreamsKt.readText(reader);
                try {
                    reader.close();
                    // saveJsonFile returns normally when it rejects invalid content, so the "File
                    // Saved" line below is logged in that case too.
                    manager.saveJsonFile(filename, bufferedData);
                    Log.d("SdkLogger", "File Saved on file " + filename + " from " + url);
                    return;
                } catch (Exception e) {
                    Log.w("SdkLogger", "File not saved from ".concat(url));
                }
            } catch (Throwable th) {
                try {
                    // Closes the reader with the original throwable attached, then rethrows it; an
                    // Exception is caught just below and logged.
                    JsonCredentialsParser.closeFinally(reader, th);
                    throw th;
                } catch (Exception e2) {
                    Log.w("SdkLogger", "File not saved from ".concat(url));
                }
            }
        } catch (Exception e3) {
            Log.w("SdkLogger", "File not saved from ".concat(url));
        }
    }

    public static final String buildTypeTreeUrl(BinFileManager manager, String location) {
        // Ordinal 0 uses the payment.static.eu.url property and ordinal 1 the
        // payment.static.lat.url property, each falling back to its built-in base, and both append
        // /brandchoice/typeCarte-tree.json. Any other ordinal throws NoWhenBranchMatchedException.
        switch (Region.fromServerName(location).ordinal()) {
            case 0:
                return String.format("%s/brandchoice/typeCarte-tree.json", System.getProperty("payment.static.eu.url", "https://static.galrezo.eu/static/commons"));
            case 1:
                return String.format("%s/brandchoice/typeCarte-tree.json", System.getProperty("payment.static.lat.url", "https://static.galrezo.lat/static/commons-br"));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean isFileStale(BinFileManager manager, Context context, String filename) {
        // 86400000 ms is 24 hours. For a missing file, File.lastModified returns 0, so the
        // difference is the full current time and the file counts as stale. Note that it uses the
        // context argument, not appContext.
        return new Date().getTime() - new File(context.getFilesDir(), filename).lastModified() > 86400000;
    }

    public static boolean fileExists(Context context, String filename) {
        String[] files = context.fileList();
        // fileList can return null; that case is treated as "not present".
        boolean fileExists = files != null && ArraysKt.contains(files, filename);
        Log.d("SdkLogger", "is " + filename + " file already exist? " + fileExists);
        return fileExists;
    }

    public static void cancelThread(Thread thread) {
        // A null or already-interrupted thread is skipped. Interrupting only sets the flag, and
        // downloadFile notices it at its next byte.
        if (thread != null && !thread.isInterrupted()) {
            Log.d("SdkLogger", "Cancelling previous download thread...");
            thread.interrupt();
            Log.d("SdkLogger", "Thread cancelled");
        }
    }

    public final void saveJsonFile(String filename, String content) throws IOException {

        // Content counts as valid if it parses as either a JSON object or, failing that, a JSON
        // array. Otherwise the method logs and returns without touching the existing file.
        try {
            new JSONObject(content);
        } catch (JSONException e) {
            try {
                new JSONArray(content);
            } catch (JSONException e2) {
                Log.d("SdkLogger", "Invalid Bin File format");
                Log.e("SdkLogger(" + BinFileManager.class.toString() + ")", "File format is wrong. " + MapsKt.mapOf(new Pair<>("filename", filename)));
                return;
            }
        }
        Log.d("SdkLogger", "Valid Bin File format");
        // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file of that name instead of
        // appending to it.
        FileOutputStream outputStream = appContext.openFileOutput(filename, 0);
        byte[] bytes = content.getBytes(Charsets.UTF_8);
        outputStream.write(bytes);
        Log.d("SdkLogger", "write file " + filename + " to local storage");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
