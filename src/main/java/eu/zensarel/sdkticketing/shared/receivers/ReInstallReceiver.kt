/*
 * Any broadcast delivered to this receiver leads to a log line and a call to AidChecker.check with
 * the given context. Exceptions are handed to toTreat so they do not escape onReceive.
 */
package eu.zensarel.sdkticketing.shared.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import eu.zensarel.sdkticketing.library.extensions.toTreat

import aid.AidChecker

import logging.toLog

class ReInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) = try {
        toLog("reinstall completed. Check for aid")
        AidChecker.check(context)
    } catch (exception: Exception) { exception.toTreat() }
}
