/*
 * Retrofit declarations for the two card-operation POST endpoints; each sends its request object
 * as the body, asks for JSON back, and returns an unexecuted Call that HttpCardOperationGateway
 * wraps with retries.
 */
package eu.zensarel.sdkticketing.cardoperation.domain.gatewayinterface

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.cardoperation.domain.entities.SendTransactionStatusREQ
import eu.zensarel.sdkticketing.cardoperation.domain.entities.SendTransactionStatusRESP
import eu.zensarel.sdkticketing.cardoperation.domain.entities.UpdateCardREQ
import eu.zensarel.sdkticketing.cardoperation.domain.entities.UpdateCardRESP

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Keep
interface CardOperationGatewayInterface {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
     */
    @Headers("accept: application/json")
    @POST("services/tariffs/transactions/status")
    fun sendTransactionStatus(@Body sendTransactionStatusREQ: SendTransactionStatusREQ): Call<SendTransactionStatusRESP>

    @Headers("accept: application/json")
    @POST("services/cards/update")
    fun updateCard(@Body updateCardREQ: UpdateCardREQ): Call<UpdateCardRESP>
}
