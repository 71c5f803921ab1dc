package app.platform

import android.content.Context
import android.content.Intent
import com.google.android.gms.security.ProviderInstaller

/** Brings the platform's security provider up to date before the SDK's HTTPS calls; done tells whether it is. */
object PlatformInitializer {
    @JvmStatic
    fun initialize(context: Context, done: (Boolean) -> Unit) =
        ProviderInstaller.installIfNeededAsync(context, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstalled() = done(true)

            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) = done(false)
        })
}
