/*
 * Builds card-operation requests and wraps them in Failsafe retry policies. Both public methods
 * assemble the same kind of header from the service id, the language, the weakly held Context and
 * the caller's credentials, place it in a request body, and obtain an unexecuted Retrofit Call.
 * Each call gets its own new policy, and nothing is sent until the caller executes the returned
 * FailsafeCall.
 */
package eu.zensarel.sdkticketing.cardoperation.infra.httpgateway

import android.content.Context

import androidx.annotation.Keep

import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.retrofit.FailsafeCall

import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.cardoperation.domain.entities.SendTransactionStatusREQ
import eu.zensarel.sdkticketing.cardoperation.domain.entities.SendTransactionStatusRESP
import eu.zensarel.sdkticketing.cardoperation.domain.entities.TransactionStatusEntity
import eu.zensarel.sdkticketing.cardoperation.domain.entities.UpdateCardREQ
import eu.zensarel.sdkticketing.cardoperation.domain.entities.UpdateCardRESP
import eu.zensarel.sdkticketing.cardoperation.domain.gatewayinterface.CardOperationGatewayInterface
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

import java.lang.ref.WeakReference
import java.time.Duration

import retrofit2.Response

/**
 * The Context is held weakly so this gateway does not keep it alive, which means it may already be
 * gone when a request is built.
 */
@Keep
class HttpCardOperationGateway(
    private val cardOperationGatewayInterface: CardOperationGatewayInterface,
    private val contextReference: WeakReference<Context?>
) {
    /**
     * With a one-second delay and three retries, one call can reach the server up to four times,
     * with about three seconds of waiting plus request time.
     */
    fun sendTransactionStatus(
        serviceId: Int, language: String,
        listOfTransactionStatus: Array<TransactionStatusEntity>, dump: Dump,
        callerCredentials: CallerCredentials
    ): FailsafeCall<SendTransactionStatusRESP> {
        val retrofitCall = cardOperationGatewayInterface.sendTransactionStatus(
            SendTransactionStatusREQ(
                headerForRequest(serviceId, language, contextReference, callerCredentials),
                listOfTransactionStatus, dump
            )
        )
        // Failsafe's default handling retries only attempts that throw; an HTTP error status
        // arrives as a Response and is returned without retry.
        val retryPolicy = RetryPolicy.builder<Response<SendTransactionStatusRESP>>()
            .withDelay(Duration.ofSeconds(1))
            .withMaxRetries(3)
            .onFailedAttempt { cause -> logSendTransactionFailedAttempt(cause) }
            .onRetry { retry -> recordSendTransactionAttemptCount(retry) }.build()
        return FailsafeCall.with(retryPolicy).compose(retrofitCall)
    }

    /**
     * Same retry setup as sendTransactionStatus, applied to the card-update endpoint.
     */
    fun updateCardWith(
        serviceId: Int, language: String, dump: Dump,
        callerCredentials: CallerCredentials
    ): FailsafeCall<UpdateCardRESP> {
        val retrofitCall = cardOperationGatewayInterface.updateCard(
            UpdateCardREQ(
                headerForRequest(serviceId, language, contextReference, callerCredentials),
                dump
            )
        )
        val retryPolicy = RetryPolicy.builder<Response<UpdateCardRESP>>()
            .withDelay(Duration.ofSeconds(1))
            .withMaxRetries(3)
            .onFailedAttempt { cause -> logUpdateCardFailedAttempt(cause) }
            .onRetry { retry -> recordUpdateCardAttemptCount(retry) }.build()
        return FailsafeCall.with(retryPolicy).compose(retrofitCall)
    }

    // Builds the request header carrying the caller's credentials for the given service
    private fun headerForRequest(
        serviceId: Int, language: String,
        contextReference: WeakReference<Context?>, callerCredentials: CallerCredentials
    ): HeaderForApiCall {
        // get() returns null once the Context has been collected, and the header is then built
        // with that null; language and service id go into both the header and the application
        // info.
        return HeaderForApiCall(
            serviceId, language, contextReference.get(),
            ApplicationInfoForApiCall(
                callerCredentials.login, callerCredentials.password,
                callerCredentials.passphrase, language, serviceId = serviceId
            )
        )
    }

    companion object {
        /**
         * Called by Failsafe for each failed attempt, printing that attempt's exception to
         * standard output.
         */
        private fun logSendTransactionFailedAttempt(cause: ExecutionAttemptedEvent<*>) {
            println("Connection attempt failed " + cause.lastException)
        }

        private fun recordSendTransactionAttemptCount(retry: ExecutionAttemptedEvent<*>) {
            retry.attemptCount
        }

        private fun logUpdateCardFailedAttempt(cause: ExecutionAttemptedEvent<*>) {
            println("Connection attempt failed " + cause.lastException)
        }

        private fun recordUpdateCardAttemptCount(retry: ExecutionAttemptedEvent<*>) {
            retry.attemptCount
        }
    }
}
