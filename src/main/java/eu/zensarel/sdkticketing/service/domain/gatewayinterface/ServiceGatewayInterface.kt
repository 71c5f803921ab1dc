/*
 * Declares the Retrofit endpoints for the service API. Each method maps one POST path, relative to
 * the Retrofit base URL, to a request entity sent as the body and a typed response entity.
 * Retrofit builds the implementation at runtime. Each method returns an unexecuted Call, which
 * HttpServiceGateway wraps in a retry policy.
 */
package eu.zensarel.sdkticketing.service.domain.gatewayinterface

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.service.domain.entities.InvalidateContractRequest
import eu.zensarel.sdkticketing.service.domain.entities.InvalidateContractResponse
import eu.zensarel.sdkticketing.service.domain.entities.PendingActionREQ
import eu.zensarel.sdkticketing.service.domain.entities.PendingActionRESP
import eu.zensarel.sdkticketing.service.domain.entities.SSEEligibilityREQ
import eu.zensarel.sdkticketing.service.domain.entities.SSEEligibilityRESP
import eu.zensarel.sdkticketing.service.domain.entities.ServiceInfoREQ
import eu.zensarel.sdkticketing.service.domain.entities.ServiceInfoRESP
import eu.zensarel.sdkticketing.service.domain.entities.ServiceListREQ
import eu.zensarel.sdkticketing.service.domain.entities.ServiceListRESP
import eu.zensarel.sdkticketing.service.domain.entities.TokenUpdateREQ
import eu.zensarel.sdkticketing.service.domain.entities.TokenUpdateRESP

@Keep
interface ServiceGatewayInterface {

    /**
     * Every method carries the same static accept header. The body object is serialized by
     * whichever converter the Retrofit instance was built with.
     */
    @POST("services/list")
    @Headers("accept: application/json")
    fun serviceList(@Body
                    serviceListREQ: ServiceListREQ):  Call<ServiceListRESP>

    @POST("services/info")
    @Headers("accept: application/json")
    fun serviceInfo(@Body
                    serviceInfoREQ: ServiceInfoREQ):  Call<ServiceInfoRESP>

    /**
     * This path sits under sse/, while every other endpoint here sits under services/.
     */
    @POST("sse/eligibility")
    @Headers("accept: application/json")
    fun checkEligibility(@Body
                                 sseEligibilityREQ: SSEEligibilityREQ):  Call<SSEEligibilityRESP>

    @POST("services/token-update")
    @Headers("accept: application/json")
    fun updateToken(@Body
                    tokenUpdateREQ: TokenUpdateREQ):  Call<TokenUpdateRESP>

    @POST("services/pending-action")
    @Headers("accept: application/json")
    fun pendingAction(@Body
                                 pendingActionREQ: PendingActionREQ):  Call<PendingActionRESP>

    /**
     * A Retrofit Call can be executed only once, and a second execute throws, so another attempt
     * needs a clone of the Call.
     */
    @POST("services/cards/contracts/invalidation")
    @Headers("accept: application/json")
    fun invalidateContract(@Body
                      invalidateContractRequest: InvalidateContractRequest):  Call<InvalidateContractResponse>
}
