/*
 * Starts the embedded install service through its static helper, runs the recorded start by hand,
 * and checks the foreground notification and the static instance. It then reports success and
 * checks the posted result notification and the stop request, and that destroying the service
 * clears the instance.
 */
package eu.zensarel.nfcniceticket.sdk

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.services.EmbeddedInstallService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: the embedded install service runs in the foreground while the service installs, then reports. */
@RunWith(RobolectricTestRunner::class)
class InstallServiceTest {
    @Test
    fun installServiceGoesForegroundThenPostsTheResult() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Passes six notification strings, an intent and three icon resources; all icons are
        // ic_wallet, so the foreground check below matches whichever one is used.
        EmbeddedInstallService.startInstallService(app, "Installing", "Please wait", "Failed", "Try again",
            "Installed", "Ready", Intent(Intent.ACTION_MAIN), R.drawable.ic_wallet, R.drawable.ic_wallet, R.drawable.ic_wallet)
        val started = shadowOf(app).nextStartedService
        assertEquals(EmbeddedInstallService::class.java.name, started.component!!.className)

        // Robolectric only records startService, so create and onStartCommand (flags 0, start id
        // 1) are run here.
        val controller = Robolectric.buildService(EmbeddedInstallService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        assertSame(service, EmbeddedInstallService.instance)
        val foreground = shadowOf(service).lastForegroundNotification
        assertNotNull(foreground)
        assertEquals(R.drawable.ic_wallet, foreground.smallIcon.resId)

        service.stopInstallService(GlobalReturnEnum.SUCCESS.code, app)
        val manager = app.getSystemService(NotificationManager::class.java)
        // A success leaves a notification under id 100 and none under id 110.
        assertNotNull(shadowOf(manager).getNotification(100))
        assertNull(shadowOf(manager).getNotification(110))
        // The service asked the context to stop it, which the shadow records as the next stopped
        // service.
        assertEquals(EmbeddedInstallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        controller.destroy()
        // The instance is set only between create and destroy.
        assertNull(EmbeddedInstallService.instance)
    }
}
