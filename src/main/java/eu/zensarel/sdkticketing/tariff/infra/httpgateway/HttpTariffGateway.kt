/*
 * Builds request bodies for the five tariff and basket endpoints and turns each Retrofit Call into
 * a retrying FailsafeCall. Every method first assembles a HeaderForApiCall from the service id,
 * the language, the weakly held Context and the caller's login, password and passphrase. It adds
 * the endpoint's own fields and obtains the Call from TariffGatewayInterface. It then builds a
 * retry policy from StringFieldAppender.configureRetries, with the same arguments in each method,
 * attaches listeners from the companion object and composes the policy with the Call. Nothing goes
 * over the network here: the request runs, and retries, only when the caller executes the returned
 * FailsafeCall.
 */
package eu.zensarel.sdkticketing.tariff.infra.httpgateway

import android.content.Context
import androidx.annotation.Keep
import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.retrofit.FailsafeCall
import dump.DumpFactory
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HMPInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import eu.zensarel.sdkticketing.tariff.domain.entities.BasketElement
import eu.zensarel.sdkticketing.tariff.domain.entities.ClearBasketREQ
import eu.zensarel.sdkticketing.tariff.domain.entities.ClearBasketRESP
import eu.zensarel.sdkticketing.tariff.domain.entities.LoadTariffREQ
import eu.zensarel.sdkticketing.tariff.domain.entities.LoadTariffRESP
import eu.zensarel.sdkticketing.tariff.domain.entities.SetBasketREQ
import eu.zensarel.sdkticketing.tariff.domain.entities.SetBasketRESP
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffListREQ
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffListRESP
import eu.zensarel.sdkticketing.tariff.domain.entities.UpdateStatusOrderREQ
import eu.zensarel.sdkticketing.tariff.domain.entities.UpdateStatusOrderRESP
import eu.zensarel.sdkticketing.tariff.domain.gatewayinterface.TariffGatewayInterface
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE
import helpers.StringFieldAppender
import java.lang.ref.WeakReference
import logging.ConsoleLogger as j_2
import retrofit2.Response

/**
 * The Context is held weakly, so get() can return null once it has been released. That value goes
 * into the headers unchecked, while the dumps use the Context passed to each method.
 */
