/*
 * Retrofit declaration of the remote user action endpoint: a POST that asks for JSON, sends the
 * serialized request as its body and parses the reply into the response entity.
 */
package eu.zensarel.sdkticketing.user.domain.gatewayinterface

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.user.domain.entities.ElvaVioREQ
import eu.zensarel.sdkticketing.user.domain.entities.ElvaVioRESP

@Keep
 interface UserGatewayInterface {
    @Headers(
        "accept: application/json"
    )
    @POST("services/users/remote-action")
    fun elvaVio(
		@Body elvaVioREQ: ElvaVioREQ
     ): Call<ElvaVioRESP>
}
