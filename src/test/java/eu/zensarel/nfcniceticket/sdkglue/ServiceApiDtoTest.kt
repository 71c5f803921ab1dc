/*
 * Calls the app's Retrofit ServiceApi against a local back end that is started inside the test and
 * stopped after it. Gson skips fields without @Expose, so only annotated DTO fields are sent or
 * parsed. A header carrying a login gets execution code 0 for both the service list and the
 * pending actions. A header without a login gets code 1.
 */
package eu.zensarel.nfcniceticket.sdkglue

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api2.ServiceApi
import app.dto.HeaderRequest
import app.dto.PendingActionREQ
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.HeaderForApiCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdk.SdkBackendServer

/** Job 3: the app's request DTOs go out through ServiceApi and its response DTOs come back parsed. */
@RunWith(RobolectricTestRunner::class)
class ServiceApiDtoTest {
    private val server = SdkBackendServer()

    @After
    fun stop() = server.stop()

    @Test
    fun serviceListAndPendingActionRoundTrip() {
        val url = server.start()
        server.services["7"] = JsonObject().apply {
            // The back end's entry uses hyphenated keys; the listing assertion expects them to
            // arrive as serviceId and serviceName on the response DTO.
            addProperty("service-id", "7"); addProperty("aid", "A000000404"); addProperty("name", "Transit")
        }
        // With this setting a DTO field lacking @Expose is neither written to the request nor
        // filled from the response.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val api = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(ServiceApi::class.java)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Setting the login is what makes the back end accept these calls; the refused call at the
        // end builds a header without one.
        val header = HeaderForApiCall(7, "fra", context).apply { applicationInfoForApiCall.login = "rider" }

        val list = api.listServices(HeaderRequest(header)).execute().body()!!
        assertEquals(0, list.returnedDataForApiCall?.executionCode)
        assertEquals(listOf("7" to "Transit"), list.serviceList.map { it.serviceId to it.serviceName })

        val pending = api.getPendingAction(PendingActionREQ(header)).execute().body()!!
        assertEquals(0, pending.returnedDataForApiCall.executionCode)
        // Nothing is queued on the back end in this test, so the list of transaction ids to send
        // is expected empty alongside code 0.
        assertEquals(0, pending.transactionIdsToSend.size)

        // Without a login in the header the back end refuses with execution code 1.
        val refused = api.listServices(HeaderRequest(HeaderForApiCall(7, "fr", context))).execute().body()!!
        assertEquals(1, refused.returnedDataForApiCall?.executionCode)
    }
}
