/*
 * Declares storage of Service entities, looked up by a string id, not the integer id the context
 * repository uses.
 */
package eu.zensarel.sdkticketing.service.domain.repositoryinterface

import eu.zensarel.sdkticketing.service.domain.entities.Service

/** Storage of the services that RoomServiceRepository works through. */
interface ServiceRepositoryInterface {
    /**
     * The vararg stores several services in one call.
     */
    fun insert(vararg service: Service)
    fun update(service: Service)
    fun getServiceFor(serviceId: String): Service?
    fun getServices(): Array<Service>
    fun clear()
}
