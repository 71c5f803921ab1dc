/*
 * Gives a host app an entry point to the SDK: constructing it stores the application context,
 * initializes SdkInitializer and starts ServiceConnector, after which calls go to the connected
 * service along with the stored credentials. setCredentials writes those credentials to
 * SecurePrefs. Errors are handled internally and turned into GlobalReturnEnum codes or empty
 * results instead of being thrown.
 */
package eu.zensarel.sdkticketing

import android.content.Context
import androidx.annotation.Keep
import eu.zensarel.sdkticketing.SdkCredentials.SdkInitializer
import app.maptoken.SecurePrefs
import app.util.AppUtils
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.functionexecution.ServiceListReturnedData
import java.util.Locale

@Keep
class SDKServiceManagement(context: Context) {
    /**
     * Starts as the passed context and is replaced in init by the application context.
     */
    var context: Context = context

    init {
        // Failures here are only handled, so later calls may find no service and fall back to
        // error results.
        try {
            this.context = context.applicationContext
            SdkInitializer.initialize(this.context.applicationContext)
            ServiceConnector.initService(this.context.applicationContext)
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    fun checkEligibility(language: String = Locale.getDefault().language): Int {
        try {
            // Gives GLOBAL_UNKNOWN_ERROR's code when no service is connected, when the call yields
            // null, or when it throws.
            return ServiceConnector.getService()
                ?.checkEligibility(
                    language,
                    SdkInitializer.getStoredCredentials()
                )
                ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        } catch (e: Exception) {
            e.toTreat()
        }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
    }

    fun getServicesList(mode: Int, language: String): ServiceListReturnedData {
        try {
            AppUtils.logVerbose("GET SERVICE LIST")
            // A null service or a null result falls through to an empty ServiceListReturnedData.
            ServiceConnector.getService()?.getServicesList(
                mode,
                language,
                SdkInitializer.getStoredCredentials()
            )?.apply {
                return this
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        return ServiceListReturnedData()
    }


    fun setCredentials(
        login: String,
        password: String,
        passphrase: String
    ): Int {
        try {
            // Written one by one; if a later write throws, earlier values stay stored and the
            // error code is returned.
            SecurePrefs
                .putString(
                    "SHARED_PREFERENCES_LOGIN",
                    login
                )
            SecurePrefs
                .putString(
                    "SHARED_PREFERENCES_PASSPHRASE",
                    passphrase
                )
            SecurePrefs
                .putString(
                    "SHARED_PREFERENCES_PASSWORD",
                    password
                )
            // A fixed app version string is stored with the credentials.
            SecurePrefs.putString(
                "SHARED_PREFERENCES_VERSION_APP",
                "1.0.22-production-Android-TRANSIT"
            )
            AppUtils.logVerbose("SET CREDENTIALS")
        } catch (e: Exception) {
            e.toTreat()
            return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        }
        return GlobalReturnEnum.SUCCESS.code
    }

}
