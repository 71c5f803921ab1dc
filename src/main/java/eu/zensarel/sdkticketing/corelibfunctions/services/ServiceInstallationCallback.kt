/*
 * Declares one callback that receives an integer result when an installation finishes.
 */
package eu.zensarel.sdkticketing.corelibfunctions.services

import androidx.annotation.Keep

@Keep
interface ServiceInstallationCallback {
    fun onInstallFinishedWith(result: Int)
}
