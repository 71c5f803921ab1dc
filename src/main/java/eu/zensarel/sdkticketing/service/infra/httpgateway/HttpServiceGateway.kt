/*
 * Builds retried service API requests and hands them back unexecuted. Each public method turns
 * caller credentials, a language and any per-service data into a request entity, gets a Retrofit
 * Call for it from ServiceGatewayInterface, and wraps that Call in a Failsafe RetryPolicy. Every
 * request follows the same path: ApplicationInfoForApiCall goes into HeaderForApiCall, which goes
 * into the endpoint's request object, with the Context read from a WeakReference at build time.
 * Policy listeners live in the companion object and touch no instance state, so all instances
 * share them. Nothing is sent over the network until the caller executes the returned
 * FailsafeCall.
 */
package eu.zensarel.sdkticketing.service.infra.httpgateway

import retrofit2.Call
import retrofit2.Response

import android.content.Context

import androidx.annotation.Keep

import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.event.ExecutionCompletedEvent
import dev.failsafe.retrofit.FailsafeCall

import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.service.domain.entities.DeviceInformation
import eu.zensarel.sdkticketing.service.domain.entities.InvalidateContractRequest
import eu.zensarel.sdkticketing.service.domain.entities.InvalidateContractResponse
import eu.zensarel.sdkticketing.service.domain.entities.PendingActionREQ
import eu.zensarel.sdkticketing.service.domain.entities.PendingActionRESP
import eu.zensarel.sdkticketing.service.domain.entities.SSEEligibilityREQ
import eu.zensarel.sdkticketing.service.domain.entities.SSEEligibilityRESP
import eu.zensarel.sdkticketing.service.domain.entities.ServiceInfoREQ
import eu.zensarel.sdkticketing.service.domain.entities.ServiceInfoRESP
import eu.zensarel.sdkticketing.service.domain.entities.ServiceListREQ
import eu.zensarel.sdkticketing.service.domain.entities.ServiceListRESP
import eu.zensarel.sdkticketing.service.domain.entities.TokenUpdateREQ
import eu.zensarel.sdkticketing.service.domain.entities.TokenUpdateRESP
import eu.zensarel.sdkticketing.service.domain.gatewayinterface.ServiceGatewayInterface
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.validation.domain.entities.Dump

import java.lang.ref.WeakReference
import java.time.Duration

import logging.ConsoleLogger as j_2

/**
 * Holds the Context only weakly, so this gateway does not keep it alive. Each method fetches it
 * afresh and may get null once it has been collected.
 */
