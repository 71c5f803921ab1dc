/*
 * Declares Retrofit POST endpoints, each sending its request object as the body with an accept:
 * application/json header and returning a Call that the caller must execute or enqueue.
 */
package api2

import app.dto.CustomerData
import app.dto.DeviceHeaderRequest
import app.dto.HeaderOnlyRequest
import app.dto.HeaderPayload
import app.dto.HeaderRequest
import app.dto.InvalidateContractRequest
import app.dto.InvalidateContractResponse
import app.dto.PendingActionREQ
import app.dto.PendingActionRESP
import app.dto.ServiceInfoRESP
import app.dto.ServiceListRESP

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ServiceApi {
    /**
     * Declared as Call<Any>, so callers get no typed response model for a token update.
     */
    @POST("services/token-update")
    @Headers("accept: application/json")
    fun updateToken(@Body tokenUpdateREQ: HeaderPayload): Call<Any>

    @POST("services/list")
    @Headers("accept: application/json")
    fun listServices(@Body serviceListREQ: HeaderRequest): Call<ServiceListRESP>

    /**
     * Takes HeaderOnlyRequest while listServices takes HeaderRequest, so the two request types are
     * not interchangeable here.
     */
    @POST("services/info")
    @Headers("accept: application/json")
    fun getServiceInfo(@Body serviceInfoREQ: HeaderOnlyRequest): Call<ServiceInfoRESP>

    @POST("services/pending-action")
    @Headers("accept: application/json")
    fun getPendingAction(@Body pendingActionREQ: PendingActionREQ): Call<PendingActionRESP>

    /**
     * This is the only endpoint under sse/ rather than services/, and it takes a device header
     * request.
     */
    @POST("sse/eligibility")
    @Headers("accept: application/json")
    fun checkSseEligibility(@Body sseEligibilityREQ: DeviceHeaderRequest): Call<CustomerData>

    @POST("services/cards/contracts/invalidation")
    @Headers("accept: application/json")
    fun invalidateContracts(@Body invalidateContractRequest: InvalidateContractRequest): Call<InvalidateContractResponse>
}
