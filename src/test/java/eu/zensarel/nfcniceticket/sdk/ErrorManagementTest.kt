/*
 * Checks two startup paths. Starting error management hands the application context to
 * ErrorReporter, and a treated exception must then reach its reports. AppScope.start must set the
 * work manager reference. Both poll for up to 5 s because the work completes asynchronously.
 */
package eu.zensarel.nfcniceticket.sdk

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.error.ErrorManagementGateway
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton
import app.startup.AppScope
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.ErrorReporter

/** Job 5: error management and the work manager that the startup job prepares for the SDK workers. */
@RunWith(RobolectricTestRunner::class)
class ErrorManagementTest {
    @Test
    fun treatedErrorReachesTheReporter() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        ErrorManagementGateway.onApplicationStarted(app)
        assertSame(app, ErrorReporter.context)

        val error = IllegalStateException("card read failed")
        error.toTreat()
        val deadline = System.currentTimeMillis() + 5000
        // Each check copies reports under its lock, since the reporter may add to it from another
        // thread while the test reads.
        while (error !in synchronized(ErrorReporter.reports) { ErrorReporter.reports.toList() } &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(error in ErrorReporter.reports)
    }

    @Test
    fun startupJobPreparesTheWorkManager() {
        AppScope.start(ApplicationProvider.getApplicationContext<Context>())
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms until the startup job has set the reference or 5 s have passed.
        while (WorkManagerSingleton.referenceToWorkManagerInstance == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNotNull(WorkManagerSingleton.referenceToWorkManagerInstance)
    }
}
