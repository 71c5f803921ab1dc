/*
 * Holds the state of a card payment screen and drives a two-step purchase through TicketingSdk.
 * startProcessFor checks the terms flag and, when needed, first adds the item to an order.
 * continuePaymentProcess then launches the Galrezo payment and sends the first submitPurchase.
 * After the payment page returns, updateOrderStatusAfterReturn sends the second submitPurchase,
 * and PaymentStatusCallback turns its reply into a status and fills authorization and orderLabel.
 * The screen observes status and cancelFlow. Every method here except onUserCheckedCgv catches its
 * exceptions and hands them to toTreat without changing the status.
 */
package app.payment5;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.ArraysKt;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.log.PaymentSource;
import app.payment4.PaymentStatus;
import app.log.TicketLogger;
import app.ticket.model.TicketItem;
import app.ticketing.order.InfoElement2;
import app.ticketing2.TicketingSdk;

import app.network.AppLogger;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.global.InfoElement;

import java.util.ArrayList;

import app.payment4.PaymentUtils;

import app.galrezo.GalrezoPaymentMethod;

import tariff.dao.TariffQueryAction;

import app.ticketing.order.OrderItem;
import com.google.gson.Gson;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;
import eu.zensarel.rceandroidlibrary.shared.entities.products.ItemInfoWebApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ProceedBraleTroViewModel extends ViewModel {
    /**
     * The item being bought. When it is null, or an order already exists, startProcessFor skips
     * adding it to an order.
     */
    public TicketItem paymentRequest;
    /**
     * 0 means no order yet. It is set from the order returned by submitItemInfo, sent as the
     * ORDERID info element, and reset to 0 by resetState.
     */
    public int orderId;
    /**
     * Filled with the transaction id by PaymentStatusCallback on success; the second
     * submitPurchase sends whatever value it holds at call time.
     */
    public String orderLabel = "";
    /**
     * Filled with the authorization number by PaymentStatusCallback on success; the first step
     * sends an empty string instead of this field.
     */
    public String authorization = "";
    public String info = "";
    /**
     * Sent unchanged in both submitPurchase calls; resetState clears it to the empty string.
     */
    public String pspKey = "";
    /**
     * Starts at mode selection. It is written here and by PaymentStatusCallback, and exposed to
     * the screen only through the read-only status view.
     */
    public final MutableStateFlow mutableStatus = StateFlowKt.MutableStateFlow(PaymentStatus.NEED_PAYMENT_MODE_SELECTION);
    public final StateFlow status = FlowKt.asStateFlow(mutableStatus);
    /**
     * Cancel request flag, set back to false by onActivityCreated.
     */
    public final MutableStateFlow mutableCancel = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow cancelFlow = FlowKt.asStateFlow(mutableCancel);

    /**
     * First step: starts Galrezo, then sends submitPurchase with result 300 and step 1, without a
     * label or authorization yet.
     */
    public static final void continuePaymentProcess(ProceedBraleTroViewModel proceedBraleTroViewModel, AppCompatActivity activity, GalrezoPaymentMethod galrezoPaymentMethod) {
        // A failure anywhere below, including in launching the payment, is caught and the status
        // keeps its previous value.
        try {
            TicketLogger.logMessage("ProceedBraleTroViewModel, méthode continuePaymentProcessFor appelée, on initialise Galrezo");
            Context applicationContext = activity.getApplicationContext();
            PaymentUtils.launchGalrezoPayment(applicationContext, galrezoPaymentMethod, PaymentSource.HCE);
            TicketLogger.logMessage("ProceedBraleTroViewModel, Galrezo initialisé on appelle update status order");
            TicketingSdk ticketingSdk = TicketingSdk.instance;
            CoroutineScope scope = ViewModelKt.getViewModelScope(proceedBraleTroViewModel);
            int paymentId = galrezoPaymentMethod.paymentId;
            // Four info elements go with each request, in this order: REMOTE_ADDR, ORDERID, PSP
            // "galrezo" and OSTYPE "android".
            InfoElement[] infoElementArr = new InfoElement[2];
            Context applicationContext1 = activity.getApplicationContext();
            String remoteAddress = AppLogger.remoteAddress(applicationContext1);
            infoElementArr[0] = new InfoElement("REMOTE_ADDR", remoteAddress);
            String orderId = String.valueOf(proceedBraleTroViewModel.orderId);
            infoElementArr[1] = new InfoElement("ORDERID", orderId);
            Object[] infoElementArrConcat = ArraysKt.plus(infoElementArr,
                    new InfoElement[]{new InfoElement("PSP", "galrezo"), new InfoElement("OSTYPE", "android")});
            // Copies each SDK InfoElement into an InfoElement2 with the same label and value,
            // keeping the order.
            int length = infoElementArrConcat.length;
            ArrayList<InfoElement2> list = new ArrayList<>(length);
            for (int i2 = 0; i2 < length; i2++) {
                InfoElement infoElement = (InfoElement) infoElementArrConcat[i2];
                list.add(new InfoElement2(infoElement.label, infoElement.value));
            }
            InfoElement2[] infoElement2Arr = list.toArray(new InfoElement2[0]);
            // The reply goes to a TariffQueryAction built from this view model, the activity and
            // the payment method.
            ticketingSdk.submitPurchase(scope, paymentId, 300, 1, infoElement2Arr, "", "", proceedBraleTroViewModel.pspKey, new TariffQueryAction(proceedBraleTroViewModel, activity, galrezoPaymentMethod, 2));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    protected final void onCleared() {
        // Only the plain fields are reset; the flows keep their last values.
        try {
            resetState();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Second step: sends the return's result code with step 2 and the orderLabel and authorization
     * held at call time. The same four info elements as the first step are built, with the current
     * orderId.
     */
    public final void updateOrderStatusAfterReturn(int result, boolean isCancelled, String errorCodeFromReturn, AppCompatActivity activity, GalrezoPaymentMethod paymentMethod) {
        try {
            TicketLogger.logMessage("ProceedBraleTroViewModel, retour de Lyra on appelle le second update status order");
            TicketingSdk ticketingSdk = TicketingSdk.instance;
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            int paymentId = paymentMethod.paymentId;
            InfoElement[] infoElementArr = new InfoElement[2];
            Context applicationContext = activity.getApplicationContext();
            String remoteAddress = AppLogger.remoteAddress(applicationContext);
            infoElementArr[0] = new InfoElement("REMOTE_ADDR", remoteAddress);
            String orderId = String.valueOf(this.orderId);
            infoElementArr[1] = new InfoElement("ORDERID", orderId);
            Object[] infoElementArrConcat = ArraysKt.plus(infoElementArr,
                    new InfoElement[]{new InfoElement("PSP", "galrezo"), new InfoElement("OSTYPE", "android")});
            int length = infoElementArrConcat.length;
            ArrayList<InfoElement2> list = new ArrayList<>(length);
            for (int i2 = 0; i2 < length; i2++) {
                InfoElement infoElement = (InfoElement) infoElementArrConcat[i2];
                list.add(new InfoElement2(infoElement.label, infoElement.value));
            }
            InfoElement2[] infoElement2Arr = list.toArray(new InfoElement2[0]);
            // The reply is handled by a new PaymentStatusCallback, which carries the cancel flag
            // and the extra error text from the return.
            ticketingSdk.submitPurchase(scope, paymentId, result, 2, infoElement2Arr, this.orderLabel, this.authorization, this.pspKey, new PaymentStatusCallback(isCancelled, this, errorCodeFromReturn));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Starts the payment with the chosen method once the terms are accepted; otherwise the status
     * asks for them. The payment page needs an AppCompatActivity host. The buy step opens this
     * screen with no order (ORDER_ID 0): the item is put in the card's order first (submitItemInfo),
     * and the payment goes on, on the main thread, with the order it is in.
     */
    public final void startProcessFor(GalrezoPaymentMethod galrezoPaymentMethod, android.app.Activity activity, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        try {
            // Boolean.TRUE.equals makes a null value count as not accepted, just like false.
            if (!Boolean.TRUE.equals(termsAccepted.getValue())) {
                mutableStatus.setValue(PaymentStatus.USER_TRIED_TO_CHOOSE_PAYMENT_METHOD_WITHOUT_CHECKING_THE_CGV);
            } else if (orderId != 0 || paymentRequest == null) {
                // The cast throws if the activity is not an AppCompatActivity; the exception is
                // caught below.
                continuePaymentProcess(this, (AppCompatActivity) activity, galrezoPaymentMethod);
            } else {
                // Copies the item into an ItemInfoWebApi by serializing it to JSON and parsing it
                // back, so fields are matched by their JSON names and unmatched ones are dropped.
                ItemInfoWebApi item = new Gson().fromJson(new Gson().toJson(paymentRequest), ItemInfoWebApi.class);
                // The SDK callback runs on its own thread; the work is posted to the main thread
                // because the status update and the payment launch touch the activity.
                TicketingSdk.instance.submitItemInfo(ViewModelKt.getViewModelScope(this), item, null, (Function3<Boolean, OrderItem, ErrorResponseType, Unit>) (added, order, error) -> {
                    activity.runOnUiThread(() -> {
                        // Without an order the payment cannot go on: ERROR carries the response
                        // code from the error, or the GLOBAL_UNKNOWN_ERROR code when there is no
                        // error object.
                        if (order == null) {
                            PaymentStatus status = PaymentStatus.ERROR;
                            status.setMessage("[E" + (error != null ? error.getExceptionMessageObject().getResponseCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()) + "]");
                            mutableStatus.setValue(status);
                        } else {
                            // orderId is stored before continuing, so the ORDERID info element
                            // carries the new order.
                            orderId = order.getOrderId();
                            continuePaymentProcess(this, (AppCompatActivity) activity, galrezoPaymentMethod);
                        }
                    });
                    // The returned Unit is what the SDK's Function3 callback expects; the real
                    // work runs later on the main thread.
                    return Unit.INSTANCE;
                });
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Called once the activity has set its content: a new payment screen starts at the mode
     * choice, with no cancel pending.
     */
    public final void onActivityCreated() {
        try {
            mutableStatus.setValue(PaymentStatus.NEED_PAYMENT_MODE_SELECTION);
            mutableCancel.setValue(Boolean.FALSE);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Clears every plain field to its empty state; the status and cancel flows are left untouched.
     */
    public final void resetState() {
        try {
            this.paymentRequest = null;
            this.orderLabel = "";
            this.authorization = "";
            this.info = "";
            this.orderId = 0;
            this.pspKey = "";
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /** The payment card's terms checkbox (PaymentCardLambda); ScreenCallbackDispatcher 28 sets it. */
    public final MutableStateFlow termsAccepted = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Changes only the terms flag; a status asking for the terms stays until the next payment
     * attempt.
     */
    public final void onUserCheckedCgv(boolean checked) {
        this.termsAccepted.setValue(checked);
    }
}
