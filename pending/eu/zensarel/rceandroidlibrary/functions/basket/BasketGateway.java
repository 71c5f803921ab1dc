package eu.zensarel.rceandroidlibrary.functions.basket;

import android.content.Context;

import kotlin.Result;

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultBasket;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultDeleteItem;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultOrder;
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * Basket operations for a coroutine caller; each async method suspends and hands back a Deferred
 * whose Result carries either the value or the failure.
 */
public interface BasketGateway {

    /**
     * Returns Object because, as a suspend function seen from Java, it may return the
     * coroutine-suspended marker instead of the Deferred.
     */
    public Object clearBasketAsync(Continuation<? super Deferred<Result<ResultBasket>>> continuation);
    /**
     * sourceItemRef is a boxed Integer, so callers may pass null where no source item applies.
     */
    public Object addTariffToBasketAsync(ItemInfoWebApi itemInfoWebApi,
                                         MediaType mediaType, Integer sourceItemRef,
                                         Continuation<? super Deferred<Result<ResultOrder>>> continuation);
    /**
     * itemIndex is nullable while orderId is not; the order is always required.
     */
    public Object deleteTariffToBasketAsync(int orderId, Integer itemIndex, Continuation<? super Deferred<Result<ResultDeleteItem>>> continuation);

    /**
     * The context, Android Context and scope are mutable properties, so they must be set before
     * the async calls use them.
     */
    public ContextWebApi getContextWebApiInstance();
    public void setContextWebApiInstance(ContextWebApi contextWebApi);

    public Context getContext();
    public void setContext(Context context);

    public CoroutineScope getCoroutineScope();
    public void setCoroutineScope(CoroutineScope coroutineScope);

}