@Keep
internal class HttpTariffGateway(
    private val tariffGatewayInterface: TariffGatewayInterface,
    private val contextWeakReference: WeakReference<Context>
) {
    /**
     * Sends only the header, with no dump and no extra fields.
     */
    fun clearBasket(serviceId: Int, language: String, callerCredentials: CallerCredentials): FailsafeCall<ClearBasketRESP> {
        val clearBasketRESP = tariffGatewayInterface.clearBasket(
            ClearBasketREQ(
                HeaderForApiCall(
                    serviceId,
                    language,
                    contextWeakReference.get(),
                    ApplicationInfoForApiCall(
                        callerCredentials.login,
                        callerCredentials.password,
                        callerCredentials.passphrase,
                        language,
                        serviceId = serviceId
                    )
                )
            )
        )
        // The builder is typed on Response<ClearBasketRESP> so that the policy can be composed
        // with the Call below. Each failed attempt is logged with its exception.
        val retryPolicy = StringFieldAppender.configureRetries(1L, RetryPolicy.builder<Response<ClearBasketRESP>>(), 3)
            .onFailedAttempt { logClearBasketFailure(it) }
            .onRetry { countClearBasketAttempt(it) }
            .build()
        // compose binds the policy to this one Call. Executing the FailsafeCall runs the Call and,
        // on failure, the further attempts the policy allows.
        val clearBasketFailsafeCall = FailsafeCall.with(retryPolicy).compose(clearBasketRESP)
        return clearBasketFailsafeCall
    }

    /**
     * Besides the header, this request carries HMPInfoForApiCall with the customer id and serial
     * number, and a RELOAD dump keyed by the service id as a string. HMPInfoForApiCall takes the
     * weakly held Context while the dump takes the context parameter, so the two may differ.
     */
    fun getTariffList(serviceId: Int, language: String, callerCredentials: CallerCredentials, customerId: String, serialNumber: String, context: Context): FailsafeCall<TariffListRESP> {
        val tariffListRESP = tariffGatewayInterface.getTariffList(
            TariffListREQ(
                HeaderForApiCall(
                    serviceId,
                    language,
                    contextWeakReference.get(),
                    ApplicationInfoForApiCall(
                        callerCredentials.login,
                        callerCredentials.password,
                        callerCredentials.passphrase,
                        language,
                        serviceId = serviceId
                    ),
                    HMPInfoForApiCall(
                        contextWeakReference.get(),
                        serviceId,
                        customerId,
                        serialNumber
                    )
                ),
                DumpFactory.createDump(DUMP_TYPE.RELOAD, serviceId.toString(), context)
            )
        )
        // Same retry setup as clearBasket, with a listener that logs each failed attempt.
        val retryPolicy = StringFieldAppender.configureRetries(1L, RetryPolicy.builder<Response<TariffListRESP>>(), 3)
            .onFailedAttempt { logGetTariffListFailure(it) }
            .onRetry { countGetTariffListAttempt(it) }
            .build()
        val tariffListFailsafeCall = FailsafeCall.with(retryPolicy).compose(tariffListRESP)
        return tariffListFailsafeCall
    }

    /**
     * Sends the transaction id and a RELOAD dump alongside the header; getTariffList uses the same
     * dump type.
     */
    fun loadTariff(serviceId: Int, language: String, transactionId: String, callerCredentials: CallerCredentials, context: Context): FailsafeCall<LoadTariffRESP> {
        val loadTariffRESP = tariffGatewayInterface.loadTariff(
            LoadTariffREQ(
                HeaderForApiCall(
                    serviceId,
                    language,
                    contextWeakReference.get(),
                    ApplicationInfoForApiCall(
                        callerCredentials.login,
                        callerCredentials.password,
                        callerCredentials.passphrase,
                        language,
                        serviceId = serviceId
                    )
                ),
                transactionId,
                DumpFactory.createDump(DUMP_TYPE.RELOAD, serviceId.toString(), context)
            )
        )
        val retryPolicy = StringFieldAppender.configureRetries(1L, RetryPolicy.builder<Response<LoadTariffRESP>>(), 3)
            .onFailedAttempt { logLoadTariffFailure(it) }
            .onRetry { countLoadTariffAttempt(it) }
            .build()
        val loadTariffFailsafeCall = FailsafeCall.with(retryPolicy).compose(loadTariffRESP)
        return loadTariffFailsafeCall
    }

    /**
     * Sends the basket elements as given, with an UPDATE_CARD dump rather than the RELOAD dump of
     * the tariff calls. An empty array is passed through unchanged.
     */
    fun setBasket(serviceId: Int, language: String, basketElements: Array<BasketElement>, context: Context, callerCredentials: CallerCredentials): FailsafeCall<SetBasketRESP> {
        val setBasketRESP = tariffGatewayInterface.setBasket(
            SetBasketREQ(
                HeaderForApiCall(
                    serviceId,
                    language,
                    contextWeakReference.get(),
                    ApplicationInfoForApiCall(
                        callerCredentials.login,
                        callerCredentials.password,
                        callerCredentials.passphrase,
                        language,
                        serviceId = serviceId
                    )
                ),
                basketElements,
                DumpFactory.createDump(DUMP_TYPE.UPDATE_CARD, serviceId.toString(), context)
            )
        )
        val retryPolicy = StringFieldAppender.configureRetries(1L, RetryPolicy.builder<Response<SetBasketRESP>>(), 3)
            .onFailedAttempt { logSetBasketFailure(it) }
            .onRetry { countSetBasketAttempt(it) }
            .build()
        val setBasketFailsafeCall = FailsafeCall.with(retryPolicy).compose(setBasketRESP)
        return setBasketFailsafeCall
    }

    /**
     * Reports an order's status and payment details. transactionId, pspParam, pspStep and reason
     * may be null and are forwarded as they are, and no dump is attached.
     */
    fun updateStatusOrder(
        serviceId: Int,
        language: String,
        status: Int,
        paymentMethodId: Int,
        transactionId: String?,
        authorizationNumber: String,
        couponValue: String,
        pspParam: Array<InfoElement>?,
        pspStep: Int?,
        reason: String?,
        callerCredentials: CallerCredentials
    ): FailsafeCall<UpdateStatusOrderRESP> {
        // Despite its name, this holds the request header, not an Android Context.
        val context = HeaderForApiCall(
            serviceId,
            language,
            contextWeakReference.get(),
            ApplicationInfoForApiCall(
                callerCredentials.login,
                callerCredentials.password,
                callerCredentials.passphrase,
                language,
                serviceId = serviceId
            )
        )
        // The arguments are positional and ordered differently from this method's parameters, so
        // any reorder of UpdateStatusOrderREQ's constructor must be mirrored here. status and
        // paymentMethodId are both Int, so the compiler would not catch a swap between them.
        val updateStatusOrderRESP = tariffGatewayInterface.updateStatusOrder(
            UpdateStatusOrderREQ(
                context,
                authorizationNumber,
                couponValue,
                paymentMethodId,
                pspParam,
                pspStep,
                reason,
                status,
                transactionId
            )
        )
        // Unlike the other methods, the retry listener here logs the attempt number, so each retry
        // writes a second log line after the failure line.
        val retryPolicy = StringFieldAppender.configureRetries(1L, RetryPolicy.builder<Response<UpdateStatusOrderRESP>>(), 3)
            .onFailedAttempt { logUpdateStatusOrderFailure(it) }
            .onRetry { logUpdateStatusOrderRetry(it) }
            .build()
        val updateStatusOrderRESPFailsafeCall = FailsafeCall.with(retryPolicy).compose(updateStatusOrderRESP)
        return updateStatusOrderRESPFailsafeCall
    }

    /**
     * The listener bodies live in the companion, so the policies refer to functions that capture
     * no gateway instance. Each failure logger passes the attempt's lastException text to j_2.l.
     */
    companion object {
        private fun logClearBasketFailure(event: ExecutionAttemptedEvent<*>) = j_2.l("Connection attempt failed ${event.lastException}")
        private fun countClearBasketAttempt(event: ExecutionAttemptedEvent<*>) = event.attemptCount

        private fun logGetTariffListFailure(event: ExecutionAttemptedEvent<*>) = j_2.l("Connection attempt failed ${event.lastException}")
        private fun countGetTariffListAttempt(event: ExecutionAttemptedEvent<*>) = event.attemptCount

        private fun logLoadTariffFailure(event: ExecutionAttemptedEvent<*>) = j_2.l("Connection attempt failed ${event.lastException}")
        private fun countLoadTariffAttempt(event: ExecutionAttemptedEvent<*>) = event.attemptCount

        private fun logSetBasketFailure(event: ExecutionAttemptedEvent<*>) = j_2.l("Connection attempt failed ${event.lastException}")
        private fun countSetBasketAttempt(event: ExecutionAttemptedEvent<*>) = event.attemptCount

        private fun logUpdateStatusOrderFailure(event: ExecutionAttemptedEvent<*>) = j_2.l("Connection attempt failed ${event.lastException}")
        private fun logUpdateStatusOrderRetry(event: ExecutionAttemptedEvent<*>) = j_2.l("Failure Retrying.: ${event.attemptCount}")
    }
}
