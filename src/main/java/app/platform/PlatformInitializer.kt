/*
 * initialize is not asynchronous: it calls done at once, on the caller's thread, with
 * checkConnection's result, before returning.
 */
package app.platform

import android.content.Context
import install.ServiceInstallLauncher

/** Tells done whether the device has a connected network, before the SDK's calls to its server (InstallConfirmHandler reads it so). */
object PlatformInitializer {
    @JvmStatic
    fun initialize(context: Context, done: (Boolean) -> Unit) =
        done(ServiceInstallLauncher.checkConnection(0, context, null, null))
}
