/*
 * Builds the remote user action request and wraps its Retrofit call in a Failsafe retry policy.
 * The header joins service id, language, the weakly held Context and the caller's password, login
 * and passphrase, and the request carries an update-card dump made for the service. The returned
 * FailsafeCall has not run yet; attempts and retries happen only when the caller executes it. Each
 * failed attempt is logged through the companion's helper.
 */
package eu.zensarel.sdkticketing.user.infra.httpgateway

import dump.DumpFactory

import android.content.Context
import android.os.Build

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.retrofit.FailsafeCall

import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.user.domain.entities.ElvaVioREQ
import eu.zensarel.sdkticketing.user.domain.entities.ElvaVioRESP
import eu.zensarel.sdkticketing.user.domain.gatewayinterface.UserGatewayInterface
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE

import java.lang.ref.WeakReference
import java.time.Duration

import logging.ConsoleLogger as j_2

import retrofit2.Response

/**
 * The Context is held weakly, so the header's context becomes null once it is collected, while the
 * dump uses the context argument of each call.
 */
@Keep
class HttpUserGateway(private val userGatewayInterface: UserGatewayInterface,
                      private val contextWeakReference: WeakReference<Context>) {

    /**
     * java.time.Duration, used for the retry delay, needs API level 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun elvaVio( serviceId: Int, language: String, actionStep: String, remoteUserInfo: Array<InfoElement>,
                          callerCredentials: CallerCredentials, remoteCustomerId: String?, context: Context):
            FailsafeCall<ElvaVioRESP> {
        // Allows three retries after the first attempt, four attempts in all, one second apart;
        // the default policy retries on exceptions such as I/O failures, while an HTTP error
        // response is returned without retrying.
        return FailsafeCall.with(
            RetryPolicy.builder<Response<ElvaVioRESP>>()
            .withDelay(Duration.ofSeconds(1))
            .withMaxRetries(3)
            .onFailedAttempt { logConnectionFailure(it) }
            .onRetry { checkAttemptCount(it) }
            .build())
            .compose(userGatewayInterface.elvaVio(
                ElvaVioREQ(
                    headerForApiCall = HeaderForApiCall(
                        serviceId = serviceId,
                        language = language,
                        context = contextWeakReference.get(),
                        applicationInfoForApiCall = ApplicationInfoForApiCall(
                            password = callerCredentials.password,
                            login = callerCredentials.login,
                            passphrase = callerCredentials.passphrase,
                            serviceId = serviceId,
                            language = language
                        )
                    ),
                    action = actionStep,
                    remoteUserInfo = remoteUserInfo,
                    remoteCustomerId = remoteCustomerId,
                    dump = DumpFactory.createDump(DUMP_TYPE.UPDATE_CARD, serviceId.toString(), context)
                )
            ))
    }

    companion object {
        /**
         * Called for every failed attempt, including the last, and logs the exception that ended
         * that attempt.
         */
        private fun logConnectionFailure(executionAttemptedEvent: ExecutionAttemptedEvent<out Any>) {
            j_2.l("Connection attempt failed " + executionAttemptedEvent.lastException)
        }

        private fun checkAttemptCount(executionAttemptedEvent: ExecutionAttemptedEvent<out Any>) {
            val attemptCount = executionAttemptedEvent.attemptCount
        }
    }
}
