/*
 * Wraps the Retrofit service API so that every request begins with the same header, built from the
 * service id, language and caller credentials. Each method builds a request object and returns the
 * Retrofit Call without running it, so the caller chooses whether to execute it synchronously or
 * enqueue it. The context is held only weakly, so a header built after it was collected carries a
 * null context.
 */
package app.ticketing4

import android.content.Context
import api2.ServiceApi
import app.dto.CustomerData
import app.dto.DeviceHeaderRequest
import app.dto.DeviceInfo
import app.dto.HeaderOnlyRequest
import app.dto.HeaderRequest
import app.dto.InvalidateContractRequest
import app.dto.InvalidateContractResponse
import app.dto.PendingActionREQ
import app.dto.PendingActionRESP
import app.dto.ServiceInfoRESP
import app.dto.ServiceListRESP
import app.dump.Dump
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ApplicationInfoForApiCall
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import retrofit2.Call
import java.lang.ref.WeakReference

/**
 * The services back end as the SDK's service operations call it: each call carries the header of
 * the caller's credentials and language; the calls are returned unexecuted.
 */
class TicketingApiClient(private val api: ServiceApi, private val contextReference: WeakReference<Context>) {

    /**
     * Built fresh for each request, so each header reads the context as it is at that moment; the
     * service id goes both into the header and into the application info.
     */
    private fun header(serviceId: Int?, language: String, callerCredentials: CallerCredentials) =
        HeaderForApiCall(serviceId, language, contextReference.get(),
            ApplicationInfoForApiCall(callerCredentials.login, callerCredentials.password,
                callerCredentials.passphrase, language, serviceId = serviceId))

    /** The SSE eligibility check, which answers the customer id. */
    fun getCustomerData(language: String, callerCredentials: CallerCredentials): Call<CustomerData> =
        api.checkSseEligibility(DeviceHeaderRequest(header(0, language, callerCredentials), DeviceInfo()))

    fun getServiceList(callerCredentials: CallerCredentials, language: String): Call<ServiceListRESP> =
        api.listServices(HeaderRequest(header(null, language, callerCredentials)))

    fun getServiceContextInformation(serviceId: Int, language: String, callerCredentials: CallerCredentials): Call<ServiceInfoRESP> =
        api.getServiceInfo(HeaderOnlyRequest(header(serviceId, language, callerCredentials)))

    /** The server's pending action for the service, given the card's dump. */
    fun requestFlagImage(serviceId: Int, language: String, dump: Dump, callerCredentials: CallerCredentials): Call<PendingActionRESP> =
        api.getPendingAction(PendingActionREQ(header(serviceId, language, callerCredentials), dump))

    /** Asks the server to invalidate the card's contracts. */
    fun requestCountryInfo(serviceId: Int, language: String, dump: Dump, callerCredentials: CallerCredentials): Call<InvalidateContractResponse> =
        api.invalidateContracts(InvalidateContractRequest(header(serviceId, language, callerCredentials), dump))
}
