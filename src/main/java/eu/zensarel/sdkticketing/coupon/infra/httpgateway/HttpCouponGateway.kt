/*
 * Builds the coupon tariff-list request from caller credentials, language and service id. It hands
 * that request to the Retrofit interface and wraps the resulting Call in a Failsafe retry policy.
 * The caller gets the FailsafeCall unexecuted, so nothing goes over the network until the caller
 * executes or enqueues it. The Context is held weakly and read once per request, so the header
 * carries null if the Context has already been collected.
 */
package eu.zensarel.sdkticketing.coupon.infra.httpgateway

import android.content.Context

import androidx.annotation.Keep

import dev.failsafe.RetryPolicy
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.retrofit.FailsafeCall

import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.coupon.domain.entities.GetTariffListWithCouponREQ
import eu.zensarel.sdkticketing.coupon.domain.entities.GetTariffListWithCouponRESP
import eu.zensarel.sdkticketing.coupon.domain.gatewayinterface.CouponGatewayInterface
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import app.dump.Dump

import java.lang.ref.WeakReference
import java.time.Duration

import logging.ConsoleLogger as j_2

import retrofit2.Response

@Keep
class HttpCouponGateway (
        private val couponGatewayInterface: CouponGatewayInterface,
        private val contextReference: WeakReference<Context>
) {

    fun getTariffListWithCoupon(
            couponValue: String,
            serviceId: String,
            language: String,
            callerCredentials: CallerCredentials,
            dump: Dump
    ): FailsafeCall<GetTariffListWithCouponRESP> {

        // A serviceId that does not parse as an Int, such as "" or "A1", becomes 0 in both the
        // application info and the header.
        val headerForGetTariffListWithCouponCall = HeaderForApiCall(
                applicationInfoForApiCall = ApplicationInfoForApiCall(
                        login = callerCredentials.login,
                        password = callerCredentials.password,
                        passphrase = callerCredentials.passphrase,
                        language = language,
                        serviceId = serviceId.toIntOrNull() ?: 0
                ),

                language = language,
                context = contextReference.get(),
                serviceId = serviceId.toIntOrNull() ?: 0
        )


        val call = couponGatewayInterface.getTariffListWithCoupon(
                GetTariffListWithCouponREQ(
                        headerForApiCall = headerForGetTariffListWithCouponCall,
                        couponValue = couponValue,
                        dump = dump
                )
        )

        // With at most 3 retries spaced 1 second apart, one execution makes up to 4 attempts, and
        // each failed attempt is logged before any retry.
        val retryPolicy = RetryPolicy.builder<Response<GetTariffListWithCouponRESP>>()
                .withDelay(Duration.ofSeconds(1)) // Retry every 1 second
                .withMaxRetries(3) // Retry up to 3 times
                .onFailedAttempt { event -> logFailedAttempt(event) }
                .onRetry { event -> onRetryAttempt(event) }
                .build()

        val failsafeCall = FailsafeCall.with(retryPolicy).compose(call)

        return failsafeCall
    }

    private fun onRetryAttempt(event: ExecutionAttemptedEvent<Response<GetTariffListWithCouponRESP>>) {
        val attempts = event.attemptCount
    }

    /**
     * The retry policy calls this on every failed attempt, including the last one.
     */
    private fun logFailedAttempt(event: ExecutionAttemptedEvent<Response<GetTariffListWithCouponRESP>>) {

        j_2.l("Connection attempt failed ${event.lastException}")
    }
}
