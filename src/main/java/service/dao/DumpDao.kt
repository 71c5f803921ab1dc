/*
 * One lookup of a Service2 by its id, giving null when none is stored.
 */
package service.dao

import app.dto.Service2

/** DAO of the `Service` table (AppDatabase.getDumpDao); ServiceDao is its implementation. */
interface DumpDao {
    fun findById(serviceId: String): Service2?
}
