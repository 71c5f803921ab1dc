/*
 * Wraps a ServiceRepositoryInterface that may be null, for storing and reading Service rows.
 * Writes log and swallow any exception, while getServices and getServiceFor let exceptions
 * through. Every update first fetches the stored row by serviceId and does nothing when none is
 * found. Updates that take a whole Service copy aid from the stored row onto the incoming object
 * before writing it, overwriting that object's own aid. A null interface turns writes into no-ops
 * and reads into null or an empty array.
 */
package eu.zensarel.sdkticketing.service.infra.roomrepository

import logging.log

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.service.domain.entities.Service
import eu.zensarel.sdkticketing.service.domain.repositoryinterface.ServiceRepositoryInterface

import l.ServiceDetails

@Keep
class RoomServiceRepository(
    private val serviceRepositoryInterface: ServiceRepositoryInterface?
) {

    fun insert(service: Service) {
        try {
            serviceRepositoryInterface?.insert(service)
        } catch (ex: Exception) {
            log(ex)
        }
    }

    /**
     * Only serialNumber changes here: the stored row is fetched, patched and written back, so its
     * other fields stay as stored.
     */
    fun update(serviceDetails: ServiceDetails) {
        try {
            val serviceToUpdate =
                serviceRepositoryInterface?.getServiceFor(serviceDetails.serviceId)
            if (serviceToUpdate != null) {
                serviceToUpdate.serialNumber = serviceDetails.serialNumber
                serviceRepositoryInterface.update(serviceToUpdate)
            }
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun update(service: Service) {
        try {
            val serviceToUpdate =
                serviceRepositoryInterface?.getServiceFor(service.serviceId)
            if (serviceToUpdate != null) {
                // The caller's object is mutated, and after this line its aid equals the stored
                // one.
                service.aid = serviceToUpdate.aid
                serviceRepositoryInterface.update(service)
            }
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun updateServiceSerialNumberWith(serviceId: String, serviceSerialNumber: String) {
        try {
            val serviceToUpdate = serviceRepositoryInterface?.getServiceFor(serviceId)
            if (serviceToUpdate != null) {
                serviceToUpdate.serialNumber = serviceSerialNumber
                // This goes through update(service), which fetches the same row again and copies
                // its aid back, so the path costs two lookups. Exceptions from update are already
                // caught inside it.
                update(serviceToUpdate)
            }
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun insertOrUpdateServiceWith(service: Service) {
        try {
            val serviceToUpdate =
                serviceRepositoryInterface?.getServiceFor(service.serviceId)
            // A found row means an update carrying the stored aid. Otherwise the object is
            // inserted with whatever aid it already holds.
            if (serviceToUpdate != null) {
                service.aid = serviceToUpdate.aid
                serviceRepositoryInterface.update(service)
            } else {
                serviceRepositoryInterface?.insert(service)
            }
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun insert(services: List<Service>) {
        try {
            // The list is spread into vararg form, and an empty list passes zero items.
            serviceRepositoryInterface?.insert(*services.toTypedArray())
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun getServices(): Array<Service> {
        val serviceRepositoryInterface = serviceRepositoryInterface?.getServices()
        return serviceRepositoryInterface ?: emptyArray()
    }

    fun getServiceFor(serviceId: String): Service? {
        return serviceRepositoryInterface?.getServiceFor(serviceId)
    }

    fun clear() {
        try {
            serviceRepositoryInterface?.clear()
        } catch (ex: Exception) {
            log(ex)
        }
    }
}
