/*
 * Builds HttpServiceGateway on a Retrofit set up by hand with the SDK's baseUrl and Gson settings.
 * It runs the gateway against a local SdkBackendServer and checks the mapped service list and
 * token update. The server starts inside the test, and its address is put in sdk.server.url before
 * baseUrl is read. Teardown stops the server and clears the property.
 */
package eu.zensarel.nfcniceticket.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.service.domain.gatewayinterface.ServiceGatewayInterface
import eu.zensarel.sdkticketing.service.infra.httpgateway.HttpServiceGateway
import eu.zensarel.sdkticketing.shared.baseUrl
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdk.SdkBackendServer

/** Job 3: the service gateway sends its requests to the back end and maps the answers. */
@RunWith(RobolectricTestRunner::class)
class ServiceGatewayTest {
    private val server = SdkBackendServer()

    @After
    fun stop() {
        // stop runs after the test even when an assertion fails, so the server is always shut
        // down.
        server.stop()
        System.clearProperty("sdk.server.url")
    }

    @Test
    fun serviceListAndTokenUpdateGoThroughTheBackEnd() {
        System.setProperty("sdk.server.url", server.start())
        server.services["7"] = JsonObject().apply {
            addProperty("service-id", "7"); addProperty("aid", "A000000404"); addProperty("name", "Transit")
        }
        // Built the way RetrofitManager builds its services: the SDK's base URL and Gson settings.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .excludeFieldsWithoutExposeAnnotation().create()
        // The Gson only handles fields marked with Expose and maps names to lower case with
        // underscores. The DTOs' annotated fields therefore decide what is sent and read.
        val retrofit = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
        val gateway = HttpServiceGateway(retrofit.create(ServiceGatewayInterface::class.java),
            WeakReference(ApplicationProvider.getApplicationContext<Context>()))
        // Named arguments set only login, password and passphrase. The other CallerCredentials
        // fields keep their defaults.
        val credentials = CallerCredentials(login = "rider", password = "pw", passphrase = "pp")

        val services = gateway.getServiceList(credentials, "fr").execute().body()!!.serviceList
        // Only id and name are compared, as pairs. The seeded "aid" is served but not checked.
        assertEquals(listOf("7" to "Transit"), services.map { it.serviceId to it.serviceName })

        // updateTokenWithServerFor takes the service id as an Int, while the list carries it as a
        // string. The returned serial number must equal the one the server holds for "7".
        val token = gateway.updateTokenWithServerFor(7, "fr", credentials).execute().body()!!
        assertEquals(server.serialNumbers["7"], token.serialNumber)
    }
}