@Keep
class HttpServiceGateway(private val serviceGatewayInterface: ServiceGatewayInterface, private val contextReference: WeakReference<Context>){
    //region /* Inner Elements */
    companion object {
        /**
         * Failsafe calls this before each retry of getServiceList. With a limit of three attempts,
         * it fires at most twice per execution.
         */
        private fun onServiceListRetry(event: ExecutionAttemptedEvent<*>) {
            j_2.l("Failure Retrying.: ${event.attemptCount}")
        }

        /**
         * Fires once, when getServiceList's policy gives up after its last failed attempt. The
         * message is taken from that final exception.
         */
        private fun onServiceListFailed(event: ExecutionCompletedEvent<Response<ServiceListRESP>>) {
            j_2.l("Get service list not ok " + event.exception.localizedMessage)
        }

        /**
         * Fires when an attempt completes without a handled failure. event.result is the whole
         * Retrofit Response, so a response with an HTTP error status can also arrive here, because
         * no result condition is configured on the policy.
         */
        private fun onServiceListSucceeded(event: ExecutionCompletedEvent<Response<ServiceListRESP>>) {
            j_2.l("Get service list ok " + event.result)
        }

        private fun onServiceListAborted(event: ExecutionCompletedEvent<Response<ServiceListRESP>>) {
            j_2.l("Abort call for " + event.exception.localizedMessage)
        }

        /**
         * Fires after every failed attempt, including the last, and lastException holds that
         * attempt's error.
         */
        private fun onServiceListConnectionFailed(event: ExecutionAttemptedEvent<Response<ServiceListRESP>>) {
            j_2.l("Connection attempt failed " + event.lastException)
        }

        /**
         * Runs before each retry of getServiceInfo but only reads attemptCount, so these retries
         * produce no j_2.l call. The other four *Attempt listeners below follow the same pattern.
         */
        private fun onServiceInfoAttempt(event: ExecutionAttemptedEvent<Response<ServiceInfoRESP>>) {
            event.attemptCount
        }

        /**
         * Like each *FailedAttempt listener below, this makes one j_2.l call per failed attempt
         * with that attempt's exception. It is typed per response so that it fits that method's
         * RetryPolicy builder.
         */
        private fun onServiceInfoFailedAttempt(event: ExecutionAttemptedEvent<Response<ServiceInfoRESP>>) {
            j_2.l("Connection attempt failed " + event.lastException)
        }

        private fun onCheckEligibilityAttempt(event: ExecutionAttemptedEvent<Response<SSEEligibilityRESP>>) {
            event.attemptCount
        }

        private fun onCheckEligibilityFailedAttempt(event: ExecutionAttemptedEvent<Response<SSEEligibilityRESP>>) {
            j_2.l("Connection attempt failed " + event.lastException)
        }

        private fun onUpdateTokenAttempt(event: ExecutionAttemptedEvent<Response<TokenUpdateRESP>>) {
            event.attemptCount
        }

        private fun onUpdateTokenFailedAttempt(event: ExecutionAttemptedEvent<Response<TokenUpdateRESP>>) {
            j_2.l("Connection attempt failed " + event.lastException)
        }

        private fun onPendingActionAttempt(event: ExecutionAttemptedEvent<Response<PendingActionRESP>>) {
            event.attemptCount
        }

        private fun onPendingActionFailedAttempt(event: ExecutionAttemptedEvent<Response<PendingActionRESP>>) {
            j_2.l("Connection attempt failed " + event.lastException)
        }

        private fun onInvalidateContractAttempt(event: ExecutionAttemptedEvent<Response<InvalidateContractResponse>>) {
            event.attemptCount
        }

        private fun onInvalidateContractFailedAttempt(event: ExecutionAttemptedEvent<Response<InvalidateContractResponse>>) {
            j_2.l("Connection attempt failed " + event.lastException)
        }
    }
    //endregion /* Inner Elements */
    //region /* Net Calls */
    public fun getServiceList(callerCredentials: CallerCredentials, language: String) : FailsafeCall<ServiceListRESP?> {
        // May be null if the Context has been garbage-collected. It is passed on unchecked into
        // the header.
        val mcontext = contextReference.get()
        // serviceId is null both here and in the header. The per-service methods instead pass
        // their own serviceId to both objects.
        val applicationInfoForApiCall =
            ApplicationInfoForApiCall(
                callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase,
                language, serviceId = null)
        // The language reaches HeaderForApiCall twice: directly, and inside
        // applicationInfoForApiCall.
        val headerForApiCall = HeaderForApiCall(serviceId = null, applicationInfoForApiCall = applicationInfoForApiCall, context = mcontext, language = language)
        val serviceListReq = ServiceListREQ(headerForApiCall = headerForApiCall)

        // Only creates the Retrofit Call; no request is made yet.
        val mycall : Call<ServiceListRESP> = this.serviceGatewayInterface.serviceList(serviceListReq)

        // Worked timing: if attempts 1 and 2 throw, Failsafe waits 1 s after each, so attempt 3
        // starts about 2 s plus the two attempts' own durations after the first began. If attempt
        // 3 also throws, onFailure fires and the execution ends with that exception. Only this
        // method registers success, failure and abort listeners.
        val mypolicies = RetryPolicy.builder<Response<ServiceListRESP>>()
            .onAbort {onServiceListAborted(it)}
            .withDelay(Duration.ofSeconds(1))
            .withMaxAttempts(3)
            .onFailedAttempt{onServiceListConnectionFailed(it)}
            .onRetry{onServiceListRetry(it)}
            .onSuccess{
                onServiceListSucceeded(it)
            }
            .onFailure {
                onServiceListFailed(it)
            }
            .build()

        // compose binds the policy to this Call. Executing the returned FailsafeCall runs the
        // request under the policy, making up to three attempts.
        val fsCall : FailsafeCall<ServiceListRESP?> =
            FailsafeCall.with(mypolicies).compose(mycall)
        return fsCall
    }

    /**
     * serviceId feeds both ApplicationInfoForApiCall and HeaderForApiCall, so the two objects
     * always carry the same service.
     */
    public fun getServiceInfo(serviceId : Int, language: String, callerCredentials: CallerCredentials) : FailsafeCall<ServiceInfoRESP?>{
        val mcontext = contextReference.get()
        val applicationInfoForApiCall =
            ApplicationInfoForApiCall(
                callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase,
                language, serviceId = serviceId)
        val headerForApiCall = HeaderForApiCall(serviceId = serviceId, applicationInfoForApiCall = applicationInfoForApiCall, context = mcontext, language = language)
        val apiCall : Call<ServiceInfoRESP> = this.serviceGatewayInterface.serviceInfo(ServiceInfoREQ(headerForApiCall))
        // Uses the same 1 s delay and three-attempt limit as getServiceList but has no success,
        // failure or abort listeners, so only failed attempts reach j_2.l.
        val mypolicies =
            RetryPolicy.builder<Response<ServiceInfoRESP>>()
                .withDelay(Duration.ofSeconds(1))
                .withMaxAttempts(3)
                .onFailedAttempt(){onServiceInfoFailedAttempt(it)}
                .onRetry {onServiceInfoAttempt(it)}
                .build()

        val failsafeCall =
            FailsafeCall.with(mypolicies).compose(apiCall)

        return failsafeCall
    }

