/*
 * Opens the SDK's Room database with the name and migrations the core uses, then writes one
 * service twice through ServiceWriteTask and reads it by id. The service is absent at first, is
 * written, is written again with a serial number, and then reads back with that serial number, so
 * the second write replaced the stored row.
 */
package eu.zensarel.nfcniceticket.sdk

import android.content.Context
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.db.migrations.Migrations
import app.dto.Service2
import eu.zensarel.sdkticketing.shared.room.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.dao.ServiceDao
import service.dao.ServiceWriteTask

/** Job 4: the SDK's Room database stores services, updates them and reads them back. */
@RunWith(RobolectricTestRunner::class)
class RoomDatabaseTest {
    @Test
    fun servicesAreStoredUpdatedAndRead() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Built as TicketingCore builds it.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "ROOM_SSE_DATABASE_NAME")
            .addMigrations(Migrations.migration1To2, Migrations.migration2To3, Migrations.migration3To4, Migrations.migration4To5)
            .allowMainThreadQueries().build()
        // Kotlin's as throws ClassCastException if the DAO returned by getDumpDao is not a
        // ServiceDao.
        val services = db.getDumpDao() as ServiceDao
        assertNull(services.findById("7"))
        // performBlocking runs the write task against db and returns only once it has finished, so
        // each write is done before the next line runs.
        performBlocking(db, false, true, ServiceWriteTask(services, Service2("7", "A000000404", "Transit", "Buses"), 1))
        // This second write carries the same id with serial number "0042" and a last argument of 0
        // instead of 1.
        performBlocking(db, false, true, ServiceWriteTask(services, Service2("7", "A000000404", "Transit", "Buses", serialNumber = "0042"), 0))
        // The !! holds because service 7 was written. "0042" shows that the second write's data is
        // what is stored.
        assertEquals("0042", services.findById("7")!!.serialNumber)
        db.close()
    }
}
