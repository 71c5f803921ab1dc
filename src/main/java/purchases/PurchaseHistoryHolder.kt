package purchases

import evsanix.PurchaseHistoryDao

/** TicketingCore's holder of the purchase history DAO (AppDatabase.getServiceDao). */
class PurchaseHistoryHolder(@JvmField val dao: PurchaseHistoryDao?)
