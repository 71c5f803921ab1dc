/*
 * Declares the Room database as an abstract class with five abstract getters, each returning one
 * DAO type; AppDatabase_Impl supplies their implementations.
 */
package eu.zensarel.sdkticketing.shared.room

import androidx.room.RoomDatabase
import app.database.EventHolderBase
import evsanix.PurchaseHistoryDao
import service.dao.DumpDao
import service.dao.ServiceContextDao
import tariff.dao.TariffDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun getValidationDao(): EventHolderBase

    abstract fun getDumpDao(): DumpDao

    abstract fun getTariffInfoDao(): TariffDao

    abstract fun getServiceDao(): PurchaseHistoryDao

    abstract fun getServiceContextDao(): ServiceContextDao

}
