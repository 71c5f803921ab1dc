/*
 * Retrofit declaration of the coupon endpoint; HttpCouponGateway supplies the request body and
 * wraps the Call it returns.
 */
package eu.zensarel.sdkticketing.coupon.domain.gatewayinterface

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.coupon.domain.entities.GetTariffListWithCouponREQ
import eu.zensarel.sdkticketing.coupon.domain.entities.GetTariffListWithCouponRESP

@Keep
interface CouponGatewayInterface {

    /**
     * POSTs the request as the body to a path relative to the base URL and asks for JSON; the
     * returned Call is not yet executed.
     */
    @Headers("accept: application/json")
    @POST("services/tariffs/list-with-coupon")
    fun getTariffListWithCoupon(
            @Body getTariffListWithCouponREQ: GetTariffListWithCouponREQ
    ): Call<GetTariffListWithCouponRESP>
}
