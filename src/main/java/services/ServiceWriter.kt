/*
 * Writes services through the DAO: it first reads the stored row, then runs a blocking
 * ServiceWriteTask.
 */
package services

import androidx.room.util.performBlocking
import app.dto.Service2
import service.dao.DumpDao
import service.dao.ServiceDao
import service.dao.ServiceWriteTask

/** TicketingCore's repository of the `Service` table (AppDatabase.getDumpDao). */
class ServiceWriter(@JvmField val dao: DumpDao?) {
    /** Renames the stored service [serviceId]; nothing happens when it is not stored. */
    fun update(serviceId: String, serviceName: String?) {
        // A null dao, or one that is not a ServiceDao, makes both methods do nothing.
        val impl = dao as? ServiceDao ?: return
        val service = impl.findById(serviceId) ?: return
        // A null name is stored as empty.
        service.serviceName = serviceName ?: ""
        performBlocking(impl.database, false, true, ServiceWriteTask(impl, service, 0))
    }

    /** Updates the stored service of the same id, or inserts it when none is stored. */
    fun saveService(service: Service2) {
        val impl = dao as? ServiceDao ?: return
        val stored = impl.findById(service.serviceId)
        // Task kind 0 updates the existing row, and kind 1 inserts a new one.
        performBlocking(impl.database, false, true, ServiceWriteTask(impl, service, if (stored != null) 0 else 1))
    }
}
