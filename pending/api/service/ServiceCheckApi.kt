/*
 * Retrofit calls for a service check: POSTs a CheckServiceRequest as JSON, and pings the host
 * root, discarding any response body.
 */
package api.service

import app.checkservice.CheckServiceRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ServiceCheckApi {
    @Headers("accept: application/json")
    @POST("check-service")
    fun checkService(@Body checkServiceRequest: CheckServiceRequest): Call<Any>

    @GET("/")
    fun ping(): Call<Void>
}
