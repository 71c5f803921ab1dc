package eu.zensarel.sselib.services

import actions.DelayAction

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle

import hce.ApduResponses
import hce.HceHandler

import eu.zensarel.sdkticketing.SdkSemaphore
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum

import setup.ServiceSetup

import logging.toLog

import preferences.Preferences

import token.TokenUtils

import models.MasterFile
import models.Service

class HceService : HostApduService() {

    private var hceHandler : HceHandler? = null
    private var service: Service? = null
    private var masterFile: MasterFile? = null
    private var tokenExpired = false
    private var offlineValidationAllowed = true
    private var serviceInstalled = true

    override fun onCreate() = try {
        super.onCreate()
        try {
            toLog("TRY TO GET THE SEMAPHORE")
            // The semaphore is held for the life of the service and released in onDestroy; if
            // acquire fails, setup still continues.
            SdkSemaphore.get().acquire()
        } catch (exception: Exception) { exception.toTreat() }
        try {
            ServiceSetup.configure(context = applicationContext, delayAction = DelayAction(20))
        } catch (exception: Exception) { exception.toTreat() }
        try { masterFile= MasterFile.load(this) } catch (exception: Exception) { exception.toTreat() }
        // Without a master file the service stops itself, but the remaining steps still run, and
        // processCommandApdu retries the load.
        if (masterFile == null) {
            Exception("MASTER FILE IS NULL, USER CANNOT VALIDATE").toTreat()
            stopSelf()
        }
        try { hceHandler = HceHandler(this) } catch (exception: Exception) { exception.toTreat() }
        try { offlineValidationAllowed = Preferences.getBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", true)
        } catch (exception: Exception) { exception.toTreat() }
        // Only the first service of the master file is used; an empty map throws here and leaves
        // service null.
        try { service = masterFile!!.services().values.toTypedArray()[0] } catch (exception: Exception) { exception.toTreat() }
        try {
            // A missing service or status counts as not installed, so validation is refused.
            serviceInstalled = (service!!.status() == ServiceInformationStatusEnum.SERVICE_INSTALLED.status)
        } catch (exception: Exception) {
            serviceInstalled = false
            exception.toTreat()
        }
        // A missing service or token counts as expired, so validation is refused.
        try { tokenExpired = TokenUtils.isExpired(service!!.token()) } catch (exception: Exception) {
            tokenExpired = true
            exception.toTreat()
        }
    } catch (exception: Exception) { exception.toTreat() }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The service is not restarted by the system after being killed.
        return START_NOT_STICKY
    }

    override fun onDeactivated(reason: Int) = try {
        // Only an active handler is switched off; a null handler is ignored.
        if (hceHandler?.active == true) hceHandler?.setActive(false) else Unit
    } catch (exception: Exception) { try { exception.toTreat() } catch (exception: Exception) { exception.toTreat() } }

    override fun onDestroy() {
        try {
            toLog("RELEASE THE SEMAPHORE")
            // The release comes first, in its own try, so the semaphore taken in onCreate is freed
            // even if super.onDestroy fails.
            SdkSemaphore.get().release()
        } catch (exception: Exception) { exception.toTreat() }
        try {
            super.onDestroy()
            masterFile = null
            hceHandler = null
            offlineValidationAllowed = true
            tokenExpired = false
        } catch (exception: Exception) { exception.toTreat() }
    }

    /**
     * Answers a command APDU, or the default response when the user cannot validate.
     * @param commandApdu
     * @param extras
     */
    override fun processCommandApdu(commandApdu: ByteArray, extras: Bundle?): ByteArray {
        // Every refusal path returns this default response instead of a handler answer.
        var element = ApduResponses.defaultResponse
        try { if (masterFile == null) masterFile = MasterFile.load(this) } catch (exception: Exception) { exception.toTreat() }
        // If the HCE Handler is not yet initialized, then try to initialize it
        try { if (hceHandler == null) hceHandler = HceHandler(host = this) } catch (exception: Exception) { exception.toTreat() }
        // The checks run in a fixed order: offline validation, installation, then token; the first
        // that fails returns the default response.
        try {
            if (!offlineValidationAllowed) {
                Exception("User has too much offline validations on his device, he cannot validate").toTreat()
                return element
            }
        } catch (exception: Exception) { exception.toTreat() }
        try {
            if (!serviceInstalled) {
                Exception("User try to validate with a card not installed, he cannot validate").toTreat()
                return element
            }
        } catch (exception: Exception) { exception.toTreat() }
        try {
            if (tokenExpired) {
                Exception("TOKEN HAS EXPIRED ${service?.token()}, USER CANNOT VALIDATE").toTreat()
                return element
            }
        } catch (exception: Exception) { exception.toTreat() }
        // If the handler is still null, the exception is reported and the default response is
        // returned.
        try { element = hceHandler!!.handle(commandApdu) } catch (exception: Exception) { exception.toTreat() }
        return element
    }
}
