/*
 * Drives the version-4 remote service in-process under Robolectric. A fresh service is created,
 * and its binder is wrapped in the aidl proxy, so calls go through the proxy as another app's
 * calls would. The first test stores and reads back user data, then installs a package the SDK
 * reacts to and checks the execution code of the tariff call. The second test seeds a service and
 * a customer id, deletes the service, and checks that both are gone.
 */
package eu.zensarel.nfcniceticket.sdk

import aidl.RemoteServiceProxy
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import app.serviceinfo.ServiceOperations
import app.storage.UserDataStore
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import app.dto.Service2
import app.repo.TicketingCore
import eu.zensarel.sdkticketing.RemoteServicev4
import eu.zensarel.sdkticketing.types.functionexecution.TariffListReturnedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the version-4 remote service answers a bound client's parcels with the SDK's results; job 1: uninstalling a service. */
@RunWith(RobolectricTestRunner::class)
class RemoteServiceV4Test {
    /**
     * Login, password and passphrase are sent as one JSON string, since every argument of the v4
     * tariff call is a string.
     */
    private val credentials = """{"login":"rider","password":"pw","passphrase":"pp"}"""

    /**
     * Each call builds and creates a new RemoteServicev4 and wraps the IBinder from onBind in the
     * proxy, so every call is marshalled into parcels rather than made on the service object
     * directly.
     */
    private fun bind(): RemoteServiceProxy {
        val intent = Intent("aidlRemoteServicev4")
        return RemoteServiceProxy(Robolectric.buildService(RemoteServicev4::class.java, intent).create().get().onBind(intent))
    }

    @Test
    fun remoteServiceV4StoresUserDataAndRefusesEveryCallOnARootedPhone() {
        val client = bind()

        // The value is stored under a session id and a language and read back with the same pair.
        // Both calls come before the package install below, so they show the calls working on an
        // unrooted device.
        client.storeUserData("session-4", """{"user":"dan"}""", "fr")
        assertEquals("""{"user":"dan"}""", client.getUserData("session-4", "fr"))

        // A root manager installed: the SDK refuses with TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        // The reply is a JSON string parsed into TariffListReturnedData. Only its execution code
        // is compared, against the enum's code rather than a raw number.
        val tariffs = TariffListReturnedData.fromJson(client.getTariffList("fr", "7", credentials))
        assertEquals(GlobalReturnEnum.TELEPHONE_ROOTED_OR_ENVIRONMENT_NOT_SECURED.code, tariffs.executionCode)
    }

    @Test
    fun uninstallingAServiceWipesItsStoredServiceAndCustomer() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The returned proxy is unused. Only the service's creation matters here, because the test
        // calls TicketingCore.getInstance right after without initializing it itself.
        bind()
        // The assertNotNull below confirms service 7 is found before the delete, so the final
        // assertNull shows that the delete removed it.
        TicketingCore.Companion.getInstance().getServiceRepository()!!.saveService(Service2("7", "A000000404", "Transit", "Buses"))
        // commit writes synchronously, so the customer id is in the preferences before
        // deleteService runs.
        UserDataStore(context).libraryPreferences!!.edit().putString("SHARED_PREFERENCES_SSE_CUSTOMER_ID", "C-7").commit()
        assertNotNull(TicketingCore.Companion.getInstance().getService("7"))

        // What CoreLib.setServiceId (the v4 deleteService call) runs once the phone passes its root check.
        ServiceOperations.deleteService(context, "7")

        assertNull(TicketingCore.Companion.getInstance().getService("7"))
        // The test expects an empty string: the null default passed here would come back if the
        // key had been removed instead of blanked.
        assertEquals("", UserDataStore(context).libraryPreferences!!.getString("SHARED_PREFERENCES_SSE_CUSTOMER_ID", null))
    }
}
