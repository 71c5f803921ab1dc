/*
 * Supplies the concrete Room database. Each DAO getter returns an instance built on first use from
 * a lazy field and given this database, so later calls reuse that same instance. Opening the
 * database is handed to AppDatabaseOpenDelegate, which can call initInvalidationTracker to start
 * change tracking on the opened connection. The invalidation tracker watches six named tables,
 * with no shadow tables or views. The converter map tells Room which type converters each DAO
 * interface needs. No auto-migrations or specs are declared, so both related methods return empty
 * collections.
 */
package eu.zensarel.sdkticketing.shared.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.database.EventHolderBase
import app.database.ValidationDao as EventHolderBaseImpl
import evsanix.PurchaseHistoryDao
import evsanix.PurchaseHistoryDaoImpl
import app.db.migrations.AppDatabaseOpenDelegate
import service.dao.DumpDao
import service.dao.ServiceDao as DumpDaoImpl
import service.dao.ServiceContextDao
import service.dao.ServiceContextDao2 as ServiceContextDaoImpl
import tariff.dao.TariffDao
import tariff.dao.TariffDatabase as TariffDaoImpl
import kotlin.reflect.KClass

public class AppDatabase_Impl : AppDatabase {

    public constructor() : super() {

    }

    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls to a getter still
     * build only one DAO. Each DAO receives this database as its constructor argument.
     */
    private val validationDao: Lazy<EventHolderBase> = lazy { EventHolderBaseImpl(this) };
    private val dumpDao: Lazy<DumpDao> = lazy { DumpDaoImpl(this) };
    private val tariffInfoDao: Lazy<TariffDao> = lazy { TariffDaoImpl(this) };
    private val serviceDao: Lazy<PurchaseHistoryDao> = lazy { PurchaseHistoryDaoImpl(this) };
    private val serviceContextDao: Lazy<ServiceContextDao> = lazy { ServiceContextDaoImpl(this) };

    public override fun createOpenDelegate(): RoomOpenDelegate {
        return AppDatabaseOpenDelegate(this)
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = LinkedHashMap<String, String>()
        val viewTables: MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()

        // Only the tables named here are tracked for changes, so a table left out of this list
        // never triggers invalidation for observers.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "Validation", "Dump", "Service", "PurchaseHistory", "TariffInfo", "ServiceContextInformation")
    }

    public override fun clearAllTables() {
    }

    protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf();
        // Keys are the DAO interface classes, while the converter lists come from the
        // implementation classes' getRequiredConverters.
        _typeConvertersMap.put(EventHolderBase::class, EventHolderBaseImpl.getRequiredConverters())
        _typeConvertersMap.put(DumpDao::class, DumpDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(TariffDao::class, TariffDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(PurchaseHistoryDao::class, PurchaseHistoryDaoImpl.getRequiredConverters())
        _typeConvertersMap.put(ServiceContextDao::class, ServiceContextDaoImpl.getRequiredConverters())

        return _typeConvertersMap;
    }

    /**
     * Returns a fresh empty list, so Room has no automatic migrations to run for this database.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        return mutableListOf();
    }

    public override fun getValidationDao(): EventHolderBase {
        return validationDao.value;
    }

    public override fun getDumpDao(): DumpDao {
        return dumpDao.value;
    }

    public override fun getTariffInfoDao(): TariffDao {
        return tariffInfoDao.value;
    }

    public override fun getServiceDao(): PurchaseHistoryDao {
        return serviceDao.value;
    }

    public override fun getServiceContextDao(): ServiceContextDao {
        return serviceContextDao.value;
    }

    public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    companion object {
        const val version: Int = 0;
    }


}
