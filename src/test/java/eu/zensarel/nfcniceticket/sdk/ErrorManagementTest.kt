package eu.zensarel.nfcniceticket.sdk

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.error.ErrorManagementGateway
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.ErrorReporter

/** Job 5: error management starts with the application and toTreat hands errors to the reporter. */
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
        while (error !in synchronized(ErrorReporter.reports) { ErrorReporter.reports.toList() } &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(error in ErrorReporter.reports)
    }
}
