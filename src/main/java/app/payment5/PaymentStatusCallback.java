/*
 * Turns the reply to the second submitPurchase call into a PaymentStatus on the view model's
 * mutableStatus, which the screen collects. A null reply or a failing execution code ends in
 * PAYMENT_CANCELED_BY_USER when the user cancelled, and otherwise in ERROR with a bracketed code
 * message. A successful reply whose order has PSP status 3 is handled as a decline in the same
 * way. Any other success stores the authorization number and transaction id on the view model and
 * emits SUCCESS. Every path sets exactly one status and returns Unit.
 */
package app.payment5;

import app.payment4.PaymentStatus;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import app.log.TicketLogger;
import app.ticketing.order.OrderInformation2;
import app.ticketing.order.UpdateStatusOrderResult;

import errors.ApplicationErrorCode;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;

import kotlin.jvm.functions.Function1;

public final class PaymentStatusCallback implements Function1 {
    /**
     * True when the payment page's return was a cancel; it turns a failure or a decline into
     * PAYMENT_CANCELED_BY_USER instead of ERROR.
     */
    public final boolean isCancelled;
    public final ProceedBraleTroViewModel viewModel;
    /**
     * Extra error text from the payment return. When null or empty it is left out of the first
     * ERROR message; in the decline message only null is replaced, by the execution code.
     */
    public final String errorCodeFromReturn;

    public PaymentStatusCallback(boolean z, ProceedBraleTroViewModel proceedBraleTroViewModel, String str) {
        this.isCancelled = z;
        this.viewModel = proceedBraleTroViewModel;
        this.errorCodeFromReturn = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ProceedBraleTroViewModel viewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = viewModel.mutableStatus;
        UpdateStatusOrderResult updateStatusOrderResult = (UpdateStatusOrderResult) obj;
        boolean isCancelled = this.isCancelled;
        String str = this.errorCodeFromReturn;
        String strC = "";
        handled: {
            // A null reply always enters this branch, so below the labelled block the reply is
            // never null.
            if (updateStatusOrderResult == null || updateStatusOrderResult.getExecutionCode() != GlobalReturnEnum.SUCCESS.getCode()) {
                // The codes 200 and 50001113 go on like a success
                if (updateStatusOrderResult != null) {
                    int executionCode = updateStatusOrderResult.getExecutionCode();
                    ApplicationErrorCode errorCode = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                    if (executionCode == 200) {
                        // Leaving the labelled block skips all error handling and goes on to the
                        // decline check and the success path.
                        break handled;
                    }
                }
                if (updateStatusOrderResult != null) {
                    int executionCode = updateStatusOrderResult.getExecutionCode();
                    ApplicationErrorCode errorCode = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                    if (executionCode == 50001113) {
                        break handled;
                    }
                }
                // A cancel takes precedence over the error code: the code is not logged and no
                // message is built.
                if (isCancelled) {
                    TicketLogger.logMessage("ProceedBraleTroViewModel,  update status order reception d'un paiement decliné, l'utilisateur a cancel");
                    mutableStateFlow.setValue(PaymentStatus.PAYMENT_CANCELED_BY_USER);
                    return Unit.INSTANCE;
                }
                TicketLogger.logMessage("ProceedBraleTroViewModel,  update status order en erreur "
                        + (updateStatusOrderResult != null ? updateStatusOrderResult.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode()));
                PaymentStatus paymentStatus = PaymentStatus.ERROR;
                // With a null reply the GLOBAL_UNKNOWN_ERROR code is used in place of the
                // execution code, both in the log and in the message.
                int executionCode = updateStatusOrderResult != null ? updateStatusOrderResult.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                // For example, code 500 with errorCodeFromReturn "abc" gives "[E500 - abc]"; with
                // a null or empty text it gives "[E500]".
                String message;
                // Only code 240 appends a text from the application's string resources, placed
                // right after the code.
                if (updateStatusOrderResult != null && updateStatusOrderResult.getExecutionCode() == 240) {
                    message = NfcNiceTicketApplication.Companion.getInstance().getString(2132018567);
                } else {
                    message = "";
                }
                // setMessage changes the shared ERROR value in place before it is emitted.
                paymentStatus.setMessage("[E" + executionCode + message + (str == null || str.length() == 0 ? "" : " - " + str) + "]");
                mutableStateFlow.setValue(paymentStatus);
                return Unit.INSTANCE;
            }
        }
        OrderInformation2 orderInformation = updateStatusOrderResult.getOrderInformation();
        // Missing order information counts as PSP status 0, so only an explicit status 3 is
        // handled as a declined payment, even though the execution code passed.
        if ((orderInformation != null ? orderInformation.getPspOrderStatus() : 0) == 3) {
            if (isCancelled) {
                TicketLogger.logMessage("ProceedBraleTroViewModel,  update status order reception d'un paiement decliné, l'utilisateur a cancel");
                mutableStateFlow.setValue(PaymentStatus.PAYMENT_CANCELED_BY_USER);
                return Unit.INSTANCE;
            }
            TicketLogger.logMessage("ProceedBraleTroViewModel,  update status order reception d'un paiement decliné, on affiche l'erreur à l'utilisateur");
            PaymentStatus paymentStatus2 = PaymentStatus.ERROR;
            // A null errorCodeFromReturn is replaced by the execution code, so code 200 with no
            // text gives "[E-4114 - 200]"; an empty text is kept and gives "[E-4114 - ]".
            paymentStatus2.setMessage("[E-4114 - " + (str == null ? Integer.valueOf(updateStatusOrderResult.getExecutionCode()) : str) + "]");
            mutableStateFlow.setValue(paymentStatus2);
            return Unit.INSTANCE;
        }
        OrderInformation2 orderInformation1 = updateStatusOrderResult.getOrderInformation();
        String authorizationNumber;
        // Missing order information and a missing authorization number both leave an empty
        // authorization, never null.
        if (orderInformation1 == null || (authorizationNumber = orderInformation1.getAuthorizationNumber()) == null) {
            authorizationNumber = "";
        }
        viewModel.authorization = authorizationNumber;
        OrderInformation2 orderInformation2 = updateStatusOrderResult.getOrderInformation();
        // strC starts as the empty string, so missing order information also gives an empty label;
        // the assignment inside the condition stores the transaction id when it is present.
        if (orderInformation2 != null && (strC = orderInformation2.getTransactionId()) == null) {
            strC = "";
        }
        // Both view model fields are written in this call before SUCCESS is emitted.
        viewModel.orderLabel = strC;
        TicketLogger.logMessage("ProceedBraleTroViewModel,  update status order en succès, on émet le success");
        mutableStateFlow.setValue(PaymentStatus.SUCCESS);
        return Unit.INSTANCE;
    }
}
