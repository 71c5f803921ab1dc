/*
 * Builds a validation push request and wraps it in a retrying call. userPushValidation assembles
 * the header from the service id, language and held context, creates the Retrofit call through the
 * interface, then composes it with a Failsafe retry policy. Nothing is sent until the caller
 * executes or enqueues the returned call, and the companion functions serve as the policy's event
 * listeners.
 */
package eu.zensarel.sdkticketing.validation.infra.httpgateway

import android.content.Context

import androidx.annotation.Keep

import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.retrofit.FailsafeCall

import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.UserPushValidationREQ
import eu.zensarel.sdkticketing.validation.domain.entities.UserPushValidationRESP
import eu.zensarel.sdkticketing.validation.domain.entities.Validation
import eu.zensarel.sdkticketing.validation.domain.gatewayinterface.ValidationGatewayInterface

import java.lang.ref.WeakReference
import retrofit2.Response
import java.time.Duration

import logging.ConsoleLogger as j_2

@Keep
class HttpValidationGateway(private val validationGatewayInterface: ValidationGatewayInterface,
                            private val weakReference: WeakReference<Context>
) {
    fun userPushValidation(
        validationList: Array<Validation>,
        callerCredentials: CallerCredentials,
        serviceId: Int,
        language: String
    ): FailsafeCall<UserPushValidationRESP> {


        val client = validationGatewayInterface.userPushValidation(
            UserPushValidationREQ(
                HeaderForApiCall(serviceId, language, weakReference.get(),
                    ApplicationInfoForApiCall("APP_ID_PLACEHOLDER_1", "APP_ID_PLACEHOLDER_2", "APP_ID_PLACEHOLDER_3", language, serviceId=serviceId)),
                validationList
            )
        )

        // Three retries after the first try allow at most four attempts, one second apart; with no
        // result condition, only thrown exceptions such as I/O errors count as failures, so an
        // HTTP error response comes back without a retry.
        val retryPolicy: RetryPolicy<Response<UserPushValidationRESP>> = RetryPolicy.builder<Response<UserPushValidationRESP>>()
            .withDelay(Duration.ofSeconds(1L))
            .withMaxRetries(3)
            .onFailedAttempt { logConnectionFailure(it) }
            .onRetry { readAttemptCount(it) }
            .build()
        return FailsafeCall.with(retryPolicy).compose(client)
    }
    companion object {
        /**
         * Runs after every failed attempt, the last included, and logs the exception that ended
         * it.
         */
        private fun logConnectionFailure(connectionAttemptedEvent: ExecutionAttemptedEvent<Response<UserPushValidationRESP>>) {
            j_2.l("Connection attempt failed ${connectionAttemptedEvent.lastException}")
        }

        private fun readAttemptCount(connectionAttemptedEvent: ExecutionAttemptedEvent<Response<UserPushValidationRESP>>) {
            connectionAttemptedEvent.attemptCount
        }
    }

}
