package eu.zensarel.rceandroidlibrary.functions.payment;

import android.content.Context;

import kotlin.Result;

import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.GetReceiptsReturnedData;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.InfoElement;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.NewStatus;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.Payment;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.ResultPayment;
import eu.zensarel.rceandroidlibrary.shared.entities.ordermanagement.UpdateStatusOrderReturnedData;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * Payment and order-status operations; each suspends and yields a Deferred Result holding the
 * value or its failure.
 */
public interface PaymentGateway {

    public Object acceptPaymentAsync(int referenceIdAsInt, Payment[] paymentAsPayment,
                                     Continuation<? super Deferred<Result<ResultPayment>>> continuation);

    public Object getReceiptsAsync(String idWebType, Continuation<? super Deferred<Result<GetReceiptsReturnedData>>> continuation);
    /**
     * Two overloads share this name: this one takes a NewStatus and yields an Integer, and the
     * other takes raw fields and yields UpdateStatusOrderReturnedData, so changing argument types
     * can switch which one is called.
     */
    public Object updateStatusOrderAsync(int orderIdAsInt, NewStatus statusAsNewStatus,
                                         Continuation<? super Deferred<Result<Integer>>> continuation);
    /**
     * Several String arguments are adjacent and share a type, so swapping them still compiles.
     */
    public Object updateStatusOrderAsync(int orderId, int statusId, int paymentMethodId, InfoElement[] infoElements, String field, String receivedData, String hiddenUrl,
                                         String customerData,
                                         Continuation<? super Deferred<Result<UpdateStatusOrderReturnedData>>> continuation);

    /**
     * Shared mutable state for the async operations, which must be set before they run.
     */
    public ContextWebApi getContextWebApiInstance();
    public void setContextWebApiInstance(ContextWebApi contextWebApi);

    public Context getContext();
    public void setContext(Context context);

    public CoroutineScope getCoroutineScope();
    public void setCoroutineScope(CoroutineScope coroutineScope);

}
