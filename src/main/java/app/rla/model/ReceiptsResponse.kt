/*
 * Gson-mapped receipts list, empty when built without arguments.
 */
package app.rla.model

import app.ticketing.order.Receipt
import com.google.gson.annotations.SerializedName

class ReceiptsResponse(@SerializedName("receipts") val receipts: Array<Receipt> = emptyArray())
