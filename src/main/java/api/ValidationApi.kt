/*
 * Declares a Retrofit POST that sends a ValidationRequest as JSON and returns a ResponseEnvelope
 * call.
 */
package api

import app.dump.ResponseEnvelope
import app.dump.ValidationRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ValidationApi {

    @Headers("accept: application/json")
    @POST("services/validation")
    fun pushValidation (@Body userPushValidationREQ: ValidationRequest): Call<ResponseEnvelope>
}
