/*
 * Retrofit builds the implementation. Its method POSTs the CouponRequest, serialized by the
 * configured converter, to services/tariffs/list-with-coupon and returns a Call that the caller
 * must execute or enqueue.
 */
package api.tariff

import app.api.dto.CouponRequest
import app.api.dto.TariffResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface TariffApi {
    /**
     * <h2>Retrieves the tariff list with coupon.</h2>
     *
     * @return Call<TariffResponse>
     */
    @Headers("accept: application/json")
    @POST("services/tariffs/list-with-coupon")
    fun fetchTariffListWithCoupon(
        @Body requestBody: CouponRequest
    ): Call<TariffResponse>
}
