/*
 * Wraps an optional tariff data-access interface, forwarding each read and write, and adds an
 * upsert that chooses update or insert from a lookup by tariff and service id.
 */
package eu.zensarel.sdkticketing.tariff.infra.roomrepository

import logging.ErrorLogger

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo
import eu.zensarel.sdkticketing.tariff.domain.repositoryinterface.TariffRepositoryInterface

@Keep
class RoomTariffRepository(private val tariffRepositoryInterface: TariffRepositoryInterface?) {
	fun getAll(serviceId: String) : Array<TariffInfo> {
		return tariffRepositoryInterface?.getAllTariffInfoFor(serviceId) ?: emptyArray()
	}

	fun getTariffElementById(tariffId: String, serviceId: String) : TariffInfo? {
		return tariffRepositoryInterface?.getTariffInfoFor(tariffId = tariffId, serviceId = serviceId)
	}

	fun update(tariffInfo: TariffInfo) {
		tariffRepositoryInterface?.update(tariffInfo)
	}

	fun insert(tariffInfo: TariffInfo) {
		tariffRepositoryInterface?.insert(element = tariffInfo)
	}

	fun clear() {
		tariffRepositoryInterface?.clear()
	}

	//// custom methods
	fun insertOrUpdateTariffInfoFor(tariffInfo: TariffInfo, serviceId: String) {
		try {
			// Assigned before the lookup so that both the search and the stored record use the
			// given serviceId.
			tariffInfo.serviceId = serviceId
			// An existing match leads to update, otherwise to insert; with no interface the lookup
			// is null and the insert does nothing.
			getTariffElementById(tariffInfo.tariffId, serviceId)?.run {
				update(tariffInfo)
			} ?: kotlin.run {
				insert(tariffInfo)
			}
		} catch (e: Exception) {
			ErrorLogger.logException(e)
		}
	}

}
