/*
 * Runs as a JobService that prepares the application for the first cached service in the
 * background. When the cache is empty it first fetches the service list. It prepares only if that
 * fetch returned executionCode 0 and the cache now holds entries. The completion and failure
 * branches end with jobFinished, the saved JobParameters and false, so a finished job is not
 * rescheduled.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

public class UpdateTokenService extends JobService { //class qui gère service permettant de remettre à jour en tâche de fond un token

    /**
     * Saved in onStartJob so the AsyncTask callbacks, which run after onStartJob has returned, can
     * call jobFinished.
     */
    JobParameters mJobParameters;
    int serviceId;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            mJobParameters = jobParameters;
            ServiceIdentifier[] serviceIndentifierList = new CacheManager(getApplicationContext()).getServiceIndentifierList();
            if ( serviceIndentifierList != null && serviceIndentifierList.length > 0){
                asyncTaskPrepareApplication(serviceIndentifierList);
                // Returning true tells the scheduler the job is still running until jobFinished is
                // called from the preparation callback.
                return true;
            }

            new AsyncTask<Void, Void, ReturnedData>() {
                @Override
                protected ReturnedData doInBackground(Void... voids) {
                    return new HMPSSEManagement(getApplicationContext()).getServiceList(1, Constantes.LANGUAGE_DEFAULT).executionData;
                }

                @Override
                protected void onPostExecute(ReturnedData returnedData) {
                    super.onPostExecute(returnedData);
                    ServiceIdentifier[] serviceIndentifierList = new CacheManager(getApplicationContext()).getServiceIndentifierList();
                    if ( returnedData.executionCode == 0 && serviceIndentifierList != null &&  serviceIndentifierList.length > 0 ){
                        asyncTaskPrepareApplication(serviceIndentifierList);
                    } else {
                        // When preparation was not started, the job is ended here. Otherwise
                        // jobFinished is called from the preparation callback.
                        jobFinished(mJobParameters, false);
                    }
                }
            }.execute();
            return true;
        }catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "onStartJob", ExceptionType.UNKNOWN);
            jobFinished(mJobParameters, false);
            return true;
        }
    }

    /**
     * Calls prepareApplication with the first entry's serviceId, the default language and 0,
     * ignores the result, and ends the job once it returns; the caller must pass a non-empty
     * array.
     */
    void asyncTaskPrepareApplication(final ServiceIdentifier[] serviceIdentifierList){
        try {
            new AsyncTask<Void, Void, ReturnedData>() {
                @Override
                protected ReturnedData doInBackground(Void... voids) {
                    return new HMPServiceManagement(getApplicationContext()).prepareApplication(serviceIdentifierList[0].serviceId, Constantes.LANGUAGE_DEFAULT, 0);
                }

                @Override
                protected void onPostExecute(ReturnedData returnedData) {
                    super.onPostExecute(returnedData);
                    jobFinished(mJobParameters, false);
                }
            }.execute();
        }catch (Exception e){
            // Only errors raised while creating or starting the task reach this catch; the
            // background work runs later on another thread.
            ExceptionExtensionKt.toTreat(e, "asyncTaskPrepareApplication", ExceptionType.UNKNOWN);
            jobFinished(mJobParameters, false);
        }
    }

    /**
     * Returning false means a job that the system stops is not rescheduled.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
