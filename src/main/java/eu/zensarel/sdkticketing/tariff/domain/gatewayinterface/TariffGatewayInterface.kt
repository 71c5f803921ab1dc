/*
 * Declares the Retrofit endpoints of the tariff and basket service. Each method POSTs its request
 * object as the body to a path relative to the Retrofit base URL. Each returns an unexecuted Call
 * of the matching response type. HttpTariffGateway builds the request objects and wraps these
 * Calls in retry policies.
 */
package eu.zensarel.sdkticketing.tariff.domain.gatewayinterface

import androidx.annotation.Keep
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
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Keep
internal interface TariffGatewayInterface {
    /**
     * Every endpoint sends the same accept header, so the server is always asked for a JSON
     * response.
     */
    @Headers("accept: application/json")
    @POST("services/baskets/deletion")
    fun clearBasket(@Body param: ClearBasketREQ): Call<ClearBasketRESP>

    @Headers("accept: application/json")
    @POST("services/tariffs/list")
    fun getTariffList(@Body param: TariffListREQ): Call<TariffListRESP>

    @Headers("accept: application/json")
    @POST("services/tariffs/loading")
    fun loadTariff(@Body param: LoadTariffREQ): Call<LoadTariffRESP>

    @Headers("accept: application/json")
    @POST("services/basket")
    fun setBasket(@Body param: SetBasketREQ): Call<SetBasketRESP>

    @Headers("accept: application/json")
    @POST("services/tariffs/order/status-update")
    fun updateStatusOrder(@Body param: UpdateStatusOrderREQ): Call<UpdateStatusOrderRESP>
}
