/*
 * Builds a card-update request and wraps the gateway call in a retry policy. updateCard gathers
 * the caller credentials into application info. It builds a header from the id, token and the
 * context held weakly by the service, and fetches an UPDATE_CARD dump keyed by the id text using
 * the context passed in. It then turns the assembled request into a Retrofit call from the gateway
 * and returns that call wrapped by Failsafe without executing it, so the caller decides when and
 * how it runs.
 */
package cardupdate;

import android.content.Context;

import java.time.Duration;

import api.call.RequestForApiCall;
import api.call.ResponseForApiCall;

import dev.failsafe.Policy;
import dev.failsafe.RetryPolicy;
import dev.failsafe.retrofit.FailsafeCall;

import app.dump.Dump;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall;

import elvavio.ElvaVioApi;

import retrofit2.Call;

import retry.RetryEventLogger;

import ticket.dump.TicketDumps;

public final class CardUpdateService {
    public final ElvaVioApi gateway;
    /**
     * A weak reference does not keep the context alive, so get() can return null once the context
     * has been collected.
     */
    public final WeakReference contextRef;

    public CardUpdateService(ElvaVioApi userGatewayInterface, WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(userGatewayInterface, "userGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "contextWeakReference");
        this.gateway=userGatewayInterface;
        this.contextRef=weakReference;
    }

    public final FailsafeCall updateCard(int id, String remoteAccessToken, String elvaVio, InfoElement[] remoteCustomerInfo, CallerCredentials callerCredentials, String remoteTicketId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Integer boxedId = id;
        // This context, which may be null, goes into the header, while the explicit context
        // parameter is used for fetching the dump.
        Context context2 = (Context) this.contextRef.get();
        String login = callerCredentials.getLogin();
        String passphrase = callerCredentials.getPassphrase();
        String password = callerCredentials.getPassword();
        Integer boxedId2 = id;
        // The arguments go in the order login, password, passphrase. The version is read from a
        // freshly built default ApplicationInfoForApiCall.
        ApplicationInfoForApiCall loginHeaderData = new ApplicationInfoForApiCall(login, password, passphrase, remoteAccessToken, new ApplicationInfoForApiCall().getVersion(), boxedId2);
        HeaderForApiCall headerForApiCall = new HeaderForApiCall(boxedId, remoteAccessToken, context2, loginHeaderData);
        TicketDumps.DumpFetcher dumpFetcher = TicketDumps.fetcher;
        DUMP_TYPE dumpType = DUMP_TYPE.UPDATE_CARD;
        // The dump is keyed by the decimal text of the id; for example, id 42 looks up "42".
        String idText = String.valueOf(id);
        dumpFetcher.getClass();
        Dump dump = TicketDumps.DumpFetcher.fetchDump(dumpType, idText, context);
        RequestForApiCall request = new RequestForApiCall(headerForApiCall, elvaVio, remoteCustomerInfo, remoteTicketId, dump);

        final Call<ResponseForApiCall> callPostElvaVio = this.gateway.postElvaVio(request);
        // After the first failure the call is retried at most three times with one second between
        // attempts, so there are at most four attempts. Each failed attempt is logged through
        // RetryEventLogger(6) and each retry through RetryEventLogger(7).
        RetryPolicy policy = RetryPolicy.builder().withDelay(Duration.ofSeconds(1L)).withMaxRetries(3).onFailedAttempt(new RetryEventLogger(6)).onRetry(new RetryEventLogger(7)).build();
        Intrinsics.checkNotNullExpressionValue(policy, "build(...)");
        // The extra policy array is empty, so this retry policy is the only one applied. compose
        // wraps the call but does not send it.
        FailsafeCall failsafeCallWith = FailsafeCall.with(policy, (Policy[]) new RetryPolicy[0]).compose(callPostElvaVio);
        Intrinsics.checkNotNullExpressionValue(failsafeCallWith, "compose(...)");
        return failsafeCallWith;
    }
}
