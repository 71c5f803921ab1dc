/*
 * Retrofit interface that POSTs a RequestForApiCall as the request body to the remote-action path
 * and returns a Call for the response.
 */
package elvavio

import api.call.RequestForApiCall
import api.call.ResponseForApiCall
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Interface pour le service d'appel d'API de remote-user-action
 */
internal interface ElvaVioApi {
    @POST("services/users/remote-action")
    @Headers("accept: application/json")
    fun postElvaVio(
        @Body elvaVioREQ: RequestForApiCall
    ): Call<ResponseForApiCall>
}
