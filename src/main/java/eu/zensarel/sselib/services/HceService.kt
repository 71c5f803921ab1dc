/*
 * Answers NFC card-emulation APDUs. onCreate acquires CoreLib.apiSemaphore, initializes the
 * platform, loads the master file, creates the ApduManager and computes three gate flags.
 * processCommandApdu returns ConsentRepository.failedResponse when any flag blocks validation and
 * otherwise delegates to ApduManager.processCommand. onDeactivated clears authentication, and
 * onDestroy releases the semaphore and resets state. Each step has its own try, so one failure
 * does not skip the later steps.
 */
package eu.zensarel.sselib.services

import callbacks.ApplicationCallback

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle

import app.hce.ConsentRepository
import app.hce.ApduManager

import eu.zensarel.sdkticketing.CoreLib
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum

import app.platform.PlatformInitializer

import logging.toLog

import app.maptoken.SecurePrefs

import com.google.android.gms.internal.measurement.Z1_2

import app.calypso.HceMasterFile
import app.calypso.HceService as Service

class HceService : HostApduService() {

    /**
     * Created in onCreate, created again in processCommandApdu if it is still null, and set to
     * null in onDestroy.
     */
    private var hceHandler : ApduManager? = null
    /**
     * This is the first entry of masterFile.serviceList. Its state and token decide
     * serviceInstalled and tokenExpired.
     */
    private var service: Service? = null
    private var masterFile: HceMasterFile? = null
    /**
     * These defaults allow validation. A failed installed check or token check in onCreate flips
     * its flag to block validation, but a failed SecurePrefs read leaves offlineValidationAllowed
     * true.
     */
    private var tokenExpired = false
    private var offlineValidationAllowed = true
    private var serviceInstalled = true

    override fun onCreate() = try {
        super.onCreate()
        try {
            toLog("TRY TO GET THE SEMAPHORE")
            // The semaphore is acquired before any other setup and released in onDestroy, so it is
            // held for the service's whole lifetime.
            CoreLib.apiSemaphore.acquire()
        } catch (exception: Exception) { exception.toTreat() }
        try {
            PlatformInitializer.initialize(applicationContext, ApplicationCallback(20))
        } catch (exception: Exception) { exception.toTreat() }
        try { masterFile= HceMasterFile.load(this) } catch (exception: Exception) { exception.toTreat() }
        // stopSelf only requests a stop and onCreate carries on. The later masterFile!! throws,
        // which leaves service null, serviceInstalled false and tokenExpired true.
        if (masterFile == null) {
            Exception("MASTER FILE IS NULL, USER CANNOT VALIDATE").toTreat()
            stopSelf()
        }
        try { hceHandler = ApduManager(this) } catch (exception: Exception) { exception.toTreat() }
        try { offlineValidationAllowed = SecurePrefs.getBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", true)
        } catch (exception: Exception) { exception.toTreat() }
        // toTypedArray()[0] takes the first value in the map's iteration order. An empty map
        // throws, the exception is caught, and service stays null.
        try { service = masterFile!!.serviceList.values.toTypedArray()[0] } catch (exception: Exception) { exception.toTreat() }
        try {
            serviceInstalled = (service!!.state == ServiceInformationStatusEnum.SERVICE_INSTALLED.status)
        } catch (exception: Exception) {
            serviceInstalled = false
            exception.toTreat()
        }
        // The Boolean result is stored as is. Any exception, including one from a null service,
        // counts as expired.
        try { tokenExpired = Z1_2.g(service!!.token) } catch (exception: Exception) {
            tokenExpired = true
            exception.toTreat()
        }
    } catch (exception: Exception) { exception.toTreat() }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start request arrives.
        return START_NOT_STICKY
    }

    override fun onDeactivated(reason: Int) = try {
        // Clearing the flag keeps one reader session's authentication from carrying over to the
        // next activation.
        if (hceHandler?.authenticated == true) hceHandler!!.setAuthenticated(false) else Unit
    } catch (exception: Exception) { try { exception.toTreat() } catch (exception: Exception) { exception.toTreat() } }

    override fun onDestroy() {
        try {
            toLog("RELEASE THE SEMAPHORE")
            CoreLib.apiSemaphore.release()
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
        // This is the reply for every refusal below and for a processCommand call that throws.
        var element = ConsentRepository.failedResponse
        // Only masterFile is reloaded here. The three flags keep the values set in onCreate.
        try { if (masterFile == null) masterFile = HceMasterFile.load(this) } catch (exception: Exception) { exception.toTreat() }
        // If the HCE Handler is not yet initialized, then try to initialize it
        try { if (hceHandler == null) hceHandler = ApduManager(this) } catch (exception: Exception) { exception.toTreat() }
        try {
            // The checks run in this order: offline validation, then installation, then token. The
            // first one that fails returns failedResponse.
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
                Exception("TOKEN HAS EXPIRED ${service?.token}, USER CANNOT VALIDATE").toTreat()
                return element
            }
        } catch (exception: Exception) { exception.toTreat() }
        // If hceHandler is still null, the !! throws, the exception is caught, and failedResponse
        // is returned.
        try { element = hceHandler!!.processCommand(commandApdu, false) } catch (exception: Exception) { exception.toTreat() }
        return element
    }
}
