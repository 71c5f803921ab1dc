/*
 * Coroutine body that works out, and where it can completes, the installation of one service, then
 * writes the return code into a shared IntRef and hands it to the install callback. The path runs
 * through ServiceOperations' online installed check, the Service2 record in TicketingCore and the
 * service list from SecureElementService. When the first secure-element descriptor that maps back
 * to the same service already has SERVICE_INSTALLED status, the code is 8. Otherwise an activated
 * service is activated on the secure element, its service key is loaded and stored, and its
 * context info and pending actions are fetched before SUCCESS is returned. Every other outcome,
 * including exceptions, gives GLOBAL_UNKNOWN_ERROR.
 */
package app.remote;

import android.content.Context;

import result.ActivationResult;
import result.ServiceListResult;
import result.ServiceDescriptor;
import app.dto.Service2;
import app.nfc.SecureElementService;
import app.repo.TicketingCore;
import app.serviceinfo.ServiceOperations;
import app.storage.UserDataStore;
import app.timing.NumberParser;
import kotlin.ResultKt;
import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.CoreLib;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.library.services.InstallService;
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum;
import install.ServiceInstallLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import ticket.dump.TicketDumps;
import app.serviceinfo.ServiceContextFetcher;
import app.ticketing.PendingActionExecutor;

import java.util.ArrayList;

