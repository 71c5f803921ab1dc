/*
 * Retrofit endpoints that POST card and transaction-status payloads as JSON bodies and expect
 * typed reply objects back; each returned Call must be executed or enqueued before a request is
 * sent.
 */
package api.payment

import app.transactions.model.DumpRequest
import app.transactions.model.ReturnedDataReply
import app.transactions.model.ReturnedDataResponse
import app.transactions.model.TransactionRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PaymentApi {
    @Headers("accept: application/json")
    @POST("services/cards/update")
    fun updateCard(@Body updateCardREQ: DumpRequest): Call<ReturnedDataReply>

    @Headers("accept: application/json")
    @POST("services/tariffs/transactions/status")
    fun postTransactionStatus(@Body sendTransactionStatusREQ: TransactionRequest): Call<ReturnedDataResponse>
}
