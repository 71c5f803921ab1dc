/*
 * Reads an expiry date out of a stored per-service key and uses it to decide when to renew a
 * service token on the secure element. refreshToken requires the service to be in the offline list
 * and reachable, then consults isNearExpiry unless the update is forced; isNearExpiry in turn
 * calls dateFromServiceId. On renewal, refreshToken installs the service by its AID and reports
 * success or failure through OperationNotifier. Past the null-parameter checks, each method
 * catches Exception and hands it to toTreat instead of throwing.
 */
package app.ticketing3;

import app.timing.NumberParser;

import android.content.Context;

import app.dto.Service2;

import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.SdkCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import install.ServiceInstallLauncher;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.nfc.CardOperationStatus;
import app.nfc.SecureElementService;

import app.repo.TicketingCore;


import app.serviceinfo.ServiceOperations;

import result.StateResult;

import ticket.dump.TicketDumps;

import app.reporting.OperationNotifier;

import app.util.AppUtils;

/** Utility functions for ticket service token management. */
public abstract class TicketServiceUtils {

    /** Derives the date encoded in the stored key of [serviceId]. */
    public static final Date dateFromServiceId(String serviceId) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        try {
            // This call only makes a null fetcher throw inside the try, so a null fetcher ends in
            // the fallback date.
            TicketDumps.fetcher.getClass();
            // A key shorter than four characters makes substring throw, and that exception is
            // caught below as well.
            String hexValue = TicketDumps.DumpFetcher.loadServiceKey(serviceId).substring(0, 4);
            Intrinsics.checkNotNullExpressionValue(hexValue, "substring(...)");
            HashMap localeMap = AppUtils.localeByIso3;
            // The first four hex digits, halved and rounded up, give the days after the base date
            int addedDays = (int) Math.ceil((Integer.parseInt(hexValue, 16)) / 2.0);
            // For example, a key starting "000A" gives 10, which halves to 5 days or 432,000,000
            // ms, and "0003" gives 1.5, which rounds up to 2 days. The long constant keeps the
            // product in long arithmetic, so even "FFFF" (32,768 days) cannot overflow.
            long offsetMs = addedDays * 86_400_000L;
            long epochMs = 1_262_300_400_000L;
            return new Date(offsetMs + epochMs);
        } catch (Exception e) {
            // On any failure the method returns the current moment, which isNearExpiry reads as
            // already expiring.
            ExceptionExtensionKt.toTreat(e);
            return new Date();
        }
    }

    /** Refreshes the token for [serviceId] and reports whether the update succeeded. */
    public static final void refreshToken(Context context, String language, String serviceId, boolean forceUpdate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        try {
            SdkCredentials.initializer.getClass();
            SdkCredentials.instance.getClass();
            CallerCredentials credentials = SdkCredentials.getStoredCredentials();
            // If the service is not in the offline list or has no connection, the method returns
            // without any report.
            if (ServiceOperations.checkServiceInstalled(serviceId, language, credentials, context, GetServiceListModeEnum.OFFLINE)) {
                Integer parsedServiceId = NumberParser.parseIntOrNull(serviceId);
                // A service id that is not a number becomes 0 for the connection check and for
                // both reports.
                int intServiceId = parsedServiceId != null ? parsedServiceId.intValue() : 0;
                credentials = SdkCredentials.getStoredCredentials();
                // With forceUpdate true, short-circuit evaluation skips the expiry check;
                // otherwise renewal happens only when under ten hours remain.
                if (ServiceInstallLauncher.checkConnection(intServiceId, context, credentials, language)
                        && (forceUpdate || isNearExpiry(serviceId))) {
                                        SecureElementService.Companion.ensureInstance();
                                        Service2 service = TicketingCore.Companion.getInstance().getService(serviceId);
                    String aid = "";
                    // The assignment inside the condition keeps the service's AID when both exist;
                    // a missing service or a null AID leaves the empty string.
                    if (service != null && (aid = service.getAid()) == null) {
                        aid = "";
                    }
                    StateResult result = SecureElementService.installService(aid);
                    // A null result and a non-zero code both fall through to the failure report
                    // with status 1; only code 0 reports 0 and returns.
                    if (result != null) {
                        CardOperationStatus status = CardOperationStatus.SUCCESSFUL_OPERATION;
                        if (result.code == 0) {
                            Integer parsedForUpdate = NumberParser.parseIntOrNull(serviceId);
                            int intUpdate = parsedForUpdate != null ? parsedForUpdate.intValue() : 0;
                            OperationNotifier.report(0, intUpdate, language, "TOKEN_UPDATE", null,
                                    DUMP_TYPE.TOKEN_UPDATE, context,
                                    SdkCredentials.getDefaultCredentials());
                            return;
                        }
                    }
                    Integer parsedForFailUpdate = NumberParser.parseIntOrNull(serviceId);
                    int intFailUpdate = parsedForFailUpdate != null ? parsedForFailUpdate.intValue() : 0;
                    OperationNotifier.report(1, intFailUpdate, language, "TOKEN_UPDATE", null,
                            DUMP_TYPE.TOKEN_UPDATE, context,
                            SdkCredentials.getDefaultCredentials());
                }
            }
        } catch (Exception e) {
            // A call that throws before reporting sends no report at all.
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** Returns true if the service expires in less than 10 hours. */
    public static final boolean isNearExpiry(String serviceId) {
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        try {
            // An unreadable key makes dateFromServiceId return about now, so the difference is
            // near zero and the method returns true.
            long diffMs = dateFromServiceId(serviceId).getTime() - new Date().getTime();
            // Integer division truncates toward zero: 9 h 59 min gives 9 (true), exactly 10 h
            // gives 10 (false), and 30 min in the past gives 0 (true). Any past date therefore
            // counts as near expiry.
            if (diffMs / TimeUnit.HOURS.toMillis(1) < 10) {
                return true;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return false;
    }
}
