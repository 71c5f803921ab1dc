/*
 * Gateway whose operations all fail without network access. It keeps only the coroutine scope and
 * launches StubFetchCoroutine or StubUpdateCoroutine through a_2.h, and each of these completes
 * with a GenericRceException failure.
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

public final class StubService implements GatewayClientBase {

    public final y_2 scope;


    public StubService(y_2 coroutineScope,
                       ContextWebApi contextWebApi,
                       Context context) {
        this.scope = coroutineScope;
    }

    @Override
    public final F_2 fetchReceipts(String requestId) {
        // requestId is not passed on, so every id gets the same failure.
        return a_2.h(
                this.scope,
                L_2.a,
                new StubFetchCoroutine(null),
                2
        );
    }

    @Override
    public final F_2 updateStatusOrder(int status, String token, String name, int version, int count, InfoElement2[] items, String data, String extra) {
        return a_2.h(
                this.scope,
                L_2.a,
                new StubUpdateCoroutine(null),
                2
        );
    }
}
