/*
 * Reads one purchase by transaction id through a raw SQLite statement and maps its columns to
 * PurchaseHistory by name.
 */
package queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.purchase.history.PurchaseHistory

/** TicketingCore's purchase look-up (kind 4): the `PurchaseHistory` row of [transactionId], or null. */
class TransactionQuery(private val transactionId: String, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The argument must be a SQLiteConnection or the cast throws; use closes the statement even on
     * return null or an exception.
     */
    override fun invoke(connection: Any?): Any? =
        (connection as SQLiteConnection).prepare("SELECT * FROM PurchaseHistory WHERE transactionId = ?").use { s ->
            s.bindText(1, transactionId)
            // No row gives null, and only the first matching row is read.
            if (!s.step()) return null
            // Columns are found by name, so table order does not matter; a missing name throws.
            val text = { name: String -> s.getText(getColumnIndexOrThrow(s, name)) }
            val long = { name: String -> s.getLong(getColumnIndexOrThrow(s, name)) }
            val double = { name: String -> s.getDouble(getColumnIndexOrThrow(s, name)) }
            // couponCode is the only column checked for null.
            val coupon = getColumnIndexOrThrow(s, "couponCode")
            PurchaseHistory(
                text("transactionId"), text("tariffId"), text("serviceId"), text("appLogin"), text("paymentMethod"),
                long("state").toInt(), text("name"), text("serviceName"), text("serviceProvider"), double("price"),
                double("vatAmount"), double("vatPercentage"), text("currency"), long("type").toInt(),
                text("authorizationNumber"), text("purchaseDate"), text("startValidityDate"), text("endValidityDate"),
                if (s.isNull(coupon)) null else s.getText(coupon), double("discountedPrice"), double("discountPrice"),
                long("certificate").toInt(), text("articleCode")
            )
        }
}
