package util

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build

/** Device checks of the main screen. */
object AppLogger {
    /** True when the device has an enrolled biometric that can authenticate the user. */
    @Suppress("DEPRECATION")
    fun isBiometricAvailable(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            context.getSystemService(BiometricManager::class.java)?.canAuthenticate() ==
            BiometricManager.BIOMETRIC_SUCCESS
}
