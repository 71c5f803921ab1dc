/*
 * Builds the execution-result request from caller-supplied values and credentials, hands it to the
 * Retrofit interface and wraps the resulting Call in a Failsafe retry policy. The returned
 * FailsafeCall has not run yet, because the caller executes it. Each failed attempt is logged
 * before any retry.
 */
package eu.zensarel.sdkticketing.acknowledge.infra.httpgateway

import android.content.Context
import androidx.annotation.Keep
import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.retrofit.FailsafeCall
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.acknowledge.domain.entities.ExecutionREQ
import eu.zensarel.sdkticketing.acknowledge.domain.entities.ExecutionRESP
import eu.zensarel.sdkticketing.acknowledge.domain.gatewayinterface.AcknowledgeGatewayInterface
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import java.lang.ref.WeakReference
import retrofit2.Response
import logging.ConsoleLogger
import helpers.StringFieldAppender

@Keep
class HttpAcknowledgeGateway (
    private val acknowledgeGatewayInterface: AcknowledgeGatewayInterface,
    private val contextReference: WeakReference<Context>
) {

    companion object {
        private fun onRetryAttempt(event: ExecutionAttemptedEvent<*>) {
            event.attemptCount
        }
        /**
         * Invoked through onFailedAttempt for every failed attempt, including the last one, and
         * prints the exception that attempt ended with.
         */
        private fun logFailedAttempt(event: ExecutionAttemptedEvent<*>) {
            ConsoleLogger.log("Connection attempt failed ${event.lastException}")
        }
    }

    fun executionResult(
        serviceId: Int,
        language: String,
        executionCode: Int,
        step: String,
        transactionId: String?,
        dump: Dump,
        callerCredentials: CallerCredentials
    ): FailsafeCall<ExecutionRESP> {
        // Language and service id are written into both the header and the application info, so
        // both carry the same values.
        val executeCallRetrofit = acknowledgeGatewayInterface.executionResult(
            ExecutionREQ(
                HeaderForApiCall(
                    serviceId,
                    language,
                    contextReference.get(),
                    ApplicationInfoForApiCall(
                        callerCredentials.login,
                        callerCredentials.password,
                        callerCredentials.passphrase,
                        language,
                        serviceId = serviceId
                    )
                ),
                step,
                executionCode,
                transactionId,
                dump
            )
        )
        // Delay of 1 and at most 3 retries
        val retryPolicy: RetryPolicy<Response<ExecutionRESP>> = StringFieldAppender.withDelayAndMaxRetries(1L, RetryPolicy.builder<Response<ExecutionRESP>>(), 3)
            .onFailedAttempt { logFailedAttempt(it) }
            .onRetry { onRetryAttempt(it) }
            .build()
        // compose only wraps the Retrofit Call. No request is sent until the caller executes the
        // returned FailsafeCall, which applies retryPolicy to each attempt.
        val failsafe = FailsafeCall.with(retryPolicy)
        return failsafe.compose(executeCallRetrofit)
    }
}
