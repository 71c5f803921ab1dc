/*
 * Boots the ticketing stack when the process starts and holds process-wide wallet state that other
 * screens read. onCreate stores this object in the companion, then starts the error gateway, the
 * ticketing SDK and client, the API holders, connectivity, assets and the RCE binding, sets the
 * tariff-refresh flags and starts listening for remote service status. The companion fields are
 * shared mutable state: a status listener sets connectionStatus, and checkServiceInstalled does
 * work only while it is CONNECTED. onEmulatedCardContentUpdated flags the tariffs again and emits
 * an event on updateEvents. Failing steps go to toTreat, so start-up rarely stops the process.
 */
package eu.zensarel.nfcniceticket

import Gf.AppConfig
import android.content.Context
import android.content.ComponentCallbacks2 as LoggingHook
import androidx.work.WorkManager
import app.connectivity.ConnectivityMonitor
import app.network.api.ApiClientHolder
import app.ticketing2.ConnectionState
import app.ticketing2.ResultCallback
import app.ticketing2.TicketSdkClient
import app.ticketing2.TicketingSdk
import app.update2.CoroutineScopeFactory
import kotlinx.coroutines.Dispatchers as CoroutineScopeKind
import com.google.gson.Gson
import eu.zensarel.sdkticketing.EmulatedCardUpdateInterface
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForWalletAppUpdatesResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.error.ErrorManagementGateway
import eu.zensarel.sdkticketing.types.services.ServiceInformation
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum
import java.lang.ref.WeakReference
import java.util.UUID
import j5.ByteOps
import android.app.Application
import androidx.multidex.MultiDex
import net.danlew.android.joda.JodaTimeInitializer
import app.relay.EventRelay as ConsentRepository
import w8.AssetStore
import wallet.prefs.WalletPrefs
import app.rce.gateway.RceApi
import ha.DefaultSettings
import i8.Preferences
import X2.ComponentRegistry

class NfcNiceTicketApplication : Application(), LoggingHook, EmulatedCardUpdateInterface {

    /**
     * Coroutine scope on Dispatchers.Default (imported as CoroutineScopeKind), created with the
     * application and handed to RceApi.bind in onCreate.
     */
    @JvmField val appScope = CoroutineScopeFactory.create(CoroutineScopeKind.Default)
    /**
     * Registered with this application in onCreate, in its own try so a failure there does not
     * stop the later setup steps.
     */
    private val walletInitializer = ConnectivityMonitor()
    /**
     * Read and set by WalletStateListener.
     */
    @JvmField var started: Boolean = false

    /**
     * Hands a WalletStateListener holding this application to the SDK client's remote service
     * status callback; onCreate calls it only after TicketSdkClient.initialize has run.
     */
    private fun listenForServiceStatus() {
        try {
            val walletStateListener = WalletStateListener(this)
            try {
                val client = TicketSdkClient.instance
                client.sdkServiceInstance.listenForRemoteServiceStatus(walletStateListener)
            }catch (e:Exception){
                e.toTreat()
            }
        }catch (e:Exception){
            e.toTreat()
        }
    }

    /**
     * super must run first so the base context exists before MultiDex.install uses this
     * application.
     */
    override fun attachBaseContext(base: Context) {
        try {
            super.attachBaseContext(base)
            MultiDex.install(this)
        }catch (e:Exception){
            e.toTreat()
        }
    }

