/*
 * Lazily creates one shared HceMasterFile from the application context and returns it on every
 * later call.
 */
package app.services;

import android.content.Context;

import app.calypso.HceMasterFile;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceProvider {
    public static HceMasterFile service;

    public static HceMasterFile getService(Context context) {
        try {
            if (service == null) {
                // Uses the application context so the cached static instance does not keep an
                // activity alive.
                service = HceMasterFile.HceMasterFileLoader.load(context.getApplicationContext());
            }
        } catch (Exception ex) {
            Exception it = ex;
            // Load failures are handed to toTreat and swallowed. The field stays null, so the next
            // call tries to load again.
            ExceptionExtensionKt.toTreat(it);
        }

        // Throws if the instance could not be created
        HceMasterFile result = service;
        Intrinsics.checkNotNull(result);
        return result;
    }
}
