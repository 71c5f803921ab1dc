package eu.zensarel.rceandroidlibrary.functions.tariff;

import android.content.Context;

import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * [function] [domain] Interface definying the standard behaviors and methods for
 * all 'tariff' based Gateways, with methods to implement.
 */
public interface TariffGateway {

    /**
     * Holds the coroutine scope, web API context and Android context that the tariff calls below
     * depend on.
     */
    CoroutineScope getCoroutineScope();

    void setCoroutineScope(CoroutineScope coroutineScopeIn);

    ContextWebApi getContextWebApiInstance();

    void setContextWebApiInstance(ContextWebApi contextWebApiInstanceIn);

    Context getContext();

    void setContext(Context contextIn);

    /**
     * [function] [domain] Abstract Tariff method:
     *
     * To provide the list of 'Items' information.
     */
    Object getTariffListAsync(String[] oidFilter, MediaType mediaTypeSpecification, Continuation<? super Deferred<Result<ItemWebApi[]>>> continuation);

    /**
     * [function] [domain] Abstract Tariff method:
     *
     * To get the list of PendingOperations data waiting to be delivered.
     */
    Object getDeliverableTariffsAsync(MediaType mediaTypeSpecification, Continuation<? super Deferred<Result<PendingOperation[]>>> continuation);

    /**
     * [function] [domain] Abstract Tariff method:
     *
     * To get Tariff information details for a tariff id.
     */
    Object getTariffInfoAsync(int tariffId, MediaType mediaTypeSpecification, Continuation<? super Deferred<Result<ItemInfoWebApi[]>>> continuation);
}
