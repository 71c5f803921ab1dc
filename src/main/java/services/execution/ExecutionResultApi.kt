package services.execution

import app.response.ExecutionResponse
import app.response.ReturnedDataResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

//Esta interfaz define la solicitud que hay que hacer con el proveedor
interface ExecutionResultApi {

    /**
     * Retrofit call returning the provider's parsed JSON; the caller decides whether to execute it
     * synchronously or enqueue it.
     */
    @Headers("accept: application/json")
    @POST("services/execution-result")
    fun postExecutionResult(
        @Body executionREQ: ExecutionResponse,
    ): Call<ReturnedDataResponse>

}
