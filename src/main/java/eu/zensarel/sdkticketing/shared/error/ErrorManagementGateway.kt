/*
 * Starts the error reporter with the application context when the app starts, swallowing any
 * Exception it throws so that startup continues.
 */
package eu.zensarel.sdkticketing.shared.error

import android.content.Context
import androidx.annotation.Keep
import reporting.ErrorReporter

@Keep
object ErrorManagementGateway {
    @Keep
    fun onApplicationStarted(context: Context){
        try {
            ErrorReporter.start(context.applicationContext)
        } catch (e: Exception){}
    }
}
