/*
 * Builds retrying Retrofit calls to the payment API for card updates and transaction status posts.
 * Each method builds a request header from the id, the language, the weakly held Context and the
 * caller credentials, then creates the Call. It wraps that Call in a Failsafe retry policy whose
 * listeners log through RetryEventLogger. The returned FailsafeCall is not executed here; the
 * caller must run it.
 */
package retry;

import app.transactions.model.DumpRequest;
import app.transactions.model.ReturnedDataReply;
import app.transactions.model.ReturnedDataResponse;
import app.transactions.model.TransactionRequest;
import app.transactions.model.TransactionStatusEntity;

import android.content.Context;

import helpers.StringFieldAppender;

import dev.failsafe.RetryPolicy;
import dev.failsafe.retrofit.FailsafeCall;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall;

import app.dump.Dump;

import api.payment.PaymentApi;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public final class CardOperationCallFactory {

    public final PaymentApi cardOperationGateway;

    /**
     * A weak reference keeps the factory from holding the Context alive; once the Context is
     * collected, get() returns null and that null goes into the header.
     */
    public final WeakReference<Context> contextReference;

    public CardOperationCallFactory(PaymentApi paymentApi, WeakReference<Context> weakReference) {
        Intrinsics.checkNotNullParameter(paymentApi, "cardOperationGatewayInterface");
        Intrinsics.checkNotNullParameter(weakReference, "contextReference");
        this.cardOperationGateway = paymentApi;
        this.contextReference = weakReference;
    }

    /**
     * Wraps an updateCard request carrying the dump; id and language are placed in both the header
     * and the application info.
     */
    public final FailsafeCall<ReturnedDataReply> createRetryingCall(int id, String language, Dump dump, CallerCredentials callerCredentials) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callerCredentials, "callerCredentials");
        Call<ReturnedDataReply> callUpdateCard = this.cardOperationGateway.updateCard(new DumpRequest(new HeaderForApiCall(Integer.valueOf(id), language, this.contextReference.get(), new ApplicationInfoForApiCall(callerCredentials.getLogin(), callerCredentials.getPassword(), callerCredentials.getPassphrase(), language, Integer.valueOf(id))), dump));
        // The retry numbers (1L and 3) are passed to StringFieldAppender.configureRetries;
        // listener 0 logs the last exception after each failed attempt, and listener 1 reads the
        // attempt count without logging it.
        RetryPolicy retryPolicyBuild = StringFieldAppender.configureRetries(1L, RetryPolicy.builder(), 3).onFailedAttempt(new RetryEventLogger(0)).onRetry(new RetryEventLogger(1)).build();
        Intrinsics.checkNotNullExpressionValue(retryPolicyBuild, "build(...)");
        // The empty extra-policy array means this single retry policy governs every attempt of the
        // composed call.
        FailsafeCall<ReturnedDataReply> failsafeCallCompose = FailsafeCall.with(retryPolicyBuild, new RetryPolicy[0]).compose(callUpdateCard);
        Intrinsics.checkNotNullExpressionValue(failsafeCallCompose, "compose(...)");
        return failsafeCallCompose;
    }

    /**
     * Wraps a postTransactionStatus request carrying the status array and the dump, with the same
     * header layout as createRetryingCall.
     */
    public final FailsafeCall<ReturnedDataResponse> createTransactionStatusCall(int id, String language, TransactionStatusEntity[] listOfTransactionStatus, Dump dump, CallerCredentials callerCredentials) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(listOfTransactionStatus, "listOfTransactionStatus");
        Intrinsics.checkNotNullParameter(callerCredentials, "callerCredentials");
        Call<ReturnedDataResponse> callPostTransactionStatus = this.cardOperationGateway.postTransactionStatus(new TransactionRequest(new HeaderForApiCall(Integer.valueOf(id), language, this.contextReference.get(), new ApplicationInfoForApiCall(callerCredentials.getLogin(), callerCredentials.getPassword(), callerCredentials.getPassphrase(), language, Integer.valueOf(id))), listOfTransactionStatus, dump));
        // Indexes 2 and 3 behave like 0 and 1, logging failed attempts and reading the retry count
        // without output.
        RetryPolicy retryPolicyBuild = StringFieldAppender.configureRetries(1L, RetryPolicy.builder(), 3).onFailedAttempt(new RetryEventLogger(2)).onRetry(new RetryEventLogger(3)).build();
        Intrinsics.checkNotNullExpressionValue(retryPolicyBuild, "build(...)");
        FailsafeCall<ReturnedDataResponse> failsafeCallCompose = FailsafeCall.with(retryPolicyBuild, new RetryPolicy[0]).compose(callPostTransactionStatus);
        Intrinsics.checkNotNullExpressionValue(failsafeCallCompose, "compose(...)");
        return failsafeCallCompose;
    }
}