    /**
     * Takes no serviceId; 0 is passed to both header objects, whereas getServiceList passes null.
     */
    public fun checkEligibility(language: String, callerCredentials: CallerCredentials): FailsafeCall<SSEEligibilityRESP?> {
        val mcontext = contextReference.get()
        val applicationInfoFormApiCall =
            ApplicationInfoForApiCall(callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase, language, serviceId = 0)
        val headerCall = HeaderForApiCall(serviceId = 0, applicationInfoForApiCall = applicationInfoFormApiCall, context = mcontext, language = language)
        // Built with no arguments, so its contents come entirely from that class's own defaults.
        val deviceInformation =
            DeviceInformation()

        // The request names its header field header, while the other request types use
        // headerForApiCall.
        val sseEligibilityREQ =
            SSEEligibilityREQ(header = headerCall,device = deviceInformation)

        val apiCall : Call<SSEEligibilityRESP> =
            this.serviceGatewayInterface.checkEligibility(
                sseEligibilityREQ
            )

        val mypolicies =
            RetryPolicy.builder<Response<SSEEligibilityRESP>>()
                .withDelay(Duration.ofSeconds(1))
                .withMaxAttempts(3)
                .onFailedAttempt(){onCheckEligibilityFailedAttempt(it)}
                .onRetry {onCheckEligibilityAttempt(it)}
                .build()

        val failsafeCall =
            FailsafeCall.with(mypolicies).compose(apiCall)
        return failsafeCall
    }

    /**
     * Follows the same request-building path and policy as getServiceInfo; only the body type and
     * endpoint differ.
     */
    public fun updateTokenWithServerFor(serviceId: Int, language: String, callerCredentials: CallerCredentials) : FailsafeCall<TokenUpdateRESP?>{
        val mcontext = contextReference.get()
        val applicationInfoForApiCall =
            ApplicationInfoForApiCall(
                callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase,
                language,
                serviceId = serviceId)
        val headerForApiCall = HeaderForApiCall(serviceId = serviceId, applicationInfoForApiCall = applicationInfoForApiCall, context = mcontext, language = language)
        val apiCall : Call<TokenUpdateRESP> = this.serviceGatewayInterface.updateToken(TokenUpdateREQ(headerForApiCall = headerForApiCall))

        val mypolicies =
            RetryPolicy.builder<Response<TokenUpdateRESP>>()
                .withDelay(Duration.ofSeconds(1))
                .withMaxAttempts(3)
                .onFailedAttempt(){onUpdateTokenFailedAttempt(it)}
                .onRetry {onUpdateTokenAttempt(it)}
                .build()
        val failsafeCall =
            FailsafeCall.with(mypolicies).compose(apiCall)
        return failsafeCall
    }

    /**
     * The Dump is placed unchanged beside the header in PendingActionREQ. This method and
     * invalidateContractFor are the only ones that send a Dump.
     */
    public fun pendingActionFromServer(serviceId: Int, language: String, dump: Dump, callerCredentials: CallerCredentials ) : FailsafeCall<PendingActionRESP?>{
        val mcontext = contextReference.get()
        val applicationInfoForApiCall =
            ApplicationInfoForApiCall(
                callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase,
                language,
                serviceId = serviceId)
        val headerForApiCall = HeaderForApiCall(serviceId = serviceId, applicationInfoForApiCall = applicationInfoForApiCall, context = mcontext, language = language)
        val apiCall : Call<PendingActionRESP> = this.serviceGatewayInterface.pendingAction(PendingActionREQ(
                headerForApiCall = headerForApiCall,
                dump = dump
            ))

        val mypolicies =
            RetryPolicy.builder<Response<PendingActionRESP>>()
                .withDelay(Duration.ofSeconds(1))
                .withMaxAttempts(3)
                .onFailedAttempt(){onPendingActionFailedAttempt(it)}
                .onRetry {onPendingActionAttempt(it)}
                .build()
        val failsafeCall =
            FailsafeCall.with(mypolicies).compose(apiCall)
        return failsafeCall
    }

    /**
     * Mirrors pendingActionFromServer in its inputs and policy, posting to the
     * contract-invalidation endpoint instead.
     */
    public fun invalidateContractFor(serviceId: Int, language: String, dump: Dump, callerCredentials: CallerCredentials ) : FailsafeCall<InvalidateContractResponse?>{
        val mcontext = contextReference.get()
        val applicationInfoForApiCall =
            ApplicationInfoForApiCall(
                callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase,
                language,
                serviceId = serviceId)
        val headerForApiCall = HeaderForApiCall(serviceId = serviceId, applicationInfoForApiCall = applicationInfoForApiCall, context = mcontext, language = language)
        val apiCall : Call<InvalidateContractResponse> = this.serviceGatewayInterface.invalidateContract(InvalidateContractRequest(
            headerForApiCall = headerForApiCall,
            dump = dump
        ))

        val mypolicies =
            RetryPolicy.builder<Response<InvalidateContractResponse>>()
                .withDelay(Duration.ofSeconds(1))
                .withMaxAttempts(3)
                .onFailedAttempt(){onInvalidateContractFailedAttempt(it)}
                .onRetry {onInvalidateContractAttempt(it)}
                .build()
        // As with every method here, the caller owns execution of the returned call, including the
        // choice between blocking and asynchronous execution.
        val failsafeCall =
            FailsafeCall.with(mypolicies).compose(apiCall)
        return failsafeCall
    }
    //endregion /* Net Calls */
}
