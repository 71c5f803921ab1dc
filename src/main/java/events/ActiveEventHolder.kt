package events

import app.database.EventHolderBase

/** TicketingCore's holder of the validations DAO (AppDatabase.getValidationDao). */
class ActiveEventHolder(@JvmField val dao: EventHolderBase?) {
    /** Drops the validations loaded through this holder; it keeps none between calls, so nothing is left to drop. */
    fun clear() {}
}
