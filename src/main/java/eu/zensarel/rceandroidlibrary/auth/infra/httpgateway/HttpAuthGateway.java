/*
 * Flattens a ContextWebApi into dotted query-parameter maps and passes them to the Retrofit auth
 * client. It returns the Call without running it, so the caller chooses synchronous or
 * asynchronous execution. Both methods read the same six context fields. The token check puts them
 * under the requestCheckToken prefix and adds the session id being checked. The token request puts
 * them under the requestToken prefix. The only state kept is the injected client.
 */
package eu.zensarel.rceandroidlibrary.auth.infra.httpgateway;

import kotlin.Pair;

import eu.zensarel.rceandroidlibrary.auth.domain.gatewayinterface.AuthGatewayInterface;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;

import java.util.HashMap;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class HttpAuthGateway {

    /**
     * Retrofit client supplied by the caller and fixed for the life of this gateway.
     */
    private final AuthGatewayInterface authGatewayInterface;

    public HttpAuthGateway(AuthGatewayInterface authGatewayInterface) {
        // Throws on a null client at construction, so later calls never dereference a null field.
        Intrinsics.checkNotNullParameter(authGatewayInterface, "authGatewayInterface");
        this.authGatewayInterface = authGatewayInterface;
    }

    /**
     * The token being checked is the sessionId argument, sent as requestCheckToken.sessionId. This
     * is separate from the context's own session id, which goes under
     * requestCheckToken.contextWebApi.sessionId.
     */
    public Call<Boolean> checkAuthTokenValidity(ContextWebApi contextWebApi, String sessionId) {
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");

        // All seven keys are distinct, so every pair survives. HashMap keeps no order, so the
        // query parameters may appear in any order. Sales mode, access type and access mode are
        // sent as their getDescription text.
        HashMap<String, Object> parameters = MapsKt.hashMapOf(
                new Pair<>(
                        "requestCheckToken.contextWebApi.salesMode",
                        contextWebApi.getSalesMode().getDescription()
                ),
                new Pair<>(
                        "requestCheckToken.contextWebApi.accessType",
                        contextWebApi.getAccessType().getDescription()
                ),
                new Pair<>(
                        "requestCheckToken.contextWebApi.sessionId",
                        contextWebApi.getSessionId()
                ),
                new Pair<>(
                        "requestCheckToken.contextWebApi.accessMode",
                        contextWebApi.getAccessMode().getDescription()
                ),
                new Pair<>(
                        "requestCheckToken.contextWebApi.equipmentReference",
                        contextWebApi.getEquipmentReference()
                ),
                new Pair<>(
                        "requestCheckToken.contextWebApi.cultureName",
                        contextWebApi.getCultureName()
                ),
                new Pair<>(
                        "requestCheckToken.sessionId",
                        sessionId
                )
        );

        return this.authGatewayInterface.checkAuthTokenValidity(parameters);
    }

    public Call<String> getAuthToken(ContextWebApi contextWebApi) {
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");

        // Same six context fields as the check, typed as strings under the requestToken prefix. No
        // separate session id is added.
        HashMap<String, String> parameters = MapsKt.hashMapOf(
                new Pair<>(
                        "requestToken.contextWebApi.salesMode",
                        contextWebApi.getSalesMode().getDescription()
                ),
                new Pair<>(
                        "requestToken.contextWebApi.accessType",
                        contextWebApi.getAccessType().getDescription()
                ),
                new Pair<>(
                        "requestToken.contextWebApi.sessionId",
                        contextWebApi.getSessionId()
                ),
                new Pair<>(
                        "requestToken.contextWebApi.accessMode",
                        contextWebApi.getAccessMode().getDescription()
                ),
                new Pair<>(
                        "requestToken.contextWebApi.equipmentReference",
                        contextWebApi.getEquipmentReference()
                ),
                new Pair<>(
                        "requestToken.contextWebApi.cultureName",
                        contextWebApi.getCultureName()
                )
        );

        return this.authGatewayInterface.getAuthToken(parameters);
    }

}
