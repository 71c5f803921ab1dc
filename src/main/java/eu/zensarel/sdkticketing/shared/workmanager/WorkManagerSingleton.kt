package eu.zensarel.sdkticketing.shared.workmanager

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.work.Configuration
import androidx.work.WorkManager
import app.startup.BuildFlags
import eu.zensarel.sdkticketing.library.extensions.toTreat
import java.util.concurrent.Semaphore
import logging.logVerbose

/**
 * **_WorkManagerSingleton_** - singleton that initializes the WorkManager from Android Jetpack and keeps a reference to its instance
 */
@Keep
object WorkManagerSingleton {

    /** Reference to the WorkManager instance */
    var referenceToWorkManagerInstance: WorkManager? = null;

    /** Semaphore for synchronizing worker operations to allow only 1 permit (threads) to operate at same time */
    private val workerSemaphore = Semaphore(1);

    /**
     * Method that will return a WorkManager's {@link Configuration} whose process name is the package name followed by ":remote".
     * */
    fun getWorkerConfiguration(appContext: Context) : Configuration {
        // Points WorkManager at a ":remote" process of this package, for example "com.app:remote".
        val currentProcessName = "${appContext.packageName}:remote";

        logVerbose("CURRENT PROCESS NAME FOR WORKER IS ${currentProcessName}")

        return Configuration.Builder()
            .setDefaultProcessName(currentProcessName)
            .setMinimumLoggingLevel(Log.INFO)
            .build();
    }

    /**
     * Method that will initialize the WorkManager instance when it is not available yet and keep a reference to it.
     * */
    fun initWorkManager(appContext: Context) {
        try {
            // Makes sure only one thread at a time can run the check and then initialise, so two
            // threads cannot both call initialize.
            workerSemaphore.acquire(); // Block other threads to allow to run only on this one for worker initialization

            // getInstance throws while WorkManager is not yet initialised; that case is turned
            // into null here.
            var referenceToWorkManager = try {
                WorkManager.getInstance(appContext)
            } catch (e: Exception) {
                if(BuildFlags.isDebug) { e.printStackTrace(); }

                null
            }

            if(referenceToWorkManager == null) {
                // Get the alternative configuration dependent on the current process (multiple processes)
                val workerConfiguration = getWorkerConfiguration(appContext);

                // Runs only when no instance exists yet, since initialising twice throws.
                WorkManager.initialize(appContext, workerConfiguration);
            }

            // If initialisation failed, this throws and the reference keeps its previous value.
            referenceToWorkManagerInstance = WorkManager.getInstance(appContext);
        } catch (e: Exception) {
            e.toTreat();
        } finally {
            // Released in finally, so the permit comes back even after an exception.
            workerSemaphore.release();
        }
    }
}
