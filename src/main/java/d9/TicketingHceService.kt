/*
 * An HCE service that answers card-reader commands for a ticketing card. onCreate takes
 * CoreLib.apiSemaphore and loads the master file and the APDU manager. It then sets hceActivated,
 * cardInstalled and tokenExpired from stored preferences and from the first service. onDestroy
 * releases the semaphore and clears state. processCommandApdu reloads a missing master file or
 * handler, returns the failed response when any gate is closed, and otherwise hands the command to
 * ApduManager. Each step has its own try, so one failure is reported through toTreat while the
 * remaining steps still run.
 */
package d9

import android.annotation.SuppressLint
import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import com.google.android.gms.internal.measurement.Z1_2
import app.payment4.PaymentUtils
import eu.zensarel.sdkticketing.CoreLib
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum
import app.platform.PlatformInitializer.initialize as appInitializationFactory
import callbacks.ApplicationCallback
import app.hce.ApduManager
import app.hce.ConsentRepository
import app.maptoken.SecurePrefs
import app.calypso.HceMasterFile
import app.calypso.HceService

/**
 * The generic Service which handles HCE stuff
 */
@Suppress("MemberVisibilityCanBePrivate")
class TicketingHceService : HostApduService() {

    var hceHandler: ApduManager? = null
    var service: HceService? = null
    var masterFile: HceMasterFile? = null
    var tokenExpired = false
    var hceActivated = true
    var cardInstalled = true

    companion object {
        private const val UNSET_CODE = 0
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        try {
            super.onCreate()

            try {
                PaymentUtils.logChunked("TRY TO GET THE SEMAPHORE")
                // acquire blocks until a permit is free, so other users of apiSemaphore wait until
                // onDestroy releases this permit.
                CoreLib.apiSemaphore.acquire()
            } catch (e: Exception) {
                e.toTreat()
            }

            try {
                appInitializationFactory(applicationContext, ApplicationCallback(11))
            } catch (e: Exception) {
                e.toTreat()
            }

            try {
                masterFile = HceMasterFile.load(this)
            } catch (e: Exception) {
                e.toTreat()
            }

            // Without a master file the reader cannot be served, so the service asks to stop. The
            // following steps still run, and their null dereferences end up in their own catch
            // blocks.
            if (masterFile == null) {
                Exception("MASTER FILE IS NULL, USER CANNOT VALIDATE").toTreat()
                this.stopSelf()
            }

            try {
                hceHandler = ApduManager(this)
            } catch (e: Exception) {
                e.toTreat()
            }

            try {
                // Defaults to true when the preference is absent; processCommandApdu refuses every
                // command while it is false.
                hceActivated = SecurePrefs.getBoolean("IS_HCE_INTERFACE_ACTIVATED_PREF_NAME", true)
            } catch (e: Exception) {
                e.toTreat()
            }

            try {
                // Takes the first of serviceList's values. If the list is empty, this throws and
                // service stays null, so the next two steps also fail and cardInstalled and
                // tokenExpired keep their defaults of true and false.
                service = masterFile!!.serviceList.values.toTypedArray()[0] as HceService
            } catch (e: Exception) {
                e.toTreat()
            }

            try {
                cardInstalled = service!!.state == ServiceInformationStatusEnum.SERVICE_INSTALLED.status
            } catch (e: Exception) {
                (e.toTreat())
            }

            try {
                tokenExpired = Z1_2.g(service!!.serialNumber)
            } catch (e: Exception) {
                e.toTreat()
            }

        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onDeactivated(reason: Int) {
        try {
            // Reader link lost: close any pending transaction
            hceHandler?.let {
                // Clears the handler's authenticated flag when the reader link ends, so no
                // authenticated state carries over to the next link.
                if (it.authenticated) {
                    it.setAuthenticated(false)
                }
            }
        } catch (e: Exception) {
            try {
                e.toTreat()
            } catch (e1: Exception) {
                e1.toTreat()
            }
        }
    }

    override fun onDestroy() {

        try {
            PaymentUtils.logChunked("RELEASE THE SEMAPHORE")
            // Pairs with the acquire in onCreate, letting anything waiting on apiSemaphore
            // proceed.
            CoreLib.apiSemaphore.release()
        } catch (e: Exception) {
            e.toTreat()
        }

        try {
            super.onDestroy()
            masterFile = null
            hceHandler = null
            hceActivated = true
            tokenExpired = false
        } catch (e: Exception) {
            e.toTreat()
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        //if the service is killed, the system does not recreate it.
        return START_NOT_STICKY
    }

    override fun processCommandApdu(commandApdu: ByteArray, bundle: Bundle?): ByteArray {
        try {
            // If onCreate left the master file or handler null, they are reloaded here, but
            // service and the three gates keep the values set in onCreate.
            if (masterFile == null) {
                masterFile = HceMasterFile.load(this)
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        try {
            if (hceHandler == null) {
                hceHandler = ApduManager(this)
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        try {
            // The gates are checked in order: activation, then installation, then token. The first
            // closed gate returns ConsentRepository.failedResponse without reaching the handler.
            if (!hceActivated) {
                Exception("User has too much offline validations on his device, he cannot validate").toTreat()
                return ConsentRepository.failedResponse
            }
        } catch (e: Exception) {
            e.toTreat()
        }
        try {
            if (!cardInstalled) {
                Exception("User try to validate with a card not installed, he cannot validate").toTreat()
                return ConsentRepository.failedResponse
            }
        } catch (e: Exception) {
            e.toTreat()
        }

        try {
            if (tokenExpired) {
                Exception("TOKEN HAS EXPIRED ${service?.serialNumber}, USER CANNOT VALIDATE").toTreat()
                return ConsentRepository.failedResponse
            }
        } catch (e: Exception) {
            e.toTreat()
        }


        // Starts as the failed response, so it is still returned if processCommand throws or the
        // handler is still null.
        var responseApdu = ConsentRepository.failedResponse
        try {
            responseApdu = hceHandler!!.processCommand(commandApdu, false)
        } catch (e: Exception) {
            e.toTreat()
        }

        return responseApdu
    }
}
