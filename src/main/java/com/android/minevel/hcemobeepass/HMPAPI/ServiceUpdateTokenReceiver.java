/*
 * On each broadcast, schedules a job for the serviceId of the first cached service. If the cache
 * holds no services, it first fetches the service list on a background thread. It then rereads the
 * cache on the main thread and schedules only when the fetch returned executionCode 0 and the
 * cache is now non-empty.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

public class ServiceUpdateTokenReceiver extends BroadcastReceiver {

    Context context;

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // Stored in a field so the anonymous task can read it through
            // ServiceUpdateTokenReceiver.this after onReceive has returned.
            this.context = context;
            ServiceIdentifier[] serviceIndentifierList = new CacheManager(context).getServiceIndentifierList();
            if ( serviceIndentifierList != null && serviceIndentifierList.length > 0 ){
                HMPServiceManagement.scheduleJob(context, serviceIndentifierList[0].serviceId);
            }else{
                new AsyncTask<Void, Void, ReturnedData>() {
                    @Override
                    protected ReturnedData doInBackground(Void... voids) {
                        // Requests the list with arguments 1 and the default language and keeps
                        // only executionData; the service entries are read back from the cache in
                        // onPostExecute.
                        return new HMPSSEManagement(ServiceUpdateTokenReceiver.this.context).getServiceList(1, Constantes.LANGUAGE_DEFAULT).executionData;
                    }

                    @Override
                    protected void onPostExecute(ReturnedData returnedData) {
                        super.onPostExecute(returnedData);
                        ServiceIdentifier[] serviceIndentifierList = new CacheManager(ServiceUpdateTokenReceiver.this.context).getServiceIndentifierList();
                        if ( returnedData.executionCode == 0 && serviceIndentifierList != null &&  serviceIndentifierList.length > 0 ){
                            HMPServiceManagement.scheduleJob(context, serviceIndentifierList[0].serviceId);
                        }
                    }
                }.execute();
            }
        }catch (Exception e){
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }

    }
}
