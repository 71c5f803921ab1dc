package app.hce2;

import android.content.Context;

import app.callback.Callback;
import app.calypso.HceService;
import kotlinx.coroutines.Dispatchers;
import app.update2.CoroutineScopeFactory;
import app.util.AppUtils;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

/**
 * Entry point for the remote wallet
 */
public abstract class ValidationEventReceiver {

    /**
     * Entry point for the remote wallet; the static block creates a coroutine scope on the default
     * dispatcher when the class is first loaded.
     */
    public final static int initialState = 0;

    static {
        CoroutineScopeFactory.create(Dispatchers.getDefault());
    }

    /**
     * Handle Validation Event captured by remote wallet
     *
     * @param toTreat    the Data received as String
     * @param hceService the hce service
     * @param appContext the Context of the remote wallet
     */
    public static void handleValidationEvent(final String toTreat, final HceService hceService, final Context appContext) {
        // Any exception is passed to toTreat rather than propagated to the HCE caller.
        try {
            // concat throws on a null toTreat, which the catch absorbs, so treatment is skipped
            // for null data.
            AppUtils.logVerbose("VALIDATION EVENT RECEIVED IN REMOTE APPLICATION, " +
                    "WE WILL LAUNCH METHOD treatIncomingHceValidationEventDataFor ".concat(toTreat));

            HceValidationHandler.treatIncomingHceValidationEventData(appContext, toTreat, hceService,
                    new Callback(appContext, 20));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
