/*
 * Any broadcast delivered here logs a message and calls AidChecker.check with the given context.
 * Any exception is handed to toTreat instead of propagating.
 */
package eu.zensarel.sdkticketing.shared.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import eu.zensarel.sdkticketing.library.extensions.toTreat

import aid.AidChecker

import logging.toLog

class RebootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) = try {
        toLog("Reboot completed. Check for aid")
        AidChecker.check(context)
    } catch (exception: Exception) { exception.toTreat() }
}
