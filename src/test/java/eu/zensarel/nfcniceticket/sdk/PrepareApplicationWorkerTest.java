/*
 * Creates RemoteServicev4 and checks that it enqueues one unique work named
 * WORKER_TAG_SYNC_DATA_WITH_SERVER. It then runs PrepareApplicationWorker directly, outside
 * WorkManager, and checks that the run succeeds and leaves CoreLib.apiSemaphore with one available
 * permit.
 */
package eu.zensarel.nfcniceticket.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import eu.zensarel.sdkticketing.CoreLib;
import eu.zensarel.sdkticketing.RemoteServicev4;
import eu.zensarel.sdkticketing.library.worker.PrepareApplicationWorker;
import eu.zensarel.sdkticketing.shared.workmanager.WorkManagerSingleton;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: a remote service schedules the daily PrepareApplicationWorker; a run with no installed service succeeds and frees the SDK's call permit. */
@RunWith(RobolectricTestRunner.class)
public class PrepareApplicationWorkerTest {

    @Test
    public void remoteServiceSchedulesTheDailyPreparationWhichFreesTheSdkPermit() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(RemoteServicev4.class, new Intent("aidlRemoteServicev4")).create();
        // getWorkInfosForUniqueWork returns a future, and get() blocks until the infos for that
        // unique name are ready.
        List<WorkInfo> scheduled = WorkManagerSingleton.INSTANCE.getReferenceToWorkManagerInstance()
                .getWorkInfosForUniqueWork("WORKER_TAG_SYNC_DATA_WITH_SERVER").get();
        // Exactly one entry, still enqueued, since nothing here runs the scheduled work.
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());

        // Parameters built by hand: a random id, no input data or tags, zero run attempts and
        // generation, and a direct executor that runs tasks on the calling thread; the remaining
        // services are null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, EmptyCoroutineContext.INSTANCE, null, null, null, null);
        PrepareApplicationWorker worker = new PrepareApplicationWorker(context, parameters);
        // doWork is a suspend function, so runBlocking drives it from Java, handing the lambda's
        // continuation to it.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> worker.doWork(continuation));

        assertEquals(ListenableWorker.Result.success(), result);
        // A single available permit after the run shows that none is left held.
        assertEquals(1, CoreLib.apiSemaphore.availablePermits());
    }
}
