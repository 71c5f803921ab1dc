/*
 * Satisfies GatewayClientBase without touching the network: the ContextWebApi and Context are
 * accepted but dropped, and each call hands the stored scope and a placeholder coroutine to a_2.h,
 * returning its F_2.
 */
package brivalix.remote;

import Gf.F_2;
import Gf.L_2;
import Gf.y_2;

import gateway.GatewayClientBase;
import gateway.PlaceholderFetchCoroutine;
import gateway.PlaceholderUpdateCoroutine;

import webapi.ContextWebApi;

import app.sidesheet.a_2;
import app.ticketing.order.InfoElement2;

import android.content.Context;

public final class PlaceholderService implements GatewayClientBase {

    public final y_2 scope;

    public PlaceholderService(y_2 coroutineScope,
                              ContextWebApi contextWebApi,
                              Context context) {
        this.scope = coroutineScope;
    }

    @Override
    public final F_2 fetchReceipts(String requestId) {
        // requestId is ignored; each call launches a new PlaceholderFetchCoroutine.
        return a_2.h(
                this.scope,
                L_2.a,
                new PlaceholderFetchCoroutine(null),
                2
        );
    }

    @Override
    public final F_2 updateStatusOrder(int status, String token, String name, int version, int count, InfoElement2[] items, String data, String extra) {
        // None of the eight arguments are used.
        return a_2.h(
                this.scope,
                L_2.a,
                new PlaceholderUpdateCoroutine(null),
                2
        );
    }
}
