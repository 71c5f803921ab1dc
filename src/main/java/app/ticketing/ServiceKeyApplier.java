/*
 * Suspends a service on the secure element, using the AID stored for it in TicketingCore.
 * SecureElementService, TicketingCore and RetrofitManager are initialized first, because the
 * lookup and the suspend call use their singletons. When the service or its AID is missing, an
 * empty string is passed to suspendService. Every exception is handed to toTreat and not rethrown.
 */
package app.ticketing;

import android.content.Context;

import app.dto.Service2;
import kotlin.jvm.internal.Intrinsics;
import app.nfc.SecureElementService;
import app.repo.TicketingCore;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;

public abstract class ServiceKeyApplier {

    public static final void applyStoredServiceKey(Context context, String serviceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");

        try {
            SecureElementService.Companion companion = SecureElementService.Companion;
            companion.getClass();
            SecureElementService.Companion.initialize(context);
            TicketingCore.Companion companion2 = TicketingCore.companion;
            companion2.getClass();
            TicketingCore.Companion.init(context);
            RetrofitManager.Companion manager = RetrofitManager.Companion;
            manager.initWith$SSE_niceWalletClientPlatformProductionRelease(context);
            SecureElementService.Companion.ensureInstance();
            Service2 service = TicketingCore.Companion.getInstance().getService(serviceId);
            String aid = "";
            if (service != null) {
                String aid2 = service.getAid();
                if (aid2 != null) {
                    aid = aid2;
                }
            }
            SecureElementService.suspendService(aid);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
