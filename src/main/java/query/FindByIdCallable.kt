/*
 * Looks up one Service row by id on a SQLite connection and builds a Service2 from it.
 */
package query

import androidx.sqlite.SQLiteConnection
import app.dto.Service2

/** ServiceDao.findById's query: the `Service` row whose serviceId is [serviceId], or null. */
class FindByIdCallable(private val serviceId: String, private val kind: Int) : (SQLiteConnection) -> Service2? {
    /**
     * use closes the statement, also when null is returned.
     */
    override fun invoke(connection: SQLiteConnection): Service2? =
        connection.prepare("SELECT * FROM `Service` WHERE `serviceId` = ?").use { statement ->
            statement.bindText(1, serviceId)
            // No row gives null, and only the first row is mapped.
            if (!statement.step()) return null
            // Looks each column up by name among the result's columns, so table column order does
            // not matter.
            val column = { name: String -> statement.getColumnNames().indexOf(name) }
            Service2(
                statement.getText(column("serviceId")),
                if (statement.isNull(column("aid"))) null else statement.getText(column("aid")),
                statement.getText(column("serviceName")),
                statement.getText(column("shortDescription")),
                statement.getText(column("remoteCustomerReference")),
                statement.getText(column("zensarelToken")),
                statement.getText(column("serialNumber"))
            )
        }
}
