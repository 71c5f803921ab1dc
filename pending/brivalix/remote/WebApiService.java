/*
 * Network-backed gateway: it holds the coroutine scope, Context and ContextWebApi, and each call
 * launches a coroutine through a_2.h with this service as its source of context and API.
 * fetchReceipts runs FetchCoroutine for the given id; updateStatusOrder runs
 * UpdateStatusCoroutine.
 */
package brivalix.remote;

import Gf.F_2;
import Gf.L_2;
import Gf.y_2;

import gateway.GatewayClientBase;

import webapi.ContextWebApi;

import app.sidesheet.a_2;
import app.ticketing.order.InfoElement2;

import android.content.Context;

public final class WebApiService implements GatewayClientBase {

    public final y_2 scope;
    /**
     * FetchCoroutine reads context and webApi straight from these fields.
     */
    public final Context context;
    public final ContextWebApi webApi;

    public WebApiService(y_2 coroutineScope,
                         ContextWebApi contextWebApi,
                         Context context) {
        this.scope = coroutineScope;
        this.webApi = contextWebApi;
        this.context = context;
    }

    @Override
    public final F_2 fetchReceipts(String requestId) {
        return a_2.h(this.scope, L_2.a, new FetchCoroutine(this, requestId, null), 2);
    }

    @Override
    public final F_2 updateStatusOrder(int status, String token, String name, int version, int count, InfoElement2[] items, String data, String extra) {
        // Arguments go on in a different order from this method's parameters: status, version,
        // count and items first, then token, name, data and extra.
        return a_2.h(this.scope, L_2.a, new UpdateStatusCoroutine(this, status, version, count, items, token, name, data, extra, null), 2);
    }
}
