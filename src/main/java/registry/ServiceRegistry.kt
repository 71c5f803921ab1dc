package registry

import android.content.Context
import app.calypso.HceMasterFile
import app.nfc.SecureElementService
import app.repo.TicketingCore
import model.ServiceEntry

/** Finds the HCE services of the master file by service id or AID. */
class ServiceRegistry private constructor() {

    /** The service whose id or AID is serviceId, with its AID; null when the master file has none. */
    fun findService(serviceId: String?): ServiceEntry? {
        val masterFile = HceMasterFile.load(SecureElementService.contextRef?.get() as Context?) ?: return null
        // A service id of this app names its AID through the stored service, as checkServiceInstalled reads it.
        val storedAid = serviceId?.let { TicketingCore.Companion.getInstance().getService(it)?.aid }
        val aid = masterFile.serviceList.entries.firstOrNull { it.key == serviceId || it.value?.id == serviceId || it.key == storedAid }?.key
            ?: return null
        return ServiceEntry(aid)
    }

    companion object {
        private val instance = ServiceRegistry()

        @JvmStatic
        fun getInstance(): ServiceRegistry = instance
    }
}
