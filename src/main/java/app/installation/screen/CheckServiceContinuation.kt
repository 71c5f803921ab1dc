/*
 * Decides on the installation screen whether the ticketing service must be installed. It reads the
 * service list from the SDK client and reports an installed or blocked first service through the
 * view model's mutableState. Otherwise it starts installation and hands the result to
 * InstallServiceContinuation.
 */
package app.installation.screen

import android.content.Context
import kotlin.coroutines.Continuation
import j5.ByteOps
import app.ticketing2.TicketSdkClient
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum

/**
 * Keeps the view model that receives the outcome events, and the context whose application context
 * is passed to the installer.
 */
class CheckServiceContinuation(val stateHolder: InstallationViewModel, val context: Context) : CallbackAny {
    /** The form the installation screen launches it in (a coroutine body with no completion yet). */
    constructor(stateHolder: InstallationViewModel, context: Context, completion: Continuation<*>?) : this(stateHolder, context)

    override suspend fun invoke(scope: Any) {
        // The offline list is read again unless it holds no service, in which case the online list is used
        var services = TicketSdkClient.instance.getOfflineServiceList()
        if(services.first.firstOrNull() == null) {
            services = TicketSdkClient.instance.getOnlineServiceList()
        } else {
            services = TicketSdkClient.instance.getOfflineServiceList()
        }
        val x = services.first.firstOrNull()?.status
        ByteOps.log("get services list $x")
        // Only the first service's status picks the branch. The wallet flag is written before the
        // event is emitted, and a null walletManager skips the write but still emits.
        if(services.first.firstOrNull()?.status == ServiceInformationStatusEnum.SERVICE_INSTALLED.status) {
            NfcNiceTicketApplication.walletManager?.editor?.putBoolean("previousWalletStateIsInstalled", true)?.commit()
            stateHolder.mutableState.emit(InstallationEvent.SERVICE_ALREADY_INTALLED)
        } else if(services.first.firstOrNull()?.status == ServiceInformationStatusEnum.SERVICE_BLOCKED_BY_SAV.status) {
            stateHolder.mutableState.emit(InstallationEvent.SERVICE_INVALIDATED)
        } else {
            // Any other status starts installation, and InstallServiceContinuation emits the
            // outcome later.
            TicketSdkClient.instance
                .installService(
                    applicationContext = context.applicationContext,
                    onInstallService = InstallServiceContinuation(stateHolder),
                )
        }
    }
}
