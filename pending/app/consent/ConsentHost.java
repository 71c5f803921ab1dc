/*
 * Declares how consent code gets an Android context and shared service objects from its host.
 */
package app.consent;

import android.content.Context;

public interface ConsentHost {
    Context getContext();

    TaskExecutor getLogger();

    ConsentRepository getRepository();

    AppLogger getStore();

    util.ConsentScheduler getScheduler();
}
