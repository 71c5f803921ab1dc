/*
 * Keeps one process-wide gateway context and passes ticketing requests to RceApi with it.
 * TicketingSdkInitializer.initialize must run first: it builds the context from the application,
 * the device language and a service id, stores it in the shared instance, and then clears a stored
 * preference flag. Each request method takes the caller's coroutine scope and a callback. A
 * failure to launch either reaches the callback as an error or is handed to toTreat.
 */
package app.ticketing2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.SharedPreferences;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.callbacks.ContentLambda;
import configuration.GatewayConfig;
import eu.zensarel.rceandroidlibrary.common.ByteArrayHolder;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;
import app.rce.gateway.GatewayContext;
import app.rce.gateway.RceApi;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;
import app.ticketing.order.InfoElement2;
import app.ticketing.result.MediaLoadHandler;
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessMode;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.AccessType;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.SalesMode;

public final class TicketingSdk {
    public static final TicketingSdkInitializer companion = new TicketingSdkInitializer(null);
    /**
     * The single shared object that initialize configures and that other code reads the context
     * from.
     */
    public static final TicketingSdk instance = new TicketingSdk();
    /**
     * This stays null until initialize assigns it, and it is read only through getRceInstance.
     */
    public GatewayContext rceInstance;

    /**
     * Submits the item for Csc media and passes num through unchanged. A missing context or a
     * failure to launch goes to toTreat, and this method never calls the callback itself.
     */
    public final void submitItemInfo(CoroutineScope coroutineScope, ItemInfoWebApi ticketItem, Integer num, Function3 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ticketItem, "itemInfo");
        try {
            RceApi.submitItemInfo(getRceInstance(), coroutineScope, ticketItem, MediaType.Csc, num, callback);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Writes false only when readPreferenceFlag reports TRUE; FALSE, or null after a failure,
     * leaves storage untouched. For example, a fresh install has no key, the read defaults to
     * true, and so the first call writes false.
     */
    public final void clearPreferenceFlag() {
        try {
            if (kotlin.jvm.internal.Intrinsics.areEqual(readPreferenceFlag(), Boolean.TRUE)) {
                GatewayContext gatewayContext = getRceInstance();
                int marker = RceApi.initMarker;
                // failures while writing the preference are swallowed
                try {
                    Context context = gatewayContext.getContext();
                    SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(2132018574), Context.MODE_PRIVATE).edit();
                    edit.putBoolean(ByteArrayHolder.prefFlagKey, false);
                    edit.apply();
                } catch (Exception e) {
                    byte[][] byteArrays = ByteArrayHolder.byteArrays;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Returns the context stored by initialize, and throws UninitializedPropertyAccessException
     * naming rceInstance before that.
     */
    public final GatewayContext getRceInstance() {
        GatewayContext gatewayContext = this.rceInstance;
        if (gatewayContext != null) {
            return gatewayContext;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rceInstance");
        throw null;
    }

    /**
     * Requests only the TransportProduct type for Csc media. The context is fetched before the
     * try, so a missing context throws to the caller, and only a launch failure reaches
     * mediaLoadHandler, as false, no data and an error.
     */
    public final void loadTransportProducts(CoroutineScope viewModelCoroutineScope, MediaLoadHandler mediaLoadHandler) {
        GatewayContext rce = getRceInstance();
        String[] types = {"TransportProduct"};
        MediaType mediaType = MediaType.Csc;
        ContentLambda contentLambda = new ContentLambda(mediaLoadHandler, 13);
        int marker = RceApi.initMarker;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        try {
            // Launched on the IO dispatcher of the given scope.
            RceApi.tariffs(rce, viewModelCoroutineScope, types, mediaType, contentLambda);
        } catch (Exception e) {
            byte[][] byteArrays = ByteArrayHolder.byteArrays;
            ErrorResponseType error = new ErrorResponseType();
            error.setException(new Exception("Unable to execute the function"));
            contentLambda.invoke(Boolean.FALSE, null, error);
        }
    }

    /**
     * Returns true when the key is absent or the read throws. It returns null only when the outer
     * block fails, for example before initialize, and that exception goes to toTreat.
     */
    public final Boolean readPreferenceFlag() {
        try {
            GatewayContext gatewayContext = getRceInstance();
            int marker = RceApi.initMarker;
            Context context = gatewayContext.getContext();
            boolean flag = true;
            try {
                flag = context.getSharedPreferences(context.getString(2132018574), Context.MODE_PRIVATE).getBoolean(ByteArrayHolder.prefFlagKey, true);
            } catch (Exception e) {
                byte[][] byteArrays = ByteArrayHolder.byteArrays;
            }
            return Boolean.valueOf(flag);
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            return null;
        }
    }

    /**
     * The non-null checks run before the try, so a null argument throws to the caller. The result
     * reaches the callback through a kind 0 ResultForwarder, and a missing context or a failure to
     * launch goes to toTreat.
     */
    public final void submitPurchase(CoroutineScope viewModelCoroutineScope, int i, int i2, int i3, InfoElement2[] infoElements, String transactionId, String authorizationNumber, String couponValue, Function1 callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoElements, "infoElements");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authorizationNumber, "authorizationNumber");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(couponValue, "couponValue");
        try {
            RceApi.updateStatusOrder(getRceInstance(), viewModelCoroutineScope, i, i2, i3, infoElements, transactionId, authorizationNumber, couponValue, new ResultForwarder(0, callback));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public static final class TicketingSdkInitializer {
        public TicketingSdkInitializer(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * rceInstance must be assigned before clearPreferenceFlag, which reads it through
         * getRceInstance. GatewayConfig errors are swallowed so setup goes on, and any later
         * exception goes to toTreat. A second call replaces the stored context.
         */
        public static void initialize(NfcNiceTicketApplication app) {
            try {
                TicketingSdk sdk = TicketingSdk.instance;
                GatewayContext context = new GatewayContext();
                int marker = RceApi.initMarker;
                context.application = app;
                try {
                    GatewayConfig.Companion.getClass();
                    try {
                        (GatewayConfig.instance = new GatewayConfig(new WeakReference<>(app))).initialize("");
                    } catch (Exception e) {
                        byte[][] byteArrays = ByteArrayHolder.byteArrays;
                    }
                } catch (Exception e2) {
                    byte[][] byteArrays2 = ByteArrayHolder.byteArrays;
                }
                AccessType deviceType = AccessType.mobile;
                // This is the default locale's language tag, such as en-US.
                String language = Locale.getDefault().toLanguageTag();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(language, "toLanguageTag(...)");
                SalesMode channelCode = SalesMode.CAD;
                AccessMode mediaSupport = AccessMode.ConnectedMedia;
                // The service id comes from the sdk.service.id system property, or from the fixed
                // default when that property is unset.
                context.webApiContext = new ContextWebApi(deviceType, language, "ticketingnfcsdk.NO_SESSION_ID", mediaSupport, channelCode, System.getProperty("sdk.service.id", "YOUR_APP_ID"));
                sdk.getClass();
                sdk.rceInstance = context;
                sdk.clearPreferenceFlag();
            } catch (Exception e3) {
                ExceptionExtensionKt.toTreat(e3);
            }
        }
    }
}