public final class ServiceInstallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String serviceId;

    public final CoreLib coreLib;

    public final CallerCredentials callerCredentials;

    public final Context context;

    public final ServiceInstallationCallback callback;

    /**
     * The caller's holder: element is set to the final code before the callback runs.
     */
    public final Ref.IntRef resultHolder;

    public ServiceInstallCoroutine(Ref.IntRef resultHolder, String serviceId, CoreLib coreLib, CallerCredentials credentials, Context context, ServiceInstallationCallback callback, Continuation continuation) {
        super(2, continuation);
        this.resultHolder = resultHolder;
        this.serviceId = serviceId;
        this.coreLib = coreLib;
        this.callerCredentials = credentials;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a new instance bound to the given continuation; invoke
        // runs invokeSuspend on that copy.
        return new ServiceInstallCoroutine(this.resultHolder, this.serviceId, this.coreLib, this.callerCredentials, this.context, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceInstallCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure delivered on resume is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        String language = this.coreLib.language;
        String serviceId = this.serviceId;
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        Intrinsics.checkNotNullParameter(language, "language");
        CallerCredentials callerCredentials = this.callerCredentials;
        Intrinsics.checkNotNullParameter(callerCredentials, "callerCredentials");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The code starts as GLOBAL_UNKNOWN_ERROR, so each branch that never assigns it reports
        // that code.
        GlobalReturnEnum globalReturnEnum = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR;
        int returnCode = globalReturnEnum.getCode();
        try {
            if (!ServiceOperations.checkServiceInstalled(serviceId, language, callerCredentials, context, GetServiceListModeEnum.ONLINE)) {
                returnCode = globalReturnEnum.getCode();
            } else {
                TicketingCore.companion.getClass();
                Service2 serviceByServiceId = TicketingCore.Companion.getInstance().getService(serviceId);
                // Without a TicketingCore record for this id there is no AID to match or activate.
                if (serviceByServiceId == null) {
                    returnCode = globalReturnEnum.getCode();
                } else {
                    SecureElementService.Companion.getClass();
                    // ensureInstance is called before each static SecureElementService call here:
                    // getServiceList now, activateService later.
                    SecureElementService.Companion.ensureInstance();
                    ServiceListResult serviceList = SecureElementService.getServiceList();
                    // A null result or a null services array ends in the final else with the
                    // unknown-error code.
                    ServiceDescriptor[] serviceDescriptionArr = serviceList == null ? null : serviceList.services;
                    if (serviceDescriptionArr != null) {
                        ArrayList arrayList = new ArrayList();
                        // Each descriptor's serviceId is matched against the AIDs of
                        // TicketingCore's services by linear scan, and the first match wins. The
                        // descriptor is kept when that service has the requested service's id. For
                        // example, if AID A belongs to service 12 and AID B to service 7, a
                        // request for 12 keeps only the descriptor for A.
                        for (ServiceDescriptor serviceDescriptor : serviceDescriptionArr) {
                            TicketingCore.companion.getClass();
                            Service2[] allServices = TicketingCore.Companion.getInstance().getServices();
                            int length = allServices.length;
                            int index = 0;
                            Service2 matchingService;
                            while (true) {
                                if (index >= length) {
                                    matchingService = null;
                                    break;
                                }
                                matchingService = allServices[index];
                                if (Intrinsics.areEqual(matchingService.getAid(), serviceDescriptor.serviceId)) {
                                    break;
                                }
                                index++;
                            }
                            // With no matching AID the left side is null, so the descriptor is
                            // kept only when the requested record's own id is null too.
                            if (Intrinsics.areEqual(matchingService == null ? null : matchingService.getServiceId(), serviceByServiceId.getServiceId())) {
                                arrayList.add(serviceDescriptor);
                            }
                        }
                        // Only the first kept descriptor is examined. An empty list or a
                        // non-installed status moves on to the activation checks.
                        ServiceDescriptor serviceDescriptor2 = (ServiceDescriptor) CollectionsKt.firstOrNull(arrayList);
                        // Code 8 is set without calling the secure element further.
                        if (serviceDescriptor2 != null && serviceDescriptor2.serviceStatus == ServiceInformationStatusEnum.SERVICE_INSTALLED.getStatus()) {
                            // service already installed
                            returnCode = 8;
                        } else if (!ServiceOperations.isServiceActivated(context, callerCredentials, serviceId, language)) {
                            // A service that isServiceActivated reports as not activated keeps the
                            // unknown-error code.
                            InstallService.Companion.getClass();
                        } else {
                            SecureElementService.Companion.getClass();
                            SecureElementService.Companion.ensureInstance();
                            NumberParser.parseIntOrNull(new UserDataStore(context).getCustomerId());
                            String aid = serviceByServiceId.getAid();
                            // A null AID is passed as an empty string.
                            ActivationResult activateService = SecureElementService.activateService(aid == null ? "" : aid);
                            // Activation counts only when the result is non-null and both reason
                            // and code are 0; each other case keeps the unknown-error code.
                            if (activateService == null) {
                                InstallService.Companion.getClass();
                            } else if (activateService.reason != 0) {
                                InstallService.Companion.getClass();
                            } else if (activateService.code != 0) {
                                InstallService.Companion.getClass();
                            } else {
                                TicketDumps.fetcher.getClass();
                                String serviceKey = TicketDumps.DumpFetcher.loadServiceKey(serviceId);
                                // An empty key keeps the unknown-error code; otherwise the key is
                                // stored against serviceId before the follow-up calls.
                                if (serviceKey.length() == 0) {
                                    InstallService.Companion.getClass();
                                } else {
                                    TicketingCore.companion.getClass();
                                    TicketingCore.Companion.getInstance().updateServiceKey(serviceId, serviceKey);
                                    Integer parsedServiceId = NumberParser.parseIntOrNull(serviceId);
                                    // The id is parsed to an int and turned back into text for the
                                    // calls below, so an id for which parseIntOrNull returns null
                                    // is sent as "0".
                                    int intValue2 = parsedServiceId == null ? 0 : parsedServiceId.intValue();
                                    // The installed service gets its context from the server, then its pending actions run.
                                    ServiceContextFetcher.fetchServiceContextInfo(context, callerCredentials, String.valueOf(intValue2), language);
                                    PendingActionExecutor.executePendingAction(context, callerCredentials, String.valueOf(intValue2), language);
                                    returnCode = GlobalReturnEnum.SUCCESS.getCode();
                                }
                            }
                        }
                    } else {
                        returnCode = globalReturnEnum.getCode();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception replaces the code with GLOBAL_UNKNOWN_ERROR, even if activation was
            // already done or a key was already stored.
            ExceptionExtensionKt.toTreat(e);
            returnCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        }
        // The holder is written before the callback, so a callback reading it sees the same code;
        // both run on every path.
        this.resultHolder.element = returnCode;
        this.callback.onInstallFinishedWith(returnCode);
        return Unit.INSTANCE;
    }
}