    override fun onCreate() {
        try {
            super.onCreate()
            // Both fields hold this same object; getInstance reads the lateinit one, so it still
            // returns the application after instance is set back to null.
            contextOfApplication = this
            instance = this
            // The HCE pass library reads the context from its own Application's field; here this app is the host.
            com.android.digimobee.hcemobeepass.MainApp.libContext = this
            // and its preferences (its card cache), which its own Application opens.
            io.easyprefs.Prefs.initializeApp(this)
            // A failure of the error gateway is only logged, in French, and start-up goes on.
            try {
                ErrorManagementGateway.onApplicationStarted(this)
            } catch (e: Exception) {
                ByteOps.log("Une erreur est survenue lors de l'initialisation du Sdk de management d'erreur : ${e.localizedMessage}")
            }

            // Neither SDK initializer has its own catch: if one throws, the outer catch ends
            // onCreate and every step below is skipped, including the status listener.
            TicketingSdk.TicketingSdkInitializer.initialize(this)

            TicketSdkClient.initialize(this)

            ApiClientHolder.initRce(this)
            ApiClientHolder.initHelpScout()

            val context2 = WeakReference(this as Context)
            try {
                walletInitializer.register(this@NfcNiceTicketApplication)
            } catch (e: Exception) {
                e.toTreat()
            }
            try {
                AssetStore.setAssets(applicationContext.assets)
            } catch (e: Exception) {
                e.toTreat()
            }

            try {
                // Binds the SDK's rce instance to appScope with an empty callback, so it needs
                // TicketingSdk initialized above.
                RceApi.bind(
                    TicketingSdk.instance.rceInstance,
                    appScope,
                    { }
                )
            } catch (e: Exception) {
                e.toTreat()
            }

            // Stored in the companion, where checkServiceInstalled and
            // onEmulatedCardContentUpdated reach it with safe calls and skip their work while it
            // is null.
            walletManager = WalletPrefs(this)
            AppConfig.settings = DefaultSettings.settings
            // Refresh, use and force first refresh of Wallet Content
            walletManager?.setTariffsRefresh(true)
            walletManager?.flagInUseTariffsRefresh()
            walletManager?.setLoadedTariffsRefresh(true)

            ComponentRegistry.from(this).remove(JodaTimeInitializer::class.java)
            Preferences.Builder().apply {
                context(this@NfcNiceTicketApplication)
                installedId(0)
                packageName(this@NfcNiceTicketApplication.packageName)
                showTalkback(true)
            }.build()
            listenForServiceStatus()
            // Cancels every WorkManager job of this app on each process start, so work queued in
            // an earlier run does not carry over.
            WorkManager.getInstance(this).cancelAllWork()
        }catch (e:Exception){
            e.toTreat()
        }

    }
    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        internal lateinit var contextOfApplication : NfcNiceTicketApplication
        /** The running application; the wallet update screen (WalletUpdateComponentActivity) clears it when it closes. */
        @JvmField var instance: NfcNiceTicketApplication? = null

        fun getInstance(): NfcNiceTicketApplication {
            return contextOfApplication
        }

        @JvmField var walletUpdateNeeded:Boolean = false
        @JvmField var serviceInstalled:Boolean = false
        @JvmField var walletState: ResultCallback? = null
        @JvmField var walletManager: WalletPrefs? = null
        /**
         * Starts DISCONNECTED, so checkServiceInstalled does nothing until a status listener sets
         * CONNECTED.
         */
        @JvmField var connectionStatus: ConnectionState = ConnectionState.DISCONNECTED
        /** Read by the older welcome screen (ui.welcome.WelcomeActivity): set, its card (RCE) slide is left out. */
        @JvmField var skipRceSlide: Boolean = false
        /**
         * Receives one random UUID string per emulated card update.
         */
        val updateEvents: ConsentRepository<String> = ConsentRepository()


        /**
         * On failure, walletUpdateNeeded and serviceInstalled keep their earlier values and the
         * stored preference is not written.
         */
        suspend fun checkServiceInstalled() {
            try {
                if(connectionStatus == ConnectionState.CONNECTED){
                    try {
                        // Checked before the service list, so this flag is updated even if
                        // fetching the list then throws.
                        walletUpdateNeeded = TicketSdkClient.instance.checkWalletAppUpdates() == CheckForWalletAppUpdatesResult.WALLET_UPDATE_IS_NEEDED
                        var serviceResponse = TicketSdkClient.instance.getOfflineServiceList()
                        // The online list is fetched only when the offline list has no first
                        // element or a null one.
                        if (serviceResponse.first.firstOrNull() == null) {
                            serviceResponse = TicketSdkClient.instance.getOnlineServiceList()
                        }
                        ByteOps.log("LOADING HAS ${Gson().toJson(serviceResponse)}")
                        // Only the first service counts: an empty list gives false, and a first
                        // entry whose status equals SERVICE_INSTALLED's status gives true.
                        serviceInstalled = when {
                            serviceResponse.first.isEmpty() -> false
                            else -> (serviceResponse.first.firstOrNull() as ServiceInformation?)?.let {
                                ServiceInformationStatusEnum.SERVICE_INSTALLED.status == it.status } ?: false
                        }
                        // Kept for the screens that show the tabs (MainActivity, HistoricalActivity).
                        walletManager?.editor?.putBoolean("previousWalletStateIsInstalled", serviceInstalled)?.commit()
                    }catch (e:Exception){
                        e.toTreat()
                    } finally {
                        try {
                            ByteOps.log("LOADING ENDED AND SERVICE IS INSTALLED $serviceInstalled")
                        } catch (e: Exception) {
                            e.toTreat()
                        }
                    }
                }
            }catch (e:Exception){
                e.toTreat()
            }
        }
    }

    override fun onEmulatedCardContentUpdated() {
        try {
            // Refresh, use and force first refresh of Wallet Content
            walletManager?.setTariffsRefresh(true)
            walletManager?.flagInUseTariffsRefresh()
            walletManager?.setLoadedTariffsRefresh(true)
        }catch (e:Exception){
            e.toTreat()
        }
        try {
            // A fresh UUID makes each update a distinct value, so repeated updates are never
            // identical strings.
            updateEvents.accept(UUID.randomUUID().toString())
        }catch (e:Exception){
            e.toTreat()
        }
    }

}
