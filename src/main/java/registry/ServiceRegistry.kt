package registry

import android.content.Context
import app.calypso.HceMasterFile
import app.nfc.SecureElementService
import model.ServiceEntry

/** Finds the HCE services of the master file by service id or AID. */
class ServiceRegistry private constructor() {

    /** The service whose id or AID is serviceId, with its AID; null when the master file has none. */
    fun findService(serviceId: String?): ServiceEntry? {
        val masterFile = HceMasterFile.load(SecureElementService.contextRef?.get() as Context?) ?: return null
        val aid = masterFile.serviceList.entries.firstOrNull { it.key == serviceId || it.value?.id == serviceId }?.key
            ?: return null
        return ServiceEntry(aid)
    }

    companion object {
        private val instance = ServiceRegistry()

        @JvmStatic
        fun getInstance(): ServiceRegistry = instance
    }
}
