/*
 * Retrofit declaration of the validation endpoint: the request object is converted into the POST
 * body for the relative path, JSON is asked back, and the returned Call runs only once executed.
 */
package eu.zensarel.sdkticketing.validation.domain.gatewayinterface

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.validation.domain.entities.UserPushValidationREQ
import eu.zensarel.sdkticketing.validation.domain.entities.UserPushValidationRESP

@Keep
interface ValidationGatewayInterface {

    @Headers("accept: application/json")
    @POST("services/validation")
    fun userPushValidation(@Body userPushValidationREQ: UserPushValidationREQ): Call<UserPushValidationRESP>
}
