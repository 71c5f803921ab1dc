package evsanix

/** DAO of the `PurchaseHistory` table; PurchaseHistoryDaoImpl is its implementation. */
interface PurchaseHistoryDao
