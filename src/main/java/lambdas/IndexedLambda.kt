/*
 * Deletes every row of the TariffInfo table on the given SQLite connection, then returns Unit.
 */
package lambdas

import androidx.sqlite.SQLiteConnection

/** TicketingCore.clearTariffs's write (index 9): deletes every stored `TariffInfo` row. */
class IndexedLambda(@JvmField val index: Int) : (Any?) -> Any? {
    /**
     * The connection must be a SQLiteConnection or the cast throws. use closes the prepared
     * statement even when step throws.
     */
    override fun invoke(connection: Any?): Any? {
        (connection as SQLiteConnection).prepare("DELETE FROM TariffInfo").use { it.step() }
        return Unit
    }
}
