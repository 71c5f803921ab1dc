/*
 * Delivers a boot broadcast to the pass library's token receiver. It checks that exactly one job
 * is scheduled, for UpdateTokenService, with serviceId 1 in its extras. The gsnfc test server
 * starts before each test with its address in gsnfc.url and stops after. Credentials are stored
 * before the broadcast. The receiver's work ends asynchronously, so the test polls the
 * JobScheduler while idling the main looper.
 */
package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.digimobee.hcemobeepass.MainApp;
import com.android.minevel.hcemobeepass.HMPAPI.HMPSSEManagement;
import com.android.minevel.hcemobeepass.HMPAPI.ServiceUpdateTokenReceiver;
import com.android.minevel.hcemobeepass.HMPAPI.UpdateTokenService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import soap.GsnfcServer;

/** At boot the pass library fetches the services from the gsnfc service and schedules the token update of the first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
public class TokenUpdateScheduleTest {
    private final GsnfcServer server = new GsnfcServer();

    @Before
    public void start() throws Exception {
        // Passes any address already in gsnfc.url to start and stores the address the server
        // returns.
        System.setProperty("gsnfc.url", server.start(System.getProperty("gsnfc.url")));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void bootSchedulesTheTokenUpdateOfTheFirstServiceListed() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The account is stored before the broadcast is delivered, so the receiver finds
        // credentials already set.
        new HMPSSEManagement(context).setCredentials("rider@example.org", "s3cret", "phrase", "fr", "1.0");

        // onReceive is called directly with a BOOT_COMPLETED intent, so the receiver runs without
        // any system broadcast being sent.
        new ServiceUpdateTokenReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Up to 100 rounds of 50 ms, about five seconds, ending as soon as any job is pending.
        for (int i = 0; i < 100 && scheduler.getAllPendingJobs().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Exactly one job is expected, and its target service must be UpdateTokenService.
        assertEquals(1, jobs.size());
        assertEquals(UpdateTokenService.class.getName(), jobs.get(0).getService().getClassName());
        // serviceId is read as an int from the job's extras bundle and must name the first service
        // listed, 1.
        assertEquals(1, jobs.get(0).getExtras().getInt("serviceId"));
    }
}
