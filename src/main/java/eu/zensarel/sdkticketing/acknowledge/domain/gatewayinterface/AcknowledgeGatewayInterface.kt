/*
 * Retrofit service interface whose single method posts an ExecutionREQ as the request body to
 * services/execution-result and returns an unexecuted Call for ExecutionRESP.
 */
package eu.zensarel.sdkticketing.acknowledge.domain.gatewayinterface

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import androidx.annotation.Keep
import eu.zensarel.sdkticketing.acknowledge.domain.entities.ExecutionREQ
import eu.zensarel.sdkticketing.acknowledge.domain.entities.ExecutionRESP

@Keep
interface AcknowledgeGatewayInterface {

    @Headers("accept: application/json")
    @POST("services/execution-result")
    fun executionResult(@Body executionREQ: ExecutionREQ): Call<ExecutionRESP>

}
