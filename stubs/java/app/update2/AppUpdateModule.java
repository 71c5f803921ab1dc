/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use: the module that holds the context.
 */
package app.update2;

import android.content.Context;

public final class AppUpdateModule {
    public final Context context;

    public AppUpdateModule(Context context) {
        this.context = context;
    }
}
