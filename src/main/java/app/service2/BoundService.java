/*
 * Service that refuses binding, because onBind returns a null binder.
 */
package app.service2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
